package com.garronix.haohehealth.server;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

/**
 * Stand-in endpoints of start and account: login, verify codes, passwords, activation, phone change,
 * head picture, "my" page, suggestions, notifications and the company address book.
 * Tables (seed/account.json): verifyCodes (last code per mobile), mobileChanges (users whose old phone
 * is verified), corpWelfares (tiles per corp), notifyTypes, notifies, suggestions.
 * Read from other areas: users.userScore, coupons, follows, serviceOrders, insuranceCards.
 */
class AccountEndpoints {

    private static final Random RANDOM = new Random();

    static void register(StandInServer s) {
        s.on("User/userLogin", AccountEndpoints::userLogin);
        s.on("User/verifyCodeGet", c -> newCode(c, c.need("mobile", "手机号不能为空")));
        s.on("User/userSetFirstPassword", c -> setPassword(c, true));
        s.on("User/userPasswordForgot", c -> setPassword(c, false));
        s.on("User/userPayPasswordReset", AccountEndpoints::setPayPassword);
        s.on("User/userPayPasswordSet", AccountEndpoints::setPayPassword);
        s.on("User/userPayPasswordUpdate", AccountEndpoints::updatePayPassword);
        s.on("Instance/cardTradePassword", AccountEndpoints::cardTradePassword);
        s.on("User/activationCheck", AccountEndpoints::activationCheck);
        s.on("Instance/verifyCodeByCardGet", c -> newCode(c, cardHolder(c).get("mobile").getAsString()));
        s.on("Instance/activationCard", AccountEndpoints::activationCard);
        s.on("User/updateMoblieFirst", AccountEndpoints::updateMoblieFirst);
        s.on("User/updateMoblie", AccountEndpoints::updateMoblie);
        s.on("User/userHeadPicUpload", AccountEndpoints::userHeadPicUpload);
        s.on("User/myPage", AccountEndpoints::myPage);
        s.on("User/suggestInsert", AccountEndpoints::suggestInsert);
        s.on("User/userNotifyTypeGet", AccountEndpoints::userNotifyTypeGet);
        s.on("User/userNotifyGet", c -> Store.page(notifies(c, c.userId(), c.num("messageType")),
                c.num("pageIndex"), c.num("pageSize")));
        s.on("User/mailListGet", AccountEndpoints::mailListGet);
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

    /** Makes a 6-digit code for the mobile, remembers it (the last one counts) and returns it as {code}. */
    static Object newCode(Call c, String mobile) {
        JsonObject row = c.store.find("verifyCodes", "mobile", mobile);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("mobile", mobile);
            c.store.table("verifyCodes").add(row);
        }
        row.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        JsonObject answer = new JsonObject();
        answer.add("code", row.get("code"));
        return answer;
    }

    /** Refuses unless the code is the last one made for the mobile; a code serves once. */
    static void checkCode(Call c, String mobile, String code) {
        JsonObject row = c.store.find("verifyCodes", "mobile", mobile);
        if (row == null || code == null || !Store.is(row, "code", code)) {
            throw new StandInServer.Refusal("验证码错误");
        }
        c.store.table("verifyCodes").remove(row);
    }

    static JsonObject userByMobile(Call c, String mobile) {
        JsonObject user = c.store.find("users", "mobile", mobile);
        if (user == null) {
            user = c.store.get("users", "userName", mobile, "该手机号未注册");
        }
        return user;
    }

    /** userSetFirstPassword (activation or change: also ends the first-login state) and userPasswordForgot. */
    static Object setPassword(Call c, boolean first) {
        JsonObject user = userByMobile(c, c.need("userName", "手机号不能为空"));
        String password = c.need("password", "密码不能为空");
        checkCode(c, user.get("mobile").getAsString(), c.str("code"));
        user.addProperty("password", password);
        if (first) {
            user.addProperty("isFirstLogin", 0);
        }
        return null;
    }

    /** userPayPasswordReset / userPayPasswordSet: the code was sent to the user's own mobile. */
    static Object setPayPassword(Call c) {
        JsonObject user = c.user();
        String password = c.need("password", "支付密码不能为空");
        checkCode(c, user.get("mobile").getAsString(), c.str("code"));
        user.addProperty("payPassword", password);
        user.addProperty("isSetPayPassword", 1);
        return null;
    }

    static Object updatePayPassword(Call c) {
        JsonObject user = c.user();
        if (!user.has("payPassword") || !user.get("payPassword").getAsString().equalsIgnoreCase(c.str("oldPassword"))) {
            throw new StandInServer.Refusal("原密码错误");
        }
        user.addProperty("payPassword", c.need("newPassword", "新密码不能为空"));
        return null;
    }

    /** Sets the trade password of one of the user's insurance cards. */
    static Object cardTradePassword(Call c) {
        JsonObject user = c.user();
        checkCode(c, c.need("mobile", "手机号不能为空"), c.str("code"));
        JsonObject card = c.store.where("insuranceCards", r -> Store.is(r, "cardId", c.num("cardId"))
                && Store.is(r, "userId", user.get("userId").getAsInt())).stream().findFirst()
                .orElseThrow(() -> new StandInServer.Refusal("卡不存在"));
        card.addProperty("payPassWord", c.need("payPassWord", "密码不能为空"));
        return null;
    }

    /** Passes for an account that still waits for its first password. */
    static Object activationCheck(Call c) {
        JsonObject user = c.store.get("users", "mobile", c.need("mobile", "手机号不能为空"), "该手机号未开通账号");
        if (user.get("isFirstLogin").getAsInt() != 1) {
            throw new StandInServer.Refusal("该账号无需激活，请直接登录");
        }
        return null;
    }

    /** The holder of the insurance card the app names by cardNo. */
    static JsonObject cardHolder(Call c) {
        JsonObject card = c.store.get("insuranceCards", "cardNo", c.need("cardNo", "请输入卡号"), "卡号不存在");
        return c.store.get("users", "userId", card.get("userId").getAsInt(), "卡号不存在");
    }

    /** Checks the code sent to the holder; the holder's account then logs in normally. */
    static Object activationCard(Call c) {
        JsonObject user = cardHolder(c);
        checkCode(c, user.get("mobile").getAsString(), c.str("code"));
        user.addProperty("isFirstLogin", 0);
        return null;
    }

    /** Step 1 of the phone change: the old mobile and its code. */
    static Object updateMoblieFirst(Call c) {
        JsonObject user = c.user();
        if (!Store.is(user, "mobile", c.str("mobile"))) {
            throw new StandInServer.Refusal("原手机号不正确");
        }
        checkCode(c, c.str("mobile"), c.str("code"));
        if (c.store.find("mobileChanges", "userId", user.get("userId").getAsInt()) == null) {
            JsonObject row = new JsonObject();
            row.add("userId", user.get("userId"));
            c.store.table("mobileChanges").add(row);
        }
        return null;
    }

    /** Step 2: the new mobile becomes mobile and login name. */
    static Object updateMoblie(Call c) {
        JsonObject user = c.user();
        JsonObject verified = c.store.get("mobileChanges", "userId", user.get("userId").getAsInt(), "请先验证原手机号");
        String mobile = c.need("mobile", "请输入新手机号");
        if (c.store.find("users", "mobile", mobile) != null || c.store.find("users", "userName", mobile) != null) {
            throw new StandInServer.Refusal("该手机号已被使用");
        }
        checkCode(c, mobile, c.str("code"));
        c.store.table("mobileChanges").remove(verified);
        user.addProperty("mobile", mobile);
        user.addProperty("userName", mobile);
        return null;
    }

    /** Multipart: uploadfile + token. Keeps the picture, serves it and stores its URL as headPic. */
    static Object userHeadPicUpload(Call c) {
        JsonObject user = c.user();
        if (c.file == null || c.file.length == 0) {
            throw new StandInServer.Refusal("请选择图片");
        }
        user.addProperty("headPic", c.server.saveFile(c.fileName, c.file));
        return publicUser(user);
    }

    /** The "my" page, from the user's row, coupons and follows, service orders and the corp's tiles. */
    static Object myPage(Call c) {
        JsonObject user = c.user();
        int userId = user.get("userId").getAsInt();
        JsonObject page = new JsonObject();
        page.add("trueName", user.get("trueName"));
        page.add("corpName", user.get("corpName"));
        page.add("headPic", user.get("headPic"));
        page.add("userScore", user.get("userScore"));
        page.addProperty("couponCount", c.store.where("coupons", r -> Store.is(r, "userId", userId) && Store.is(r, "status", 1)).size());
        page.addProperty("followCount", c.store.where("follows", "userId", userId).size());
        // unpaid | to book | to comment: the orders of ServiceOrderActivity's tabs 1, 2 and 3
        List<JsonObject> orders = c.store.where(PhysicalEndpoints.ORDERS, "userId", userId);
        page.addProperty("orderStatusSum", count(orders, 1) + "|" + count(orders, 2) + "|" + count(orders, 3));
        page.add("corpWelfareList", Store.array(c.store.where("corpWelfares", "corpId", user.get("corpId").getAsInt()).stream().map(r -> {
            JsonObject tile = r.deepCopy();
            tile.addProperty("productPhoneImage", PersonalEndpoints.picture(c, r.get("productPhoneImage").getAsString()));
            if (!r.get("url").getAsString().isEmpty()) {
                tile.addProperty("url", PersonalEndpoints.picture(c, r.get("url").getAsString()));
            }
            return tile;
        }).collect(Collectors.toList())));
        return page;
    }

    static long count(List<JsonObject> orders, int tab) {
        return orders.stream().filter(o -> PhysicalEndpoints.TABS.get(tab).contains(o.get("orderStatus").getAsInt())).count();
    }

    static Object suggestInsert(Call c) {
        JsonObject row = new JsonObject();
        row.add("userID", c.user().get("userId"));
        row.addProperty("suggestContent", c.need("suggestContent", "请填写意见"));
        row.addProperty("addTime", LocalDateTime.now().format(PersonalEndpoints.TIME));
        c.store.insert("suggestions", "suggestID", row);
        return null;
    }

    /** The user's notifications of one type, newest first. */
    static List<JsonObject> notifies(Call c, int userId, int messageType) {
        return PersonalEndpoints.newest(c.store.where("notifies", r -> Store.is(r, "userId", userId)
                && Store.is(r, "messageType", messageType)), "addTime");
    }

    /** Every type with the user's count and latest title and time. */
    static Object userNotifyTypeGet(Call c) {
        int userId = c.userId();
        return c.store.table("notifyTypes").stream().sorted(Comparator.comparing(r -> r.get("messageType").getAsInt())).map(r -> {
            List<JsonObject> rows = notifies(c, userId, r.get("messageType").getAsInt());
            JsonObject type = r.deepCopy();
            type.addProperty("nofityCount", rows.size());
            type.addProperty("lastMessageTitle", rows.isEmpty() ? "" : rows.get(0).get("messageTitle").getAsString());
            type.addProperty("lasstNotifyTime", rows.isEmpty() ? "" : rows.get(0).get("addTime").getAsString());
            return type;
        }).collect(Collectors.toList());
    }

    /** The colleagues of the user's company; each one's chat id is its userId. */
    static Object mailListGet(Call c) {
        JsonObject user = c.user();
        return c.store.where("users", r -> Store.is(r, "corpId", user.get("corpId").getAsInt()) && r != user).stream().map(r -> {
            JsonObject mail = new JsonObject();
            mail.add("name", r.get("trueName"));
            mail.add("mobile", r.get("mobile"));
            mail.add("headPic", r.get("headPic"));
            mail.addProperty("easeMobName", r.get("userId").getAsString());
            return mail;
        }).collect(Collectors.toList());
    }
}
