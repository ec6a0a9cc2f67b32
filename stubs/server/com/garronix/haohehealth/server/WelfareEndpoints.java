package com.garronix.haohehealth.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in endpoints of the main tabs, insurance and welfare services.
 * Tables (seed/welfare.json): focusPics (focusPicType 1 service tab, 2 welfare tab, 3 insurance tab,
 * 4 shop tab, 5 pharmacies), serviceMenus (the catalogue; group 2 disease, 3 health, 1 entries shown
 * only on the tabs), customMenus (a user's own menu), hotCorps, insuranceProducts, mallGoods,
 * insuranceCards, claimOrders, cities, pharmacyAreas, pharmacyTypes, pharmacies, utilityCompanies,
 * utilityAccounts; pictures and pages are "res:name" values. Card bills are rows of userScores
 * (categoryId 4, cardNo), the help-line pages (14, 15, 65) rows of physicalProducts, both served by
 * other areas, as is the card payment password (AccountEndpoints). insuranceTurns counts the
 * insurance tab's "换一批" per user.
 */
class WelfareEndpoints {

    static final List<String> PHARMACY_SORTS = Arrays.asList("距离最近", "评分最高");

    static void register(StandInServer s) {
        on(s, "User/focusPicGet", c -> focusPics(c, c.num("focusPicType")));
        on(s, "User/healthMarketMenuGet", WelfareEndpoints::healthMarketMenuGet);
        on(s, "User/allServiceMenu", WelfareEndpoints::allServiceMenu);
        on(s, "User/addCustomMenu", WelfareEndpoints::addCustomMenu);
        on(s, "User/delCustomMenu", WelfareEndpoints::delCustomMenu);
        on(s, "User/userMenuAndGoodsGetV2", WelfareEndpoints::userMenuAndGoodsGetV2);
        on(s, "User/insurancePage", WelfareEndpoints::insurancePage);
        on(s, "User/mallPageV3", WelfareEndpoints::mallPageV3);
        on(s, "Product/insuranceProductGetV2", WelfareEndpoints::insuranceProductGetV2);
        on(s, "Instance/cardList", c -> c.store.where("insuranceCards", "userId", c.userId()).stream()
                .map(WelfareEndpoints::card).collect(Collectors.toList()));
        on(s, "Instance/claimOrder", WelfareEndpoints::claimOrder);
        on(s, "Instance/cardInfo", WelfareEndpoints::cardInfo);
        on(s, "User/districtCityGet", c -> c.store.where("cities", "type", c.num("type")));
        on(s, "Product/linePharmacyGet", WelfareEndpoints::linePharmacyGet);
        on(s, "Product/linePharmacyDetailGet", c -> c.store.get("pharmacies", "corpId", c.num("corpId"), "药店不存在"));
        on(s, "Product/WaterElectricityAndGasGet", WelfareEndpoints::waterElectricityAndGasGet);
        on(s, "Product/WaterElectricityAndGasAccountGet", WelfareEndpoints::waterElectricityAndGasAccountGet);
    }

    /** Registers the endpoint; "res:name" values in its answer become URLs of this server. */
    static void on(StandInServer s, String path, StandInServer.Endpoint endpoint) {
        s.on(path, c -> OutpatientEndpoints.urls(c, endpoint.handle(c)));
    }

    static List<JsonObject> focusPics(Call c, int type) {
        return c.store.where("focusPics", "focusPicType", type).stream().map(r -> {
            JsonObject pic = new JsonObject();
            pic.add("baseImageUrl", r.get("baseImageUrl"));
            pic.add("appUrlType", r.get("appUrlType"));
            return pic;
        }).collect(Collectors.toList());
    }

    /** A catalogue entry as UserMenu; id is the user's menu entry id where there is one. */
    static JsonObject userMenu(JsonObject catalogue, int id, int status) {
        JsonObject menu = new JsonObject();
        menu.addProperty("id", id);
        menu.add("name", catalogue.get("name"));
        menu.add("iconImageUrl", catalogue.get("iconImageUrl"));
        menu.add("categoryId", catalogue.get("categoryId"));
        menu.addProperty("status", status);
        return menu;
    }

    /** The user's own menu, in the order it was put together. */
    static List<JsonObject> customMenu(Call c, int userId) {
        return c.store.where("customMenus", "userId", userId).stream()
                .map(r -> userMenu(c.store.find("serviceMenus", "categoryId", r.get("categoryId").getAsInt()), r.get("id").getAsInt(), 1))
                .collect(Collectors.toList());
    }

    /** Menus of a group (0 = all). The image URL is split into baseImagePath + phoneImageUrl. */
    static Object healthMarketMenuGet(Call c) {
        c.user();
        int group = c.num("categoryId");
        List<JsonObject> rows = c.store.where("serviceMenus", r -> group == 0 || Store.is(r, "group", group));
        return Store.page(rows, c.num("pageIndex"), c.num("pageSize")).stream().map(r -> {
            String url = OutpatientEndpoints.urls(c, r.get("iconImageUrl")).getAsString();
            JsonObject menu = new JsonObject();
            menu.add("name", r.get("name"));
            menu.addProperty("baseImagePath", url.substring(0, url.lastIndexOf('/') + 1));
            menu.addProperty("phoneImageUrl", url.substring(url.lastIndexOf('/') + 1));
            menu.add("categoryId", r.get("categoryId"));
            return menu;
        }).collect(Collectors.toList());
    }

    /** The user's menu and the catalogue of the type (0 all, 2 disease, 3 health); status 1 = already in the menu. */
    static Object allServiceMenu(Call c) {
        int userId = c.userId();
        int type = c.num("type");
        List<JsonObject> mine = c.store.where("customMenus", "userId", userId);
        List<JsonObject> catalogue = c.store.where("serviceMenus", r -> type == 0 ? !Store.is(r, "group", 1) : Store.is(r, "group", type))
                .stream().map(r -> userMenu(r, 0, mine.stream().anyMatch(m -> Store.is(m, "categoryId", r.get("categoryId").getAsInt())) ? 1 : 0))
                .collect(Collectors.toList());
        JsonObject menus = new JsonObject();
        menus.add("userMenuList", StandInServer.GSON.toJsonTree(customMenu(c, userId)));
        menus.add("allServiceMenuList", StandInServer.GSON.toJsonTree(catalogue));
        return menus;
    }

    static Object addCustomMenu(Call c) {
        int userId = c.userId();
        int categoryId = c.num("categoryId");
        JsonObject catalogue = c.store.find("serviceMenus", "categoryId", categoryId);
        if (catalogue == null || Store.is(catalogue, "group", 1)) {
            throw new StandInServer.Refusal("服务不存在");
        }
        if (!c.store.where("customMenus", r -> Store.is(r, "userId", userId) && Store.is(r, "categoryId", categoryId)).isEmpty()) {
            throw new StandInServer.Refusal("该服务已在我的菜单中");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("categoryId", categoryId);
        c.store.insert("customMenus", "id", row);
        return "添加成功";
    }

    static Object delCustomMenu(Call c) {
        int userId = c.userId();
        List<JsonObject> rows = c.store.where("customMenus", r -> Store.is(r, "id", c.num("id")) && Store.is(r, "userId", userId));
        if (rows.isEmpty()) {
            throw new StandInServer.Refusal("菜单不存在");
        }
        c.store.table("customMenus").remove(rows.get(0));
        return "删除成功";
    }

    /** An insurance product as HotProdcut. */
    static JsonObject hotProduct(JsonObject r) {
        JsonObject product = new JsonObject();
        for (String key : new String[]{"productName", "briefDescription", "shopPrice", "buyNum"}) {
            product.add(key, r.get(key));
        }
        String name = r.has("goodsId") ? "res:goods_" + r.get("goodsId").getAsString() : "res:insurance_" + r.get("productId").getAsString();
        product.addProperty("mobileUrl", name + ".html");
        product.addProperty("productThumbImage", name + ".png");
        return product;
    }

    /** Welfare tab: banner, the user's menu followed by the tab-only entries (all services), hot corps and hot products. */
    static Object userMenuAndGoodsGetV2(Call c) {
        int userId = c.userId();
        List<JsonObject> menus = customMenu(c, userId);
        c.store.where("serviceMenus", "group", 1).forEach(r -> menus.add(userMenu(r, 0, 1)));
        JsonObject page = new JsonObject();
        page.add("focusPicList", StandInServer.GSON.toJsonTree(focusPics(c, 2)));
        page.add("userMenuList", StandInServer.GSON.toJsonTree(menus));
        page.add("hotCorpList", Store.array(c.store.table("hotCorps")));
        page.add("hotProdcutList", Store.array(c.store.where("insuranceProducts", "isHot", 1).stream()
                .map(WelfareEndpoints::hotProduct).collect(Collectors.toList())));
        return page;
    }

    /**
     * Insurance tab: banner, the insurance types as menu (categoryId = attrId), and three of the hot
     * products, a further three on each call ("换一批").
     */
    static Object insurancePage(Call c) {
        int userId = c.userId();
        List<JsonObject> hot = c.store.where("insuranceProducts", "isHot", 1);
        JsonObject turns = c.store.find("insuranceTurns", "userId", userId);
        if (turns == null) {
            turns = new JsonObject();
            turns.addProperty("userId", userId);
            turns.addProperty("turn", 0);
            c.store.table("insuranceTurns").add(turns);
        }
        int turn = turns.get("turn").getAsInt();
        turns.addProperty("turn", turn + 1);
        List<JsonObject> shown = new ArrayList<>();
        for (int i = 0; i < Math.min(3, hot.size()); i++) {
            shown.add(hotProduct(hot.get((turn * 3 + i) % hot.size())));
        }
        List<JsonObject> menus = new ArrayList<>();
        for (JsonObject attr : insuranceAttrs(c)) {
            JsonObject menu = new JsonObject();
            menu.add("id", attr.get("attrId"));
            menu.add("name", attr.get("attrName"));
            menu.addProperty("iconImageUrl", "res:attr_" + attr.get("attrId").getAsString() + ".png");
            menu.add("categoryId", attr.get("attrId"));
            menu.addProperty("status", 0);
            menus.add(menu);
        }
        JsonObject page = new JsonObject();
        page.add("focusPicList", StandInServer.GSON.toJsonTree(focusPics(c, 3)));
        page.add("userMenuList", Store.array(menus));
        page.add("hotCorpList", new JsonArray());
        page.add("hotProdcutList", Store.array(shown));
        return page;
    }

    static Object mallPageV3(Call c) {
        c.user();
        JsonObject page = new JsonObject();
        page.add("focusPicList", StandInServer.GSON.toJsonTree(focusPics(c, 4)));
        page.add("hotProdcutList", Store.array(c.store.table("mallGoods").stream().map(WelfareEndpoints::hotProduct).collect(Collectors.toList())));
        return page;
    }

    /** The insurance types of the stored products, once each. */
    static List<JsonObject> insuranceAttrs(Call c) {
        Map<String, JsonObject> attrs = new LinkedHashMap<>();
        for (JsonObject r : c.store.table("insuranceProducts")) {
            JsonObject attr = new JsonObject();
            attr.add("attrId", r.get("attrId"));
            attr.add("attrName", r.get("attrName"));
            attrs.putIfAbsent(r.get("attrId").getAsString(), attr);
        }
        return new ArrayList<>(attrs.values());
    }

    /**
     * Insurance products (categoryId 69, or 0 from the insurance tab) filtered by brand and type
     * (0 = any) and price label ("" or "不限" = any), paged; always with the filter options.
     */
    static Object insuranceProductGetV2(Call c) {
        int brand = c.num("supplyCorpId");
        int attr = c.num("attrId");
        String price = c.str("price") == null ? "" : c.str("price");
        List<JsonObject> all = c.store.table("insuranceProducts");
        List<JsonObject> rows = all.stream().filter(r -> (brand == 0 || Store.is(r, "supplyCorpId", brand))
                && (attr == 0 || Store.is(r, "attrId", attr))
                && (price.isEmpty() || price.equals("不限") || Store.is(r, "priceRange", price))).collect(Collectors.toList());
        Map<String, JsonObject> brands = new LinkedHashMap<>();
        for (JsonObject r : all) {
            JsonObject corp = new JsonObject();
            corp.add("supplyCorpId", r.get("supplyCorpId"));
            corp.add("supplyCorpName", r.get("supplyCorpName"));
            brands.putIfAbsent(r.get("supplyCorpId").getAsString(), corp);
        }
        JsonObject result = new JsonObject();
        result.add("products", Store.array(Store.page(rows, c.num("pageIndex"), c.num("pageSize")).stream().map(r -> {
            JsonObject product = r.deepCopy();
            product.addProperty("productImage", "res:insurance_" + r.get("productId").getAsString() + ".png");
            product.addProperty("mobileUrl", "res:insurance_" + r.get("productId").getAsString() + ".html");
            return product;
        }).collect(Collectors.toList())));
        result.add("attrs", Store.array(insuranceAttrs(c)));
        result.add("brands", Store.array(new ArrayList<>(brands.values())));
        result.add("prices", StandInServer.GSON.toJsonTree(all.stream().map(r -> r.get("priceRange").getAsString()).distinct().sorted().collect(Collectors.toList())));
        return result;
    }

    /** A card as MyInsuranceDetails: no password. */
    static JsonObject card(JsonObject r) {
        JsonObject card = r.deepCopy();
        card.remove("payPassWord");
        return card;
    }

    /** The user's card with the id the app sent. */
    static JsonObject myCard(Call c) {
        int userId = c.userId();
        List<JsonObject> rows = c.store.where("insuranceCards", r -> Store.is(r, "cardId", c.num("cardId")) && Store.is(r, "userId", userId));
        if (rows.isEmpty()) {
            throw new StandInServer.Refusal("保险卡不存在");
        }
        return rows.get(0);
    }

    static Object claimOrder(Call c) {
        int cardId = myCard(c).get("cardId").getAsInt();
        List<JsonObject> rows = PersonalEndpoints.newest(c.store.where("claimOrders", "cardId", cardId), "paidTime");
        return Store.page(rows, c.num("pageIndex"), c.num("pageSize"));
    }

    static Object cardInfo(Call c) {
        JsonObject card = c.store.get("insuranceCards", "cardNo", c.need("cardNo", "卡号不能为空"), "保险卡不存在");
        JsonObject info = new JsonObject();
        for (String key : new String[]{"policyNo", "instanceCorpName", "period", "corpName", "trueName", "mobile", "email", "frozenAmount"}) {
            info.add(key, card.get(key));
        }
        info.add("balanceAmouint", card.get("balanceAmount"));
        return info;
    }

    /** Great-circle distance in km. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /**
     * Pharmacies of the city, filtered by area (supplyCorpId) and type (attrId), sorted by distance
     * from lat/lng or by score ("评分最高"), paged; with banner and filter options.
     */
    static Object linePharmacyGet(Call c) {
        String cityNo = c.str("cityNo");
        int area = c.num("supplyCorpId");
        int type = c.num("attrId");
        double lat = Double.parseDouble(c.need("lat", "缺少位置"));
        double lng = Double.parseDouble(c.need("lng", "缺少位置"));
        List<JsonObject> rows = c.store.where("pharmacies", r -> Store.is(r, "cityNo", cityNo)
                && (area == 0 || Store.is(r, "areaId", area)) && (type == 0 || Store.is(r, "attrId", type)));
        Comparator<JsonObject> order = "评分最高".equals(c.str("price"))
                ? Comparator.comparing((JsonObject r) -> -r.get("evaluate").getAsDouble())
                : Comparator.comparing((JsonObject r) -> distance(lat, lng, r.get("lat").getAsDouble(), r.get("lng").getAsDouble()));
        rows.sort(order);
        JsonObject result = new JsonObject();
        result.add("focusPicList", StandInServer.GSON.toJsonTree(focusPics(c, 5)));
        result.add("pharmacyList", Store.array(Store.page(rows, c.num("pageIndex"), c.num("pageSize")).stream().map(r -> {
            JsonObject pharmacy = new JsonObject();
            for (String key : new String[]{"corpId", "corpName", "address"}) {
                pharmacy.add(key, r.get(key));
            }
            pharmacy.addProperty("distanceFormat", String.format("%.1fkm", distance(lat, lng, r.get("lat").getAsDouble(), r.get("lng").getAsDouble())));
            return pharmacy;
        }).collect(Collectors.toList())));
        result.add("attrs", Store.array(c.store.table("pharmacyTypes")));
        result.add("areas", Store.array(c.store.where("pharmacyAreas", "cityNo", cityNo).stream().map(r -> {
            JsonObject a = r.deepCopy();
            a.remove("cityNo");
            return a;
        }).collect(Collectors.toList())));
        result.add("sorts", StandInServer.GSON.toJsonTree(PHARMACY_SORTS));
        return result;
    }

    static Object waterElectricityAndGasGet(Call c) {
        List<JsonObject> rows = c.store.where("utilityCompanies", r -> Store.is(r, "projectId", c.str("projectId"))
                && Store.is(r, "province", c.str("province")) && Store.is(r, "city", c.str("city")));
        JsonObject result = new JsonObject();
        result.add("items", Store.array(rows.stream().map(r -> {
            JsonObject item = new JsonObject();
            item.add("companyName", r.get("companyName"));
            item.add("itemId", r.get("itemId"));
            return item;
        }).collect(Collectors.toList())));
        return result;
    }

    /** The amount due on an account of the company. */
    static Object waterElectricityAndGasAccountGet(Call c) {
        c.store.get("utilityCompanies", "itemId", c.need("itemId", "请选择缴费单位"), "缴费单位不存在");
        List<JsonObject> rows = c.store.where("utilityAccounts", r -> Store.is(r, "itemId", c.str("itemId"))
                && Store.is(r, "account", c.need("account", "请填写缴费号码")));
        if (rows.isEmpty()) {
            throw new StandInServer.Refusal("未查询到该户号的欠费信息");
        }
        return rows;
    }
}
