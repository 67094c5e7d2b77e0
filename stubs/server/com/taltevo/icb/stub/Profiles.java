package com.taltevo.icb.stub;

/**
 * The stand-in server's profile and identity-review calls: nickname, head picture, ID card, driving licence, Zhima and manual review.
 */
class Profiles {

    static void register(StubServer server) {
    }
}
