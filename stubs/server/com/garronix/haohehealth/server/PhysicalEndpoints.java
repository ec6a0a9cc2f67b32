package com.garronix.haohehealth.server;

/**
 * Stand-in endpoints of physical exams, service orders and payment.
 */
class PhysicalEndpoints {

    static void register(StandInServer s) {
    }
}
