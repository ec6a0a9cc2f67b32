package com.garronix.haohehealth.server;

/**
 * Stand-in endpoints of the main tabs, insurance and welfare services.
 */
class WelfareEndpoints {

    static void register(StandInServer s) {
    }
}
