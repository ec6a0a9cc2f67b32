/*
 * Registers handlers for the personal-page calls (points, cash log, coupons, follows, family
 * members, picture upload, birthdays and wishes, bookings, addresses) on a StandInServer, and each
 * handler reads and changes rows of the shared Store through the Call it is given. Points always
 * move through logScore, which shifts the user's userScore and appends a userScores row. A points
 * wish therefore debits the sender as soon as it is sent, and the receiver is credited only when
 * myBirthdayScoreGet claims it and sets State from 0 to 1. Failures are thrown as
 * StandInServer.Refusal carrying the message text.
 */
package com.garronix.haohehealth.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Stand-in endpoints of personal pages: points, cash, coupons, follows, family, birthdays, bookings, addresses.
 * Tables (seed/personal.json): userScores (points log; balance is users.userScore), userPays (cash log),
 * coupons, follows, userFamilies, cards, wishes, userAddresses. Bookings are read from the service and
 * outpatient orders; seed values "res:name" are served as URLs (see OutpatientEndpoints.urls).
 */
class PersonalEndpoints {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    static void register(StandInServer s) {
        s.on("User/userScoreMobileGet", PersonalEndpoints::userScoreMobileGet);
        s.on("User/userBalance", PersonalEndpoints::userBalance);
        s.on("User/userPayGet", c -> Store.page(newest(c.store.where("userPays", "UserId", c.userId()), "InOutTime"),
                c.num("pageIndex"), c.num("pageSize")));
        s.on("User/userCouponGet", c -> c.store.where("coupons", r -> Store.is(r, "userId", c.userId())
                && Store.is(r, "status", c.num("categoryId"))));
        s.on("User/followServiceByPageGet", c -> OutpatientEndpoints.urls(c,
                Store.page(c.store.where("follows", "userId", c.userId()), c.num("pageIndex"), c.num("pageSize"))));
        s.on("User/cancelFollowDel", c -> remove(c, "follows", "followId", "关注不存在"));
        s.on("User/userFamilyGet", c -> c.store.where("userFamilies", "userId", c.userId()).stream()
                .map(r -> family(c, r)).collect(Collectors.toList()));
        s.on("User/userFamilyInsert", PersonalEndpoints::userFamilyInsert);
        s.on("User/userFamilyUpdate", PersonalEndpoints::userFamilyUpdate);
        s.on("User/userFamilyDelete", c -> remove(c, "userFamilies", "familyId", "成员不存在"));
        s.on("Product/userUploadPic", PersonalEndpoints::userUploadPic);
        s.on("User/getStaffBirthdayList", PersonalEndpoints::getStaffBirthdayList);
        s.on("User/getCardsList", c -> OutpatientEndpoints.urls(c, c.store.table("cards")));
        s.on("User/wishesInsert", PersonalEndpoints::wishesInsert);
        s.on("User/myWishesByPageGet", c -> OutpatientEndpoints.urls(c, Store.page(newest(c.store.where("wishes", "ReceiveUserId", c.userId()), "CreateTime"),
                c.num("pageIndex"), c.num("pageSize")).stream().map(r -> wish(c, r)).collect(Collectors.toList())));
        s.on("User/myWishesDetailGet", PersonalEndpoints::myWishesDetailGet);
        s.on("User/myBirthdayScoreGet", PersonalEndpoints::myBirthdayScoreGet);
        s.on("User/setMyBirthday", PersonalEndpoints::setMyBirthday);
        s.on("Product/bookingOrderOrDetailsGet", PersonalEndpoints::bookingOrderOrDetailsGet);
        s.on("User/userAddressGet", c -> c.store.where("userAddresses", "userId", c.userId()).stream()
                .sorted(Comparator.comparing(r -> -r.get("isDefault").getAsInt())).collect(Collectors.toList()));
        s.on("User/userAddressInsert", c -> saveAddress(c, new JsonObject()));
        s.on("User/userAddressUpdate", c -> saveAddress(c, mine(c, "userAddresses", "addressId", "地址不存在")));
        s.on("User/userAddressDelete", c -> remove(c, "userAddresses", "addressId", "地址不存在"));
    }

    /** Adds a row to the user's points log (score may be negative) and moves the balance by it. */
    static void logScore(Store store, JsonObject user, double score, String reson) {
        Store.addTo(user, "userScore", score);
        JsonObject row = new JsonObject();
        row.add("userId", user.get("userId"));
        row.addProperty("categoryId", 0);
        row.addProperty("score", score);
        row.addProperty("reson", reson);
        row.addProperty("time", LocalDateTime.now().format(TIME));
        store.insert("userScores", "scoreId", row);
    }

    /** Newest first by a "yyyy-MM-dd HH:mm:ss" (or any sortable text) key. */
    static List<JsonObject> newest(List<JsonObject> rows, String key) {
        rows.sort(Comparator.comparing((JsonObject r) -> r.get(key).getAsString()).reversed());
        return rows;
    }

    /** The served URL of a seeded picture name (as "res:name" is served). */
    static String picture(Call c, String name) {
        return OutpatientEndpoints.urls(c, "res:" + name).getAsString();
    }

    /** The user's row whose key holds the value the app sent under the same key. */
    static JsonObject mine(Call c, String table, String key, String message) {
        int userId = c.userId();
        List<JsonObject> rows = c.store.where(table, r -> Store.is(r, key, c.num(key)) && Store.is(r, "userId", userId));
        if (rows.isEmpty()) {
            throw new StandInServer.Refusal(message);
        }
        return rows.get(0);
    }

    static Object remove(Call c, String table, String key, String message) {
        c.store.table(table).remove(mine(c, table, key, message));
        return null;
    }

    static Object userScoreMobileGet(Call c) {
        int userId = c.userId();
        String cardNo = c.str("cardNo");
        List<JsonObject> rows = c.store.where("userScores", r -> Store.is(r, "userId", userId)
                && Store.is(r, "categoryId", c.num("categoryId")) && (cardNo == null || Store.is(r, "cardNo", cardNo)));
        return Store.page(newest(rows, "time"), c.num("pageIndex"), c.num("pageSize")).stream().map(r -> {
            LocalDateTime time = LocalDateTime.parse(r.get("time").getAsString(), TIME);
            JsonObject row = new JsonObject();
            row.add("score", r.get("score"));
            row.add("reson", r.get("reson"));
            row.addProperty("month", time.format(DateTimeFormatter.ofPattern("yyyy年MM月")));
            row.addProperty("displayTime", time.format(DateTimeFormatter.ofPattern("MM-dd")));
            row.addProperty("week", WEEK[time.getDayOfWeek().getValue() - 1]);
            return row;
        }).collect(Collectors.toList());
    }

    static Object userBalance(Call c) {
        JsonObject balance = new JsonObject();
        balance.add("userScore", c.user().get("userScore"));
        return balance;
    }

    /** A family member as the app reads it: picture names are served under picBasePath. */
    static JsonObject family(Call c, JsonObject row) {
        JsonObject member = row.deepCopy();
        member.addProperty("picBasePath", "http://127.0.0.1:" + c.server.port() + "/files/");
        return member;
    }

    static Object userFamilyInsert(Call c) {
        int userId = c.userId();
        String idCard = c.need("idCard", "请输入身份证号");
        if (!c.store.where("userFamilies", r -> Store.is(r, "userId", userId) && Store.is(r, "idCard", idCard)).isEmpty()) {
            throw new StandInServer.Refusal("该成员已存在");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("trueName", c.need("trueName", "请输入真实姓名"));
        row.addProperty("phone", c.need("phone", "请输入手机号码"));
        row.addProperty("idCard", idCard);
        row.addProperty("sex", c.num("sex"));
        row.addProperty("isMarried", c.need("isMarried", "请选择婚姻"));
        row.addProperty("relation", c.need("relation", "请选择关系"));
        row.addProperty("idCardPic", c.str("idCardPic"));
        row.addProperty("inverseIDCardPic", c.str("inverseIDCardPic"));
        row.addProperty("auditStatus", c.str("idCardPic") != null && c.str("inverseIDCardPic") != null ? 2 : 1);
        c.store.insert("userFamilies", "familyId", row);
        return family(c, row);
    }

    /** Applies only the fields sent; new ID pictures put the member under review. */
    static Object userFamilyUpdate(Call c) {
        JsonObject row = mine(c, "userFamilies", "familyId", "成员不存在");
        for (String key : new String[]{"trueName", "phone", "idCard", "isMarried", "sex", "relation", "idCardPic", "inverseIDCardPic"}) {
            JsonElement value = c.obj().get(key);
            if (value != null && !value.isJsonNull()) {
                row.add(key, value);
                if (key.endsWith("Pic")) {
                    row.addProperty("auditStatus", 2);
                }
            }
        }
        return family(c, row);
    }

    static Object userUploadPic(Call c) {
        c.user();
        if (c.file == null) {
            throw new StandInServer.Refusal("请选择图片");
        }
        String url = c.server.saveFile(c.fileName, c.file);
        JsonObject file = new JsonObject();
        file.addProperty("filepath", url.substring(0, url.lastIndexOf('/') + 1));
        file.addProperty("filename", url.substring(url.lastIndexOf('/') + 1));
        return file;
    }

    /** Days from today to the next birthday of a "yyyy-MM-dd" date. */
    static long daysToBirthday(String birthday) {
        LocalDate today = LocalDate.now();
        LocalDate date = LocalDate.parse(birthday);
        LocalDate next = date.withYear(today.getYear());
        if (next.isBefore(today)) {
            next = next.plusYears(1);
        }
        return ChronoUnit.DAYS.between(today, next);
    }

    /** Colleagues of the corp (msn), the user left out, by their next birthday. */
    static Object getStaffBirthdayList(Call c) {
        int userId = c.userId();
        String corpId = c.need("msn", "未找到所在企业");
        return c.store.where("users", r -> Store.is(r, "corpId", corpId) && !Store.is(r, "userId", userId)
                && r.has("birthday") && !r.get("birthday").getAsString().isEmpty()).stream()
                .sorted(Comparator.comparing(r -> daysToBirthday(r.get("birthday").getAsString()))).map(r -> {
                    LocalDate birthday = LocalDate.parse(r.get("birthday").getAsString());
                    JsonObject staff = new JsonObject();
                    staff.add("userId", r.get("userId"));
                    staff.add("trueName", r.get("trueName"));
                    staff.addProperty("birthday", birthday.getMonthValue() + "月" + birthday.getDayOfMonth() + "日");
                    staff.add("headPic", r.get("headPic"));
                    return staff;
                }).collect(Collectors.toList());
    }

    /** A card (Type 0) or points (Type 1, paid from the sender's balance with the pay password). */
    static Object wishesInsert(Call c) {
        JsonObject sender = c.user();
        JsonObject receiver = c.store.get("users", "userId", c.num("ReceiveUserId"), "接收人不存在");
        JsonObject row = new JsonObject();
        row.addProperty("Type", c.num("Type"));
        row.add("SendUserId", sender.get("userId"));
        row.add("ReceiveUserId", receiver.get("userId"));
        row.addProperty("WishWords", c.need("WishWords", "请填写祝福语"));
        row.addProperty("SendTime", c.str("SendTime"));
        row.addProperty("CreateTime", LocalDateTime.now().format(TIME));
        row.addProperty("State", 0);
        row.addProperty("ViewState", 0);
        if (c.num("Type") == 1) {
            double score = Double.parseDouble(c.need("SendScore", "请输入积分"));
            if (!Store.is(sender, "isSetPayPassword", 1)) {
                throw new StandInServer.Refusal("未设置支付密码");
            }
            if (!sender.get("payPassword").getAsString().equalsIgnoreCase(c.str("payPassword"))) {
                throw new StandInServer.Refusal("支付密码错误");
            }
            if (score > sender.get("userScore").getAsDouble()) {
                throw new StandInServer.Refusal("积分余额不足");
            }
            logScore(c.store, sender, -score, "赠送" + receiver.get("trueName").getAsString() + "生日积分");
            row.addProperty("SendScore", score);
        } else {
            row.add("CardId", c.store.get("cards", "id", c.num("CardId"), "请选择贺卡").get("id"));
        }
        c.store.insert("wishes", "Id", row);
        return null;
    }

    /** A received wish with its sender's name and head picture and its card's image. */
    static JsonObject wish(Call c, JsonObject row) {
        JsonObject sender = c.store.find("users", "userId", row.get("SendUserId").getAsInt());
        JsonObject wish = row.deepCopy();
        wish.add("TrueName", sender.get("trueName"));
        wish.add("HeadPic", sender.get("headPic"));
        if (row.has("CardId")) {
            wish.add("ImageUrl", c.store.find("cards", "id", row.get("CardId").getAsInt()).get("imageUrl"));
        }
        return wish;
    }

    static JsonObject myWish(Call c) {
        int userId = c.userId();
        List<JsonObject> rows = c.store.where("wishes", r -> Store.is(r, "Id", c.num("msn")) && Store.is(r, "ReceiveUserId", userId));
        if (rows.isEmpty()) {
            throw new StandInServer.Refusal("祝福不存在");
        }
        return rows.get(0);
    }

    static Object myWishesDetailGet(Call c) {
        JsonObject row = myWish(c);
        row.addProperty("ViewState", 1);
        return OutpatientEndpoints.urls(c, wish(c, row));
    }

    /** Credits an unclaimed points wish to its receiver. */
    static Object myBirthdayScoreGet(Call c) {
        JsonObject row = myWish(c);
        if (!Store.is(row, "Type", 1) || !Store.is(row, "State", 0)) {
            throw new StandInServer.Refusal("积分已领取");
        }
        String sender = c.store.find("users", "userId", row.get("SendUserId").getAsInt()).get("trueName").getAsString();
        logScore(c.store, c.user(), row.get("SendScore").getAsDouble(), "收到" + sender + "的生日积分");
        row.addProperty("State", 1);
        return null;
    }

    /** The data is the bare date text "yyyy-MM-dd". */
    static Object setMyBirthday(Call c) {
        String birthday = c.data == null || !c.data.isJsonPrimitive() ? "" : c.data.getAsString();
        try {
            LocalDate.parse(birthday);
        } catch (DateTimeParseException e) {
            throw new StandInServer.Refusal("日期格式不正确");
        }
        c.user().addProperty("birthday", birthday);
        return null;
    }

    static String text(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * The user's booked orders: service orders with a booking date and outpatient orders with a visit
     * date (cancelled and closed ones left out), latest first, with the day texts worked out from today.
     */
    static Object bookingOrderOrDetailsGet(Call c) {
        int userId = c.userId();
        List<JsonObject> rows = new ArrayList<>();
        for (String table : new String[]{PhysicalEndpoints.ORDERS, "diagOrders"}) {
            for (JsonObject o : c.store.where(table, r -> Store.is(r, "userId", userId) && !Store.is(r, "orderStatus", 3) && !Store.is(r, "orderStatus", 7))) {
                if (!text(o, o.has("diagTime") ? "diagTime" : "BookingTime").isEmpty()) {
                    rows.add(booking(c, o));
                }
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> r.getAsJsonObject("details").get("bookingTimeFormats").getAsString()).reversed());
        return OutpatientEndpoints.urls(c, Store.page(rows, c.num("pageIndex"), c.num("pageSize")));
    }

    /**
     * An order as BookingServiceOrder reads it, with its hospital's address and phone and its patient's details:
     * the family member booked for, else the signed-in user.
     */
    static JsonObject booking(Call c, JsonObject o) {
        boolean diag = o.has("diagTime");
        LocalDate date = LocalDate.parse(text(o, diag ? "diagTime" : "BookingTime"));
        JsonObject product = o.getAsJsonArray("products").get(0).getAsJsonObject();
        JsonObject hospital = c.store.find(diag ? "diagHospitals" : "physicalHospitals", "hospitalId", text(o, "hospitalId"));
        JsonObject family = c.store.find("userFamilies", "familyId", text(o, "familyId"));
        JsonObject user = c.user();
        JsonObject booking = new JsonObject();
        booking.add("categoryId", o.get("categoryId"));
        booking.addProperty("bookingTimeTip", ChronoUnit.DAYS.between(LocalDate.now(), date));
        booking.addProperty("week", WEEK[date.getDayOfWeek().getValue() - 1]);
        booking.addProperty("bookingTimeFormat", date.format(DateTimeFormatter.ofPattern("MM-dd")));
        booking.addProperty("title", text(product, "supplyCorpName"));
        booking.addProperty("productName", text(product, "productName"));
        booking.addProperty("address", text(hospital == null ? o : hospital, hospital == null ? "hospitalName" : "address"));
        booking.addProperty("trueName", text(o, diag ? "diagUser" : "trueName"));
        booking.add("userPicImg", user.get("headPic"));
        booking.addProperty("supplyPhone", text(hospital == null ? o : hospital, "supplyPhone"));
        booking.add("sex", family != null ? family.get("sex") : o.has("sex") ? o.get("sex") : user.get("sex"));
        booking.add("services", o.has("services") ? o.get("services") : new JsonArray());
        JsonObject details = new JsonObject();
        details.addProperty("bookingTimeFormats", date.toString());
        details.addProperty("productImage", text(product, "productImage"));
        details.addProperty("productName", text(product, "productName"));
        details.addProperty("showPrice", text(o, "orderMoney"));
        details.addProperty("supplyCorpName", text(product, "supplyCorpName"));
        details.addProperty("linkName", text(o, "linkName"));
        details.addProperty("linkPhone", text(o, "linkPhone"));
        details.addProperty("phone", family != null ? text(family, "phone")
                : text(o, "physicalPhone").isEmpty() ? text(user, "mobile") : text(o, "physicalPhone"));
        details.addProperty("idCard", family == null ? text(user, "paper") : text(family, "idCard"));
        details.addProperty("bookingDesc", text(o, diag ? "diagRemark" : "bookingDesc"));
        details.addProperty("hospitalName", text(o, "hospitalName"));
        // the user's record has no marital state: the screen leaves the line empty
        details.addProperty("isMarried", family == null ? -1 : family.get("isMarried").getAsInt());
        booking.add("details", details);
        return booking;
    }

    /** Creates or updates the user's address; a default one takes the default from the others. */
    static Object saveAddress(Call c, JsonObject row) {
        int userId = c.userId();
        for (String key : new String[]{"linkMan", "mobile", "province", "city", "area", "address"}) {
            row.addProperty(key, c.need(key, "请填写完整的地址信息"));
        }
        row.addProperty("isDefault", "1".equals(c.str("isDefault")) ? 1 : 0);
        if (!row.has("addressId")) {
            row.addProperty("userId", userId);
            c.store.insert("userAddresses", "addressId", row);
        }
        if (Store.is(row, "isDefault", 1)) {
            c.store.where("userAddresses", "userId", userId).stream().filter(r -> r != row)
                    .forEach(r -> r.addProperty("isDefault", 0));
        }
        return row;
    }
}
