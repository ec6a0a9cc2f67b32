/*
 * Checks the bookings list and a booking's detail screen against orders seeded straight into the
 * server store. The test clears the service and outpatient order tables and adds four rows, of
 * which the list is expected to show two. It then checks each row's date tip, product, weekday,
 * joined services and hospital. A refresh must not duplicate rows. Tapping a row's detail link
 * starts the detail screen, whose person fields come either from the chosen family member or from
 * the signed-in user.
 */
package com.garronix.haohehealth.personal;

import android.widget.ListView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.ui.BookingManagerActivity;
import com.garronix.haohehealth.ui.BookingManagerDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.time.LocalDate;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My bookings (BookingManagerActivity) and one booking's details (BookingManagerDetailActivity). */
public class BookingTest extends PersonalTestCase {

    /**
     * Gson's parseString reads the unquoted keys and single-quoted strings used below, and
     * getAsJsonObject throws if the text is not an object.
     */
    private static JsonObject order(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    /** The details the row's link opens. */
    private static BookingManagerDetailActivity detail(BookingManagerActivity activity, android.view.View row) {
        // Tapping the link only records the started intent under Robolectric, so the detail screen
        // is built from that intent and taken through setup (create, start, resume).
        tap(row.findViewById(R.id.ll_detail));
        return Robolectric.buildActivity(BookingManagerDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void bookingsByDateThenOneBookingsDetails() throws Exception {
        signIn("13800000001");
        // bookings are the service and outpatient orders that have a date (cancelled or undated ones left out)
        server.store.table("serviceOrders").clear();
        server.store.table("diagOrders").clear();
        // The shared prefix ends in a comma, so each row appends its own orderId, orderStatus,
        // BookingTime and closing brace.
        String exam = "{userId: 1, categoryId: 20, hospitalId: 301, hospitalName: '示例体检中心', trueName: '张三', orderMoney: 299,"
                + " products: [{productName: '入职体检套餐', supplyCorpName: '示例体检中心', productImage: 'res:p.png'}],";
        server.store.table("serviceOrders").add(order(exam + "orderId: 1, orderStatus: 5, BookingTime: '" + LocalDate.now().plusDays(3) + "'}"));
        // Dated today, so only its status can keep it out of the two rows expected below.
        server.store.table("serviceOrders").add(order(exam + "orderId: 2, orderStatus: 3, BookingTime: '" + LocalDate.now() + "'}"));
        server.store.table("serviceOrders").add(order(exam + "orderId: 3, orderStatus: 2, BookingTime: ''}"));
        server.store.table("diagOrders").add(order("{orderId: 4, userId: 1, categoryId: 17, orderStatus: 2, diagTime: '2025-12-01',"
                + " hospitalName: '示例第一医院', diagUser: '张建国', familyId: 1, orderMoney: 500, diagRemark: '上午就诊',"
                + " products: [{productName: '专家门诊预约', supplyCorpName: '示例医疗服务有限公司', productImage: 'res:p.png'}],"
                + " services: [{serviceName: '全程陪诊', totalPrice: 200}, {serviceName: '取送报告', totalPrice: 50}]}"));
        BookingManagerActivity activity = Robolectric.buildActivity(BookingManagerActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_yuyue);
        // Row 0 is the exam three days ahead and row 1 the past outpatient order; the two other
        // service orders are not shown.
        waitUntil(() -> count(list) == 2);
        assertEquals("将在3天后", text(row(list, 0), R.id.tv_bookingTimeTip));
        assertEquals("入职体检套餐", text(row(list, 0), R.id.tv_productName));
        assertEquals("已过期", text(row(list, 1), R.id.tv_bookingTimeTip));
        assertEquals("12-01", text(row(list, 1), R.id.tv_bookingTimeFormat));
        assertEquals("周一", text(row(list, 1), R.id.tv_week));
        // The two service names are joined by a hyphen in the order the services array lists them.
        assertEquals("全程陪诊-取送报告", text(row(list, 1), R.id.tv_serviceFee));
        assertEquals("示例第一医院", text(row(list, 1), R.id.tv_address));

        // a pull to refresh shows the same bookings once
        activity.onRefresh();
        // Advancing the main looper by 2.5 s runs any delayed reload before the count is checked;
        // a count of 2, not 4, means the reload replaces the rows.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        settle();
        assertEquals(2, count(list));

        BookingManagerDetailActivity detail = detail(activity, row(list, 1));
        assertEquals("2025-12-01", text(detail, R.id.tv_bookingTimeFormats));
        assertEquals("已过期", text(detail, R.id.tv_bookingTimeTip));
        // Only the orderMoney of 500 is shown, without the 200 and 50 of the services.
        assertEquals("500", text(detail, R.id.tv_showPrice));
        assertEquals("示例第一医院", text(detail, R.id.tv_hospitalName));
        // Sex, marriage and ID come from the family member with familyId 1, none of which is in
        // the order row.
        assertEquals("张建国", text(detail, R.id.tv_trueName));
        assertEquals("男", text(detail, R.id.tv_sex));
        assertEquals("已婚", text(detail, R.id.tv_isMarried));
        assertEquals("110101196001010038", text(detail, R.id.tv_idCard));
        assertEquals("上午就诊", text(detail, R.id.tv_bookingDesc));

        // the exam booked with no family member: the signed-in user's details and the store's phone
        BookingManagerDetailActivity own = detail(activity, row(list, 0));
        assertEquals("男", text(own, R.id.tv_sex));
        assertEquals("13800000001", text(own, R.id.tv_phone));
        assertEquals("110101199001010015", text(own, R.id.tv_idCard));
        assertEquals("021-62170301", text(own, R.id.tv_supplyPhone));
    }
}
