package com.garronix.haohehealth.server;

/**
 * Stand-in endpoints of outpatient and diagnosis orders, international services, online consultation and lounges.
 */
class OutpatientEndpoints {

    static void register(StandInServer s) {
    }
}
