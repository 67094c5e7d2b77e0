package com.taltevo.icb.stub;

/**
 * The stand-in server's payment calls: the bill of a trip, coupons chosen for it, WeChat/Alipay orders (always unpaid), the wallet and its recharges, and the deposit.
 */
class Payments {

    static void register(StubServer server) {
    }
}
