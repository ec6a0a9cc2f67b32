/*
 * Handlers for exam products, hospitals and bookable dates, and for the life of the orders kept in
 * the single serviceOrders table; each is registered through on, so its answer passes through
 * OutpatientEndpoints.urls. An order is made by create with a starting status and changed only
 * through status, which also sets orderStatusName from STATUS. orderPayment takes the fee from one
 * of the three balances in ACCOUNTS, and cancel adds payFee back to that same balance. Order ids
 * are counted above both serviceOrders and diagOrders, so orderPayment can look an id up in either
 * table.
 */
package com.garronix.haohehealth.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in endpoints of physical exams, service orders and payment.
 * Tables: physicalProducts (a product row also holds the page detail of category 72 and its
 * hospitalIds), physicalHospitals (maxNum bookings a day), japanPhysical, physicalReports,
 * orderComments, and serviceOrders: the orders of every category, keyed as the ServiceOrder bean
 * (orderStatus 1 待付款, 2 待预约, 3 已取消, 4 待确认, 5 待体检, 6 已完成, 7 已关闭, 10 待评价).
 * The physical order screens read the same rows through {@link #physical}.
 * Payments settle from the user's balances (userScore, cardBalance, cashBalance); alipay, wx and
 * upacp are billing and answer unpaid.
 */
class PhysicalEndpoints {

    static final String ORDERS = "serviceOrders";
    static final List<Integer> PHYSICAL = Arrays.asList(20, 75, 86);
    static final Map<String, String> ACCOUNTS = Map.of("fuli_score", "userScore", "fuli_card", "cardBalance", "fuli_cash", "cashBalance");
    static final Map<Integer, String> STATUS = Map.of(1, "待付款", 2, "待预约", 3, "已取消", 4, "待确认", 5, "待体检", 6, "已完成", 7, "已关闭", 10, "待评价");
    /** The service-order tabs (全部, 未付款, 未预约, 未评论, 已完成) and the statuses each shows. */
    static final List<List<Integer>> TABS = Arrays.asList(null, Arrays.asList(1), Arrays.asList(2, 4, 5), Arrays.asList(10), Arrays.asList(6));

    static void register(StandInServer s) {
        on(s, "Product/mobilePhysicalProductGet", PhysicalEndpoints::productGet);
        on(s, "Product/physicalProductDetailGet", c -> product(c, c.num("productId")));
        on(s, "Product/japanPhysical", c -> c.store.table("japanPhysical").get(0));
        on(s, "Product/productHospitalFilterGet", PhysicalEndpoints::hospitals);
        on(s, "Product/PhysicalOrderDateGet", PhysicalEndpoints::dates);
        on(s, "Product/pageDetailGet", PhysicalEndpoints::pageDetail);
        on(s, "Product/physicalOrderSeviceCreate", c -> physical(create(c, "请选择体检日期", 1)));
        on(s, "Product/corpPhysicalOrderBooking", PhysicalEndpoints::corpBooking);
        on(s, "Product/physicalOrderGet", PhysicalEndpoints::physicalOrders);
        on(s, "Product/physicalOrderCancel", c -> physical(cancel(c)));
        on(s, "Product/ServiceOrderCancel", c -> { cancel(c); return null; });
        on(s, "Product/physicalOrderDelete", PhysicalEndpoints::delete);
        on(s, "Product/ServiceOrderDelete", PhysicalEndpoints::delete);
        on(s, "Product/physicalOrderBooking", PhysicalEndpoints::booking);
        on(s, "Product/serviceOrderGet", PhysicalEndpoints::serviceOrders);
        on(s, "Product/serviceOrderDetail", PhysicalEndpoints::serviceOrderDetail);
        on(s, "Product/PhysicalChangeDate", PhysicalEndpoints::changeDate);
        on(s, "Product/confirmOrderSuccess", PhysicalEndpoints::confirm);
        on(s, "Product/OrderCommentInsert", PhysicalEndpoints::comment);
        on(s, "User/userPayPasswordCheck", PhysicalEndpoints::payPasswordCheck);
        on(s, "Product/orderPayment", PhysicalEndpoints::orderPayment);
        on(s, "User/physicalReportList", c -> Store.page(c.store.where("physicalReports", "userId", c.userId()), c.num("pageIndex"), c.num("pageSize")));
    }

    /** Registers the endpoint; "res:name" values in its answer become URLs of this server. */
    static void on(StandInServer s, String path, StandInServer.Endpoint endpoint) {
        s.on(path, c -> OutpatientEndpoints.urls(c, endpoint.handle(c)));
    }

    // ---- products ----

    /** Products of a category, filtered by brand, attribute and price label, 10 a page, with the filter lists. */
    static Object productGet(Call c) {
        List<JsonObject> all = c.store.where("physicalProducts", "categoryId", c.num("categoryId"));
        String price = c.str("price") == null || c.str("price").equals("不限") ? "" : c.str("price");
        List<JsonObject> rows = all.stream()
                .filter(p -> c.num("supplyCorpId") == 0 || Store.is(p, "supplyCorpId", c.num("supplyCorpId")))
                .filter(p -> c.num("attrId") == 0 || Store.is(p, "attrId", c.num("attrId")))
                .filter(p -> price.isEmpty() || inPrice(p.get("shopPrice").getAsDouble(), price))
                .collect(Collectors.toList());
        Map<Integer, JsonObject> attrs = new LinkedHashMap<>(), brands = new LinkedHashMap<>();
        for (JsonObject p : all) {
            attrs.put(p.get("attrId").getAsInt(), pick(p, "attrId", "attrName"));
            brands.put(p.get("supplyCorpId").getAsInt(), pick(p, "supplyCorpId", "supplyCorpName"));
        }
        JsonObject bean = new JsonObject();
        bean.add("products", Store.array(Store.page(rows, c.num("pageIndex"), 10)));
        bean.add("attrs", Store.array(new ArrayList<>(attrs.values())));
        bean.add("brands", Store.array(new ArrayList<>(brands.values())));
        bean.add("prices", StandInServer.GSON.toJsonTree(Arrays.asList("0-1000", "1000-3000", "3000以上")));
        // the supplier's header in HotCorpDetailActivity: a hot corp of the welfare tab
        JsonObject corp = c.store.find("hotCorps", "corpId", c.num("supplyCorpId"));
        bean.add("corp", corp == null ? null : pick(corp, "corpName", "remark", "corpPic"));
        return bean;
    }

    static boolean inPrice(double price, String label) {
        String[] range = label.replace("以上", "-").split("-");
        return price >= Double.parseDouble(range[0]) && (range.length < 2 || price < Double.parseDouble(range[1]));
    }

    static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, row.get(k));
        return o;
    }

    /** One product, with the user's default report address (or null). */
    static JsonObject product(Call c, int productId) {
        JsonObject p = c.store.get("physicalProducts", "productId", productId, "产品不存在").deepCopy();
        List<JsonObject> addresses = c.store.where("userAddresses", a -> Store.is(a, "userId", c.userId()) && Store.is(a, "isDefault", 1));
        p.add("addressDefault", addresses.isEmpty() ? null : addresses.get(0));
        return p;
    }

    static List<JsonObject> hospitalsOf(Call c, JsonObject product) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement id : product.getAsJsonArray("hospitalIds")) {
            rows.add(c.store.get("physicalHospitals", "hospitalId", id.getAsInt(), "医院不存在"));
        }
        return rows;
    }

    static Object hospitals(Call c) {
        String cityNo = c.str("cityNo");
        return hospitalsOf(c, c.store.get("physicalProducts", "productId", c.num("productId"), "产品不存在")).stream()
                .filter(h -> cityNo == null || cityNo.isEmpty() || Store.is(h, "cityNo", cityNo)).collect(Collectors.toList());
    }

    /** The next ten weekdays from 7 days on that the hospital still has room for. */
    static Object dates(Call c) {
        JsonObject hospital = c.store.get("physicalHospitals", "hospitalId", c.num("hospitalId"), "请先选择体检门店");
        List<JsonObject> dates = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 7);
        while (dates.size() < 10) {
            int weekday = day.get(Calendar.DAY_OF_WEEK);
            if (weekday != Calendar.SATURDAY && weekday != Calendar.SUNDAY) {
                String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
                int used = c.store.where(ORDERS, o -> Store.is(o, "hospitalId", c.num("hospitalId")) && Store.is(o, "BookingTime", date) && !Store.is(o, "orderStatus", 3)).size();
                if (used < hospital.get("maxNum").getAsInt()) {
                    JsonObject d = new JsonObject();
                    d.addProperty("strRegdate", date);
                    d.add("maxNum", hospital.get("maxNum"));
                    d.addProperty("usedNum", used);
                    dates.add(d);
                }
            }
            day.add(Calendar.DATE, 1);
        }
        return dates;
    }

    static Object pageDetail(Call c) {
        // Without a productId (the welfare and outpatient service pages) the category's page.
        JsonObject p = (c.num("productId") != 0 ? c.store.get("physicalProducts", "productId", c.num("productId"), "服务不存在")
                : c.store.get("physicalProducts", "categoryId", c.num("categoryId"), "服务不存在")).deepCopy();
        p.add("hospitals", Store.array(hospitalsOf(c, p)));
        // a help line's beneficiary is the signed-in user
        JsonObject user = c.user();
        if (user != null && p.has("beneficiariesPhone")) {
            p.add("beneficiariesName", user.get("trueName"));
            p.add("beneficiariesPhone", user.get("mobile"));
        }
        return p;
    }

    // ---- orders ----

    static JsonObject order(Call c) {
        return order(c, ORDERS);
    }

    /** The user's order by id in the table. */
    static JsonObject order(Call c, String table) {
        JsonObject o = c.store.find(table, "orderId", c.num("orderId"));
        if (o == null || !Store.is(o, "userId", c.userId())) {
            throw new StandInServer.Refusal("订单不存在");
        }
        return o;
    }

    static void status(JsonObject order, int status) {
        order.addProperty("orderStatus", status);
        order.addProperty("orderStatusName", STATUS.get(status));
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** A new order of the product for the signed-in user, from the OrderCreate the app sent. */
    static JsonObject create(Call c, String noDate, int status) {
        JsonObject user = c.user();
        JsonObject p = c.store.get("physicalProducts", "productId", c.num("productId"), "产品不存在");
        if (c.str("loungeCode") == null) { // a lounge pass has no date
            c.need("bookDate", noDate);
        }
        JsonObject o = new JsonObject();
        for (String k : new String[]{"productId", "categoryId", "productName", "supplyCorpId", "supplyCorpName", "supplyCorpLogo", "productImage", "briefDescription", "showPrice", "isAsync"}) {
            o.add(k, p.get(k));
        }
        JsonObject item = pick(p, "productId", "productName", "productImage", "supplyCorpName", "supplyCorpLogo", "attrName", "showPrice");
        o.add("products", Store.array(Arrays.asList(item)));
        o.add("userId", user.get("userId"));
        int number = Math.max(Math.max(1, c.num("productNumber")), c.num("personCount"));
        float shippingFee = c.obj().has("shippingFee") ? c.obj().get("shippingFee").getAsFloat() : 0;
        o.addProperty("productNumber", number);
        o.addProperty("shippingFee", shippingFee);
        o.addProperty("orderMoney", p.get("shopPrice").getAsFloat() * number + shippingFee);
        o.addProperty("addTime", now("yyyy-MM-dd HH:mm:ss"));
        o.addProperty("payTime", "");
        o.addProperty("hospitalId", c.num("hospitalId"));
        JsonObject hospital = c.store.find("physicalHospitals", "hospitalId", c.num("hospitalId"));
        o.addProperty("hospitalName", hospital == null ? "" : hospital.get("hospitalName").getAsString());
        o.addProperty("BookingTime", c.str("bookDate") == null ? "" : c.str("bookDate"));
        o.addProperty("trueName", examinee(c, user));
        for (String k : new String[]{"familyId", "reportAddress", "linkName", "linkPhone", "bookingDesc", "physicalPhone", "sex", "apCode", "loungeCode"}) {
            o.add(k, c.obj().get(k));
        }
        status(o, status);
        int id = nextOrderId(c.store);
        o.addProperty("orderId", id);
        o.addProperty("serviceOrderId", id);
        c.store.table(ORDERS).add(o);
        o.addProperty("orderSN", "SO" + now("yyyyMMdd") + id);
        return o;
    }

    /** The next order id: above those of the service orders and of the diag orders (orderPayment finds either by id). */
    static int nextOrderId(Store store) {
        int id = 1;
        for (String table : new String[]{ORDERS, "diagOrders"}) {
            for (JsonObject r : store.table(table)) id = Math.max(id, r.get("orderId").getAsInt() + 1);
        }
        return id;
    }

    /** The examinee's name: the named person, the family member chosen, or the user. */
    static String examinee(Call c, JsonObject user) {
        if (c.str("physicalName") != null) {
            return c.str("physicalName");
        }
        JsonObject family = c.store.find("userFamilies", "familyId", c.num("familyId"));
        return (family != null ? family : user).get("trueName").getAsString();
    }

    /** A physical order as the PhysicalOrder bean names it. */
    static JsonObject physical(JsonObject order) {
        JsonObject o = order.deepCopy();
        o.add("orderSn", order.get("orderSN"));
        o.add("bookingTime", order.get("BookingTime"));
        o.add("physicalUser", order.get("trueName"));
        return o;
    }

    /** Team booking: books the paid order awaiting it, or makes a new booked order. */
    static Object corpBooking(Call c) {
        JsonObject o = c.num("orderId") == 0 ? null : order(c);
        if (o == null || !Store.is(o, "orderStatus", 2)) {
            return physical(create(c, "请选择预约日期", 5));
        }
        c.need("bookDate", "请选择预约日期");
        JsonObject hospital = c.store.get("physicalHospitals", "hospitalId", c.num("hospitalId"), "请选择体检门店");
        o.add("hospitalId", hospital.get("hospitalId"));
        o.add("hospitalName", hospital.get("hospitalName"));
        o.addProperty("BookingTime", c.str("bookDate"));
        o.addProperty("trueName", examinee(c, c.user()));
        for (String k : new String[]{"physicalPhone", "bookingDesc", "sex"}) {
            o.add(k, c.obj().get(k));
        }
        status(o, 5);
        return physical(o);
    }

    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparingInt((JsonObject o) -> o.get("orderId").getAsInt()).reversed());
        return rows;
    }

    static Object physicalOrders(Call c) {
        int status = c.num("orderStatus");
        List<JsonObject> rows = newestFirst(c.store.where(ORDERS, o -> Store.is(o, "userId", c.userId())
                && PHYSICAL.contains(o.get("categoryId").getAsInt()) && (status == 0 || Store.is(o, "orderStatus", status))));
        return Store.page(rows, c.num("pageIndex"), c.num("pageSize")).stream().map(PhysicalEndpoints::physical).collect(Collectors.toList());
    }

    /** Cancels an unpaid order, or a paid one not yet served (refunded to the account it was paid from). */
    static JsonObject cancel(Call c) {
        JsonObject o = order(c);
        int status = o.get("orderStatus").getAsInt();
        if (status != 1 && status != 2 && status != 4) {
            throw new StandInServer.Refusal("该订单不能取消");
        }
        if (status != 1 && o.has("paymentName") && ACCOUNTS.containsKey(o.get("paymentName").getAsString())) {
            JsonObject user = c.user();
            String account = ACCOUNTS.get(o.get("paymentName").getAsString());
            Store.addTo(user, account, o.get("payFee").getAsDouble());
        }
        status(o, 3);
        return o;
    }

    static Object delete(Call c) {
        JsonObject o = order(c);
        if (!Arrays.asList(3, 6, 7).contains(o.get("orderStatus").getAsInt())) {
            throw new StandInServer.Refusal("只能删除已取消或已完成的订单");
        }
        c.store.table(ORDERS).remove(o);
        return null;
    }

    static Object booking(Call c) {
        JsonObject o = order(c);
        if (!Store.is(o, "orderStatus", 2)) {
            throw new StandInServer.Refusal("该订单不能预约");
        }
        JsonObject hospital = c.store.get("physicalHospitals", "hospitalId", c.num("hospitalId"), "请选择医院");
        o.add("hospitalId", hospital.get("hospitalId"));
        o.add("hospitalName", hospital.get("hospitalName"));
        o.addProperty("BookingTime", c.need("bookDate", "请选择体检时间"));
        o.add("familyId", c.obj().get("familyId"));
        o.addProperty("trueName", examinee(c, c.user()));
        o.addProperty("bookConfirmTime", now("yyyy-MM-dd HH:mm:ss"));
        status(o, 5);
        return physical(o);
    }

    static Object serviceOrders(Call c) {
        List<Integer> tab = TABS.get(c.num("orderStatus"));
        List<JsonObject> rows = newestFirst(c.store.where(ORDERS, o -> Store.is(o, "userId", c.userId())
                && (tab == null || tab.contains(o.get("orderStatus").getAsInt()))));
        return Store.page(rows, c.num("pageIndex"), c.num("pageSize"));
    }

    /** The order with the days left to its booking date and the detail screen's totals. */
    static Object serviceOrderDetail(Call c) {
        JsonObject o = order(c).deepCopy();
        String booking = o.has("BookingTime") ? o.get("BookingTime").getAsString() : "";
        if (!booking.isEmpty()) {
            try {
                long days = (new SimpleDateFormat("yyyy-MM-dd").parse(booking).getTime() - new SimpleDateFormat("yyyy-MM-dd").parse(now("yyyy-MM-dd")).getTime()) / 86400000L;
                o.addProperty("bookingTimeTip", days);
            } catch (java.text.ParseException e) {
                throw new StandInServer.Refusal("预约日期有误");
            }
        }
        o.addProperty("produceTotalPrice", String.valueOf(o.get("orderMoney").getAsFloat()));
        if (!o.has("diagExpertName")) {
            o.addProperty("diagExpertName", "");
        }
        return o;
    }

    static Object changeDate(Call c) {
        JsonObject o = order(c);
        if (!Arrays.asList(4, 5).contains(o.get("orderStatus").getAsInt())) {
            throw new StandInServer.Refusal("该订单不能修改日期");
        }
        o.addProperty("BookingTime", c.need("bookDate", "请选择预约日期"));
        return null;
    }

    /** Confirms a served order: it then awaits the user's comment. */
    static Object confirm(Call c) {
        JsonObject o = c.store.get(ORDERS, "serviceOrderId", c.num("serviceOrderId"), "订单不存在");
        if (!Store.is(o, "userId", c.userId()) || !Arrays.asList(2, 4, 5).contains(o.get("orderStatus").getAsInt())) {
            throw new StandInServer.Refusal("该订单不能确认");
        }
        status(o, 10);
        return null;
    }

    static Object comment(Call c) {
        JsonObject o = order(c);
        if (!Store.is(o, "orderStatus", 10)) {
            throw new StandInServer.Refusal("该订单不能评价");
        }
        JsonObject comment = c.obj().deepCopy();
        comment.add("userId", o.get("userId"));
        comment.addProperty("addTime", now("yyyy-MM-dd HH:mm:ss"));
        c.store.insert("orderComments", "commentId", comment);
        status(o, 6);
        return null;
    }

    // ---- payment ----

    static Object payPasswordCheck(Call c) {
        JsonObject user = c.user();
        if (!user.has("payPassword") || user.get("payPassword").getAsString().isEmpty()) {
            throw new StandInServer.Refusal("未设置支付密码");
        }
        if (!user.get("payPassword").getAsString().equalsIgnoreCase(c.need("payPassword", "请输入支付密码"))) {
            throw new StandInServer.Refusal("支付密码错误");
        }
        return null;
    }

    /**
     * Pays an unpaid order (a service order, or an outpatient diag order: their ids are shared) from
     * one of the company accounts; third-party payment answers unpaid.
     */
    static Object orderPayment(Call c) {
        JsonObject o = order(c, c.store.find(ORDERS, "orderId", c.num("orderId")) == null ? "diagOrders" : ORDERS);
        String name = c.need("paymentNames", "请选择支付方式");
        if (!Store.is(o, "orderStatus", 1)) {
            throw new StandInServer.Refusal("订单不是待付款状态");
        }
        if (!ACCOUNTS.containsKey(name)) {
            throw new StandInServer.Refusal("暂不支持该支付方式，订单未支付");
        }
        JsonObject user = c.user();
        String account = ACCOUNTS.get(name);
        double fee = o.get("orderMoney").getAsDouble();
        if (user.get(account).getAsDouble() < fee) {
            throw new StandInServer.Refusal("余额不足");
        }
        Store.addTo(user, account, -fee);
        o.addProperty("paymentName", name);
        o.addProperty("payFee", fee);
        o.addProperty("payTime", now("yyyy-MM-dd HH:mm:ss"));
        boolean booked = o.has("BookingTime") && !o.get("BookingTime").getAsString().isEmpty();
        status(o, booked && (PHYSICAL.contains(o.get("categoryId").getAsInt()) || Store.is(o, "categoryId", 72)) ? 5 : 2);
        JsonObject payment = new JsonObject();
        payment.addProperty("fee", String.valueOf(fee));
        payment.addProperty("paymentName", name);
        return payment;
    }
}
