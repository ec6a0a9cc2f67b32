package com.garronix.haohehealth.server;

/**
 * Stand-in endpoints of personal pages: points, cash, coupons, follows, family, birthdays, bookings, addresses.
 */
class PersonalEndpoints {

    static void register(StandInServer s) {
    }
}
