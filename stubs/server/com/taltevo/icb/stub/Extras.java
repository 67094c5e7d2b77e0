package com.taltevo.icb.stub;

/**
 * The stand-in server's other calls: feedback, activities, invitations, traffic violations, balance transfer and the app version.
 */
class Extras {

    static void register(StubServer server) {
    }
}
