/*
 * Exercises MyPhysicalOrdersActivity, PhysicalOrderDetailActivity and PhysicalYuyueActivity
 * against the test server's serviceOrders table. Orders come either from the server's create
 * endpoint or from cloning seeded order 1004 under another id and status. The list opens on a tab
 * chosen through the currTabIndex extra. Each action is taken by tapping the row button that
 * carries its caption and then confirming the dialog. Results are checked both on screen and in
 * the stored row, looked up by order id. booking() reaches the booking screen the way the list
 * does, so both booking tests start from paid order 1001.
 */
package com.garronix.haohehealth.physical;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.PhysicalOrder;
import com.garronix.haohehealth.ui.MyFamilyUsersActivity;
import com.garronix.haohehealth.ui.MyPhysicalOrdersActivity;
import com.garronix.haohehealth.ui.PayHealthPhysicalOrderActivity;
import com.garronix.haohehealth.ui.PhysicalHospitalActivity;
import com.garronix.haohehealth.ui.PhysicalOrderDetailActivity;
import com.garronix.haohehealth.ui.PhysicalYuyueActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My physical-exam orders (MyPhysicalOrdersActivity), an order's detail, and booking a paid order's exam. */
public class PhysicalOrdersTest extends PhysicalTestCase {

    @Before
    public void signInWithSeededOrders() throws Exception {
        reseed("serviceOrders");
        signIn("13800000001");
    }

    /** A copy of seeded order 1004 (a cancelled dentistry order) under a new id and status. */
    private static long orderWithStatus(long id, int status) {
        // deepCopy leaves the seeded row untouched. The copy is appended straight to the store's
        // table, bypassing the create endpoint.
        JsonObject row = order(1004).deepCopy();
        row.addProperty("orderId", id);
        row.addProperty("orderStatus", status);
        server.store.table("serviceOrders").add(row);
        return id;
    }

    /** The list as PhysicalYuyueActivity opens it after a booking: "currTabIndex". */
    private static MyPhysicalOrdersActivity orders(int tab) {
        MyPhysicalOrdersActivity activity = Robolectric.buildActivity(MyPhysicalOrdersActivity.class,
                new Intent(app(), MyPhysicalOrdersActivity.class).putExtra("currTabIndex", tab)).setup().get();
        // The condition asks for no particular number of rows, so callers wait for the count they
        // expect.
        waitUntil(() -> count(list(activity)) >= 0);
        return activity;
    }

    private static ListView list(MyPhysicalOrdersActivity activity) {
        return activity.findViewById(R.id.list_view);
    }

    /** Row i's button with the caption, then the confirm dialog's OK if one opens. */
    private static void rowButton(ListView list, int i, String caption) {
        // withText searches the row's view tree for a TextView whose text equals the caption, so
        // it also finds buttons built in code. It returns null when nothing matches.
        tap(withText(row(list, i), caption));
    }

    private static long orderId(ListView list, int i) {
        // Reads the id from the adapter item behind row i, not from the screen.
        return ((PhysicalOrder) rows(list).getItem(i)).getOrderId();
    }

    @Test
    public void ordersByTabWithCancelPayBookAndDelete() throws Exception {
        // Each string is spliced into the JSON after productId, so "201,hospitalId:301" sets both
        // product 201 and hospital 301. Two unpaid orders are created through the app's own
        // endpoint.
        for (String product : new String[]{"201,hospitalId:301", "204,hospitalId:303"}) {
            post("Product/physicalOrderSeviceCreate", new Gson().fromJson(
                    "{productNumber:1,bookDate:'2099-01-05',familyId:1,productId:" + product + "}", JsonObject.class));
        }
        MyPhysicalOrdersActivity activity = orders(0);
        ListView list = list(activity);
        // Five rows on the first tab: the two new orders plus three seeded ones.
        waitUntil(() -> count(list) == 5);
        // Row 0 is the unpaid order for product 204.
        long unpaid = orderId(list, 0);
        assertEquals("待付款", text(row(list, 0), R.id.tvOrderStatus));
        assertEquals("洁牙护理套餐", text(row(list, 0), R.id.tvProductName));

        rowButton(list, 0, "取消订单");
        confirm();
        // The cancel reply arrives asynchronously, so the test waits for its toast before it
        // checks the row.
        waitUntil(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // the row on screen (list position 1, after the header), wherever the list is scrolled
        assertEquals("已取消", text(list.getChildAt(1 - list.getFirstVisiblePosition()), R.id.tvOrderStatus));
        // Also checked through row() and in the store, where the cancelled order has status 3.
        assertEquals("已取消", text(row(list, 0), R.id.tvOrderStatus));
        assertEquals(3, order(unpaid).get("orderStatus").getAsInt());

        // After the cancel, row 2 is seeded order 1004, which offers delete. Confirming drops the
        // list to four rows and removes the order from the store.
        rowButton(list, 2, "删除订单");
        confirm();
        waitUntil(() -> count(list) == 4);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(order(1004));

        // After the delete, row 3 is paid order 1001. Its book button starts PhysicalYuyueActivity
        // with the order as currOrder.
        rowButton(list, 3, "立即预约");
        Intent booking = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhysicalYuyueActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals(1001, ((PhysicalOrder) booking.getSerializableExtra("currOrder")).getOrderId());

        ((RadioGroup) activity.findViewById(R.id.order_tab_group)).check(R.id.order_tab_nopayed);
        // Idling the main looper lets the tab switch's fragment work run before the fragment is
        // looked up by its tag.
        shadowOf(getMainLooper()).idle();
        ListView unpaidTab = activity.getSupportFragmentManager().findFragmentByTag("待付款").getView().findViewById(R.id.list_view);
        // Only the product 201 order is still unpaid, because the other one was cancelled above.
        waitUntil(() -> count(unpaidTab) == 1);
        rowButton(unpaidTab, 0, "立即付款");
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayHealthPhysicalOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("基础入职体检套餐", ((PhysicalOrder) pay.getSerializableExtra("order")).getProducts().get(0).getProductName());
        // The pay screen also gets the tab the list was on, 1 for the unpaid tab.
        assertEquals(1, pay.getIntExtra("mCurIndex", -1));
    }

    @Test
    public void finishedAndClosedOrdersCanBeDeleted() {
        // Clones of 1004 with statuses 6 and 7, which together with the seeded rows give five
        // rows. Both clones must offer delete.
        orderWithStatus(1011, 6);
        orderWithStatus(1012, 7);
        MyPhysicalOrdersActivity activity = orders(0);
        ListView list = list(activity);
        waitUntil(() -> count(list) == 5);
        // Row 1 is 1011 and, once it is gone, row 0 is 1012, as the store checks show. Afterwards
        // 1004 heads the list.
        rowButton(list, 1, "删除订单");
        confirm();
        waitUntil(() -> count(list) == 4);
        assertNull(order(1011));
        rowButton(list, 0, "删除订单");
        confirm();
        waitUntil(() -> count(list) == 3);
        assertNull(order(1012));
        assertEquals(1004, orderId(list, 0));
    }

    @Test
    public void detailCancelsAnUnpaidOrderAndDeletesAFinishedOne() {
        // 1011 is a finished clone, and seeded 1004 is set to status 1 so that its detail offers
        // cancel. The list then shows four rows.
        orderWithStatus(1011, 6);
        order(1004).addProperty("orderStatus", 1);
        MyPhysicalOrdersActivity activity = orders(0);
        ListView list = list(activity);
        waitUntil(() -> count(list) == 4);
        // performItemClick takes the list position, which is the adapter index plus one because of
        // the header. Position 2 therefore opens row 1, order 1004.
        list.performItemClick(row(list, 1), 2, 0);
        PhysicalOrderDetailActivity detail = next(activity, PhysicalOrderDetailActivity.class);
        assertEquals("瑞尔齿科陆家嘴诊所", text(detail, R.id.tv_Hospital));
        assertEquals("SO202311201004", text(detail, R.id.tv_OrderSN));
        tap(withText(detail.findViewById(R.id.tab_operButtons), "取消订单"));
        confirm();
        waitUntil(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已取消", text(detail, R.id.tvTitle));
        // coming back to the screen keeps the cancelled order's buttons
        getInstrumentation().callActivityOnResume(detail);
        assertNull(withText(detail.findViewById(R.id.tab_operButtons), "取消订单"));
        // Going back finishes with result code 1 and hands the updated order, now status 3, back
        // as reOrder.
        tap(detail.findViewById(R.id.line_back));
        assertEquals(1, shadowOf(detail).getResultCode());
        assertEquals(3, ((PhysicalOrder) shadowOf(detail).getResultIntent().getSerializableExtra("reOrder")).getOrderStatus());

        // Position 1 is row 0, the finished clone 1011. Deleting it from the detail finishes with
        // result code 0 and returns the list position in the "position" extra.
        list.performItemClick(row(list, 0), 1, 0);
        PhysicalOrderDetailActivity finished = next(activity, PhysicalOrderDetailActivity.class);
        tap(withText(finished.findViewById(R.id.tab_operButtons), "删除订单"));
        confirm();
        waitUntil(finished::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(finished).getResultCode());
        assertEquals(1, shadowOf(finished).getResultIntent().getIntExtra("position", -1));
        assertNull(order(1011));
    }

    /** PhysicalYuyueActivity as the list's 立即预约 starts it, for paid order 1001 on the 待预约 tab. */
    private static PhysicalYuyueActivity booking() {
        // Tab 2 holds only paid order 1001.
        MyPhysicalOrdersActivity activity = orders(2);
        ListView list = list(activity);
        waitUntil(() -> count(list) == 1);
        rowButton(list, 0, "立即预约");
        return next(activity, PhysicalYuyueActivity.class);
    }

    @Test
    public void bookThePaidOrdersExam() {
        PhysicalYuyueActivity activity = booking();
        tap(activity.findViewById(R.id.line_physicalMan));
        Intent members = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyFamilyUsersActivity.class.getName(), members.getComponent().getClassName());
        // Result code 2 with the member extras, as the member list would return them.
        shadowOf(activity).receiveResult(members, 2, new Intent().putExtra("memberId", 1L)
                .putExtra("memberName", "张建国").putExtra("memberPhone", "13900000001"));
        assertEquals("张建国  13900000001", text(activity, R.id.tv_physicalMan));

        tap(activity.findViewById(R.id.line_Hospital));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        PhysicalHospitalActivity hospitals = Robolectric.buildActivity(PhysicalHospitalActivity.class, pick).setup().get();
        ListView lv = hospitals.findViewById(R.id.lv_hospital);
        waitUntil(() -> count(lv) == 2);
        // Choosing the second hospital finishes PhysicalHospitalActivity at once. Its result code
        // and intent are then copied back into the booking screen by hand.
        lv.performItemClick(row(lv, 1), 1, 1);
        assertTrue(hospitals.isFinishing());
        shadowOf(activity).receiveResult(pick, shadowOf(hospitals).getResultCode(), shadowOf(hospitals).getResultIntent());
        assertEquals("美年大健康徐汇分院", text(activity, R.id.tv_Hospital));

        tap(activity.findViewById(R.id.line_physicalTime));
        // pickDate returns the chosen day formatted with %tF (yyyy-MM-dd), which is compared with
        // the stored BookingTime.
        String date = pickDate(10);
        tap(activity.findViewById(R.id.btnSubmit));
        waitUntil(activity::isFinishing);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyPhysicalOrdersActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(2, list.getIntExtra("currTabIndex", -1));
        JsonObject order = order(1001);
        // Booking moves the order from status 2 to 5 and stores hospital 302, the second row
        // picked above.
        assertEquals(5, order.get("orderStatus").getAsInt());
        assertEquals(302, order.get("hospitalId").getAsInt());
        assertEquals(date, order.get("BookingTime").getAsString());
        assertEquals("张建国", order.get("trueName").getAsString());
    }

    @Test
    public void bookingNeedsExamineeHospitalAndADateAWeekAway() {
        PhysicalYuyueActivity activity = booking();
        tap(activity.findViewById(R.id.btnSubmit));
        assertEquals("请选择体检人", ShadowToast.getTextOfLatestToast());
        tap(activity.findViewById(R.id.line_physicalMan));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 2,
                new Intent().putExtra("memberId", 1L).putExtra("memberName", "张建国").putExtra("memberPhone", ""));
        tap(activity.findViewById(R.id.btnSubmit));
        assertEquals("请选择医院", ShadowToast.getTextOfLatestToast());
        tap(activity.findViewById(R.id.line_physicalTime));
        // Three days out is refused: the time field stays empty and the stored order keeps status
        // 2.
        pickDate(3);
        assertEquals("请提前7天预约", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.tv_physicalTime));
        assertEquals(2, order(1001).get("orderStatus").getAsInt());
    }
}
