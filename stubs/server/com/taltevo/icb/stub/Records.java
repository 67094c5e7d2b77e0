package com.taltevo.icb.stub;

/**
 * The stand-in server's record calls: the user's trips, coupons, messages and invoices.
 */
class Records {

    static void register(StubServer server) {
    }
}
