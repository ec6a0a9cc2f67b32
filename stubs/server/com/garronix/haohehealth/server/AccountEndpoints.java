package com.garronix.haohehealth.server;

import com.google.gson.JsonObject;

/**
 * Stand-in endpoints of start and account: login.
 */
class AccountEndpoints {

    static void register(StandInServer s) {
        s.on("User/userLogin", AccountEndpoints::userLogin);
    }

    /** Finds the user by login name or mobile, checks the MD5 (any case) and starts a session. */
    static Object userLogin(Call c) {
        String name = c.need("userName", "登录名不能为空");
        JsonObject user = c.store.find("users", "userName", name);
        if (user == null) {
            user = c.store.find("users", "mobile", name);
        }
        if (user == null || !user.get("password").getAsString().equalsIgnoreCase(c.str("password"))) {
            throw new StandInServer.Refusal("用户名或密码错误");
        }
        if (user.get("isFirstLogin").getAsInt() == 0) {
            c.signIn(user);
        }
        return publicUser(user);
    }

    /** The user as the app sees it: without password hashes. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("payPassword");
        return copy;
    }
}
