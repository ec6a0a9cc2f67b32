package com.garronix.haohehealth.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Stand-in endpoints of outpatient and diagnosis orders, international services, online consultation and lounges.
 * Seed values "res:name" are handed out as URLs the server serves (a small PNG, or a page for other names).
 * Outpatient orders are the table diagOrders, keyed as the DiagOrder bean, with order ids shared with
 * {@link PhysicalEndpoints#ORDERS}, where Product/orderPayment also finds them; international
 * bookings are service orders.
 */
class OutpatientEndpoints {

    private static final String DIAG_ORDERS = "diagOrders";
    private static final Pattern RES = Pattern.compile("res:([\\w.-]+)");
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    static void register(StandInServer s) {
        on(s, "Product/diagPageDetailGet", OutpatientEndpoints::diagPageDetailGet);
        on(s, "Product/diagProvinceGet", OutpatientEndpoints::diagProvinceGet);
        on(s, "Product/diagHospitalGet", OutpatientEndpoints::diagHospitalGet);
        on(s, "Product/diagProductGet", OutpatientEndpoints::diagProductGet);
        on(s, "Product/diagOrderCreate", OutpatientEndpoints::diagOrderCreate);
        on(s, "Product/diagOrderGet", OutpatientEndpoints::diagOrderGet);
        on(s, "Product/diagOrderCancel", OutpatientEndpoints::diagOrderCancel);
        on(s, "Product/diagOrderDelete", OutpatientEndpoints::diagOrderDelete);
        on(s, "Mall/OrderBookingCreate", OutpatientEndpoints::orderBookingCreate);
        on(s, "Product/OnlineQuestionList", OutpatientEndpoints::onlineQuestionList);
        on(s, "Product/OnlineQuestionCreate", OutpatientEndpoints::onlineQuestionCreate);
        on(s, "Product/OnlineQuestionDetail", OutpatientEndpoints::onlineQuestionDetail);
        on(s, "Product/OnlineQuestionEvaluate", OutpatientEndpoints::onlineQuestionEvaluate);
        on(s, "Product/loungeMenuGet", OutpatientEndpoints::loungeMenuGet);
        on(s, "Product/airPortInfosGet", OutpatientEndpoints::airPortInfosGet);
        on(s, "Product/loungesGet", OutpatientEndpoints::loungesGet);
        on(s, "Product/loungesServiceDetailGet", OutpatientEndpoints::loungesServiceDetailGet);
    }

    /** Registers the endpoint; "res:name" values in its answer become URLs of this server. */
    private static void on(StandInServer s, String path, StandInServer.Endpoint endpoint) {
        s.on(path, c -> urls(c, endpoint.handle(c)));
    }

    /** The service page of a category (17/18 outpatient, 61-63 international). */
    static Object diagPageDetailGet(Call c) {
        return c.store.get("diagPages", "categoryId", c.num("categoryId"), "服务不存在");
    }

    /** Provinces with the cities that have hospitals for the category. */
    static Object diagProvinceGet(Call c) {
        Map<String, JsonObject> provinces = new LinkedHashMap<>();
        for (JsonObject h : hospitals(c.store, c.num("categoryId"))) {
            JsonObject p = provinces.computeIfAbsent(h.get("provinceName").getAsString(), name -> {
                JsonObject o = new JsonObject();
                o.addProperty("provinceName", name);
                o.add("citys", new JsonArray());
                return o;
            });
            JsonArray citys = p.getAsJsonArray("citys");
            boolean known = false;
            for (JsonElement city : citys) {
                known |= Store.is(city.getAsJsonObject(), "cityNo", h.get("cityNo").getAsString());
            }
            if (!known) {
                JsonObject city = new JsonObject();
                city.add("cityNo", h.get("cityNo"));
                city.add("cityName", h.get("cityName"));
                citys.add(city);
            }
        }
        return new ArrayList<>(provinces.values());
    }

    static Object diagHospitalGet(Call c) {
        String cityNo = c.str("cityNo");
        return hospitals(c.store, c.num("categoryId")).stream().filter(h -> Store.is(h, "cityNo", cityNo)).collect(Collectors.toList());
    }

    private static List<JsonObject> hospitals(Store store, int categoryId) {
        return store.where("diagHospitals", h -> has(h, "categoryIds", categoryId));
    }

    /** Products of the category for the hospital and doctor level; one page (products never null). */
    static Object diagProductGet(Call c) {
        int categoryId = c.num("categoryId"), hospitalId = c.num("hospitalId"), level = c.num("doclevel");
        List<JsonObject> rows = c.store.where("diagProducts", p -> Store.is(p, "categoryId", categoryId)
                && has(p, "hospitalIds", hospitalId) && has(p, "docLevels", level));
        JsonObject bean = new JsonObject();
        bean.add("products", Store.array(Store.page(rows, c.num("pageIndex"), c.num("pageSize") == 0 ? 10 : c.num("pageSize"))));
        return bean;
    }

    /** Creates the order: status 1 (待付款), or 4 (待确认) for doctor level 3, whose price is negotiated. */
    static Object diagOrderCreate(Call c) {
        JsonObject user = c.user();
        JsonObject product = c.store.get("diagProducts", "productId", c.num("productId"), "请选择服务");
        JsonObject hospital = c.store.get("diagHospitals", "hospitalId", c.num("hospitalId"), "请选择医院");
        JsonObject family = c.store.get("userFamilies", "familyId", c.num("familyId"), "请选择就诊人");
        double price = product.get("shopPrice").getAsDouble(), money = price;
        JsonArray services = new JsonArray();
        JsonElement feeIds = c.obj().get("productServiceFeeId");
        for (JsonElement fee : product.getAsJsonArray("servers")) {
            if (feeIds instanceof JsonArray && feeIds.getAsJsonArray().contains(fee.getAsJsonObject().get("feeId"))) {
                JsonObject service = new JsonObject();
                service.add("serviceName", fee.getAsJsonObject().get("serviceName"));
                service.add("totalPrice", fee.getAsJsonObject().get("price"));
                services.add(service);
                money += fee.getAsJsonObject().get("price").getAsDouble();
            }
        }
        JsonObject item = PhysicalEndpoints.pick(product, "productId", "supplyCorpLogo", "supplyCorpName", "productImage", "productName");
        item.addProperty("attrName", "");
        item.addProperty("buyPrice", price);
        item.addProperty("totalPrice", price);

        JsonObject order = new JsonObject();
        order.add("userId", user.get("userId"));
        order.add("categoryId", product.get("categoryId"));
        order.addProperty("orderMoney", money);
        order.addProperty("payScore", 0);
        order.addProperty("addTime", PhysicalEndpoints.now("yyyy-MM-dd HH:mm:ss"));
        order.addProperty("payTime", "");
        order.addProperty("bookConfirmTime", "");
        order.add("hospitalId", hospital.get("hospitalId"));
        order.add("hospitalName", hospital.get("hospitalName"));
        order.addProperty("hospitalDept", c.str("hospitalDept"));
        order.addProperty("doctor", c.str("doctor"));
        order.addProperty("doctorLevel", c.str("doctor"));
        order.add("diagUser", family.get("trueName"));
        order.addProperty("diagTime", c.str("bookDate"));
        for (String key : new String[]{"diagRemark", "familyId", "diagCardNo", "personalityNeeds", "linkName", "linkPhone"}) {
            order.add(key, c.obj().get(key));
        }
        order.addProperty("picBasePath", "");
        order.add("medicalRecordPic", c.obj().get("medicalRecordPic") instanceof JsonArray ? c.obj().get("medicalRecordPic") : new JsonArray());
        order.add("products", Store.array(Arrays.asList(item)));
        order.add("services", services);
        PhysicalEndpoints.status(order, "3".equals(c.str("docLevel")) ? 4 : 1);
        int id = PhysicalEndpoints.nextOrderId(c.store);
        order.addProperty("orderId", id);
        order.addProperty("orderSn", "D" + PhysicalEndpoints.now("yyyyMMdd") + id);
        c.store.table(DIAG_ORDERS).add(order);
        return order;
    }

    /** The user's orders, filtered by status and category (0 = all), newest first, one page. */
    static Object diagOrderGet(Call c) {
        int userId = c.userId(), status = c.num("orderStatus"), categoryId = c.num("categoryId");
        List<JsonObject> rows = c.store.where(DIAG_ORDERS, o -> Store.is(o, "userId", userId)
                && (status == 0 || Store.is(o, "orderStatus", status))
                && (categoryId == 0 || Store.is(o, "categoryId", categoryId)));
        return Store.page(PhysicalEndpoints.newestFirst(rows), c.num("pageIndex"), c.num("pageSize") == 0 ? 10 : c.num("pageSize"));
    }

    /** Cancels an unpaid order and returns it (status 3). */
    static Object diagOrderCancel(Call c) {
        JsonObject order = PhysicalEndpoints.order(c, DIAG_ORDERS);
        if (!Store.is(order, "orderStatus", 1)) {
            throw new StandInServer.Refusal("该订单不能取消");
        }
        PhysicalEndpoints.status(order, 3);
        return order;
    }

    /** Deletes a cancelled or finished order (3, 6, 7); data stays null. */
    static Object diagOrderDelete(Call c) {
        JsonObject order = PhysicalEndpoints.order(c, DIAG_ORDERS);
        if (!Arrays.asList(3, 6, 7).contains(order.get("orderStatus").getAsInt())) {
            throw new StandInServer.Refusal("只能删除已取消或已完成的订单");
        }
        c.store.table(DIAG_ORDERS).remove(order);
        return null;
    }

    /** An international service (61-63) booked for customer service to confirm: a service order with status 4. */
    static Object orderBookingCreate(Call c) {
        JsonObject user = c.user();
        JsonObject page = c.store.get("diagPages", "categoryId", c.num("categoryId"), "服务不存在");
        JsonObject order = PhysicalEndpoints.pick(page, "categoryId", "supplyCorpName", "supplyCorpLogo", "productImage");
        order.add("productName", page.get("name"));
        order.add("showPrice", page.get("minPrice"));
        order.add("userId", user.get("userId"));
        order.addProperty("trueName", c.need("linkMan", "请填写联系人"));
        order.addProperty("phone", c.need("linkMobile", "请填写联系电话"));
        order.addProperty("remark", c.str("remark"));
        order.addProperty("productNumber", 1);
        order.addProperty("orderMoney", 0);
        order.addProperty("isAsync", 0);
        order.addProperty("shippingFee", 0);
        order.addProperty("hospitalName", "");
        order.addProperty("diagExpertName", "");
        order.addProperty("BookingTime", "");
        order.addProperty("addTime", PhysicalEndpoints.now("yyyy-MM-dd HH:mm:ss"));
        order.addProperty("payTime", "");
        order.add("products", Store.array(Arrays.asList(PhysicalEndpoints.pick(order, "productName", "productImage", "supplyCorpName", "supplyCorpLogo", "showPrice"))));
        order.add("services", new JsonArray());
        PhysicalEndpoints.status(order, 4);
        int id = PhysicalEndpoints.nextOrderId(c.store);
        order.addProperty("orderId", id);
        order.addProperty("serviceOrderId", id);
        c.store.table(PhysicalEndpoints.ORDERS).add(order);
        order.addProperty("orderSN", "SO" + PhysicalEndpoints.now("yyyyMMdd") + id);
        return order;
    }

    /** The user's questions: type 2 all, 0 unanswered, 1 answered; newest first, one page. */
    static Object onlineQuestionList(Call c) {
        int userId = c.userId(), type = c.num("type");
        List<JsonObject> rows = c.store.where("onlineQuestions", q -> Store.is(q, "userId", userId)
                && (type == 2 || (type == 0) == (q.get("questionState").getAsInt() == 0)));
        rows.sort(Comparator.comparingInt((JsonObject q) -> q.get("questionId").getAsInt()).reversed());
        return Store.page(rows, c.num("pageIndex"), c.num("pageSize") == 0 ? 10 : c.num("pageSize"));
    }

    static Object onlineQuestionCreate(Call c) {
        JsonObject q = new JsonObject();
        q.addProperty("userId", c.userId());
        q.addProperty("patientName", c.need("patientName", "请填写姓名"));
        q.addProperty("patientSex", c.num("patientSex"));
        String birthday = c.need("birthday", "请选择生日");
        Calendar born = Calendar.getInstance(), today = Calendar.getInstance();
        try {
            born.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthday));
        } catch (java.text.ParseException e) {
            throw new StandInServer.Refusal("生日格式不正确");
        }
        int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (today.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) age--;
        q.addProperty("patientAge", Math.max(age, 0));
        q.addProperty("patientAgeType", "岁");
        q.addProperty("questionContent", c.need("question", "请填写问题"));
        q.addProperty("diseaseContent", c.str("description"));
        List<String> attachs = new ArrayList<>();
        if (c.obj().has("attachs") && c.obj().get("attachs").isJsonArray()) {
            c.obj().getAsJsonArray("attachs").forEach(a -> attachs.add(a.getAsString()));
        }
        q.addProperty("attach", String.join(",", attachs));
        q.addProperty("questionTime", PhysicalEndpoints.now("yyyy-MM-dd HH:mm:ss"));
        q.addProperty("strQuestionTime", PhysicalEndpoints.now("yyyy-MM-dd HH:mm"));
        q.addProperty("questionState", 0);
        q.addProperty("viewState", 0);
        q.addProperty("answer", false);
        for (String key : new String[]{"doctorPic", "doctorName", "hospital", "department", "doctorJob", "doctorDesc", "answerContent", "answerTime"}) {
            q.addProperty(key, "");
        }
        q.addProperty("totalEvaluate", "0");
        q.addProperty("scoreSync", "0");
        q.addProperty("score1", 0);
        q.addProperty("score2", 0);
        q.addProperty("score3", 0);
        c.store.insert("onlineQuestions", "questionId", q);
        return q;
    }

    /** The question by id (msn); reading it clears its unread mark. */
    static Object onlineQuestionDetail(Call c) {
        JsonObject q = userQuestion(c, c.str("msn"));
        q.addProperty("viewState", 0);
        return q;
    }

    /** Rates an answered question once: scores kept, state 2 (已评价). */
    static Object onlineQuestionEvaluate(Call c) {
        JsonObject q = userQuestion(c, c.str("questionId"));
        if (!q.get("answer").getAsBoolean()) {
            throw new StandInServer.Refusal("医生尚未回复，不能评价");
        }
        if (Store.is(q, "scoreSync", "1")) {
            throw new StandInServer.Refusal("已评价过");
        }
        int s1 = c.num("score1"), s2 = c.num("score2"), s3 = c.num("score3");
        q.addProperty("score1", s1);
        q.addProperty("score2", s2);
        q.addProperty("score3", s3);
        q.addProperty("totalEvaluate", String.format(Locale.ROOT, "%.1f", (s1 + s2 + s3) / 3.0));
        q.addProperty("scoreSync", "1");
        q.addProperty("questionState", 2);
        return q;
    }

    private static JsonObject userQuestion(Call c, String questionId) {
        int userId = c.userId();
        JsonObject q = c.store.get("onlineQuestions", "questionId", questionId, "问题不存在");
        if (!Store.is(q, "userId", userId)) {
            throw new StandInServer.Refusal("问题不存在");
        }
        return q;
    }

    /** The banner pictures and the featured lounges. */
    static Object loungeMenuGet(Call c) {
        JsonArray lounges = new JsonArray();
        for (JsonObject l : c.store.where("lounges", "featured", true)) {
            JsonObject item = new JsonObject();
            item.add("apCode", l.get("fd_AirportCode"));
            item.add("loungeCode", l.get("loungeCode"));
            item.add("fd_Name", l.get("fd_Name"));
            item.add("name", l.get("menuName"));
            item.add("fd_ImgUrl", l.get("fd_ImgUrl"));
            item.add("avgEvaluate", l.get("avgEvaluate"));
            lounges.add(item);
        }
        JsonObject menu = new JsonObject();
        menu.add("bannerPicList", Store.array(c.store.table("loungeBanners")));
        menu.add("loungeList", lounges);
        return menu;
    }

    /** Airports: type 0 all, 1 domestic, 2 foreign. */
    static Object airPortInfosGet(Call c) {
        int type = c.num("type");
        return c.store.where("airports", a -> type == 0 || Store.is(a, "type", type));
    }

    static Object loungesGet(Call c) {
        return c.store.where("lounges", "fd_AirportCode", c.need("apcode", "请选择机场"));
    }

    /** A lounge's sales detail with the lounge itself as loungeServiceInfo. */
    static Object loungesServiceDetailGet(Call c) {
        JsonObject lounge = c.store.get("lounges", "loungeCode", c.str("loungeCode"), "贵宾室不存在");
        if (c.str("apcode") != null && !Store.is(lounge, "fd_AirportCode", c.str("apcode"))) {
            throw new StandInServer.Refusal("贵宾室不存在");
        }
        JsonObject detail = lounge.getAsJsonObject("detail").deepCopy();
        detail.add("showPrice", lounge.get("showPrice"));
        detail.add("avgEvaluate", lounge.get("avgEvaluate"));
        detail.add("loungeServiceInfo", lounge);
        return detail;
    }

    /** Whether the row's array under key holds the number. */
    private static boolean has(JsonObject row, String key, int value) {
        for (JsonElement e : row.getAsJsonArray(key)) {
            if (e.getAsInt() == value) return true;
        }
        return false;
    }

    /** A copy of the data with every "res:name" turned into the URL the server serves it at. */
    static JsonElement urls(Call c, Object data) {
        Matcher m = RES.matcher(StandInServer.GSON.toJson(data));
        StringBuffer json = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(json, Matcher.quoteReplacement(resource(c, m.group(1))));
        }
        m.appendTail(json);
        return StandInServer.parse(json.toString());
    }

    private static String resource(Call c, String name) {
        JsonObject saved = c.store.find("resources", "name", name);
        if (saved == null) {
            saved = new JsonObject();
            saved.addProperty("name", name);
            saved.addProperty("url", c.server.saveFile(name, name.endsWith(".png") ? PNG
                    : ("<html><body>" + name + "</body></html>").getBytes(StandardCharsets.UTF_8)));
            c.store.table("resources").add(saved);
        }
        return saved.get("url").getAsString();
    }
}
