/*
 * Drives ServiceOrderActivity, ServiceOrderDetailActivity and OrderCommentActivity against the
 * test server after reseed of serviceOrders, orderComments and users. Orders are created through
 * the server's create endpoint, and the list opens on a status tab chosen with orderStatusIndex.
 * The helper waits until the list shows the expected number of rows. Rows are found by order id
 * through the adapter, not by position, so the tests do not rely on sort order. Each action taps
 * the captioned button inside that row, then checks the toast, the row's status label and the
 * stored orderStatus.
 */
package com.garronix.haohehealth.physical;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.ServiceOrder;
import com.garronix.haohehealth.ui.OrderCommentActivity;
import com.garronix.haohehealth.ui.PayHealthPhysicalOrderActivity;
import com.garronix.haohehealth.ui.PhysicalTeamActivity;
import com.garronix.haohehealth.ui.ServiceOrderActivity;
import com.garronix.haohehealth.ui.ServiceOrderDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Service orders of every category (ServiceOrderActivity), an order's detail and rating an order. */
public class ServiceOrdersTest extends PhysicalTestCase {

    @Before
    public void signInWithSeededOrders() throws Exception {
        reseed("serviceOrders", "orderComments", "users");
        signIn("13800000001");
    }

    private static long create(String product) throws Exception {
        // The product string is spliced after productId, so "204,hospitalId:303" also sets the
        // hospital. The new id is read from data.orderId in the reply.
        JsonObject answer = post("Product/physicalOrderSeviceCreate", new Gson().fromJson(
                "{productNumber:1,bookDate:'2099-01-05',familyId:1,productId:" + product + "}", JsonObject.class));
        return answer.getAsJsonObject("data").get("orderId").getAsLong();
    }

    /** The list as MyselfFragment's order rows open it: "orderStatusIndex" 0–4. */
    private static ServiceOrderActivity orders(int tab, int rows) {
        ServiceOrderActivity activity = Robolectric.buildActivity(ServiceOrderActivity.class,
                new Intent(app(), ServiceOrderActivity.class).putExtra("orderStatusIndex", tab)).setup().get();
        // Waits for exactly that many rows, so each caller states how many rows the tab should
        // hold.
        waitUntil(() -> count(list(activity)) == rows);
        return activity;
    }

    private static ListView list(ServiceOrderActivity activity) {
        return activity.findViewById(R.id.lv_serviceOrder);
    }

    /** The row of the order, by its id. */
    private static View rowOf(ServiceOrderActivity activity, long orderId) {
        ListView list = list(activity);
        // Scans the adapter items for the id and returns the matching row view. An absent id fails
        // the test with an AssertionError that names the order.
        for (int i = 0; i < count(list); i++) {
            if (((ServiceOrder) rows(list).getItem(i)).getOrderId() == orderId) return row(list, i);
        }
        throw new AssertionError("no row of order " + orderId);
    }

    private static void action(ServiceOrderActivity activity, long orderId, String caption) {
        tap(withText(rowOf(activity, orderId), caption));
    }

    @Test
    public void ordersByTabWithCancelPayDeleteConfirmAndCall() throws Exception {
        // Two new unpaid orders plus four seeded ones make six rows on tab 0.
        long unpaid = create("204,hospitalId:303"), second = create("201,hospitalId:301");
        ServiceOrderActivity activity = orders(0, 6);
        assertEquals("待付款", text(rowOf(activity, unpaid), R.id.tv_orderStatusName));
        assertEquals("洁牙护理套餐", text(rowOf(activity, unpaid), R.id.tv_productName));

        action(activity, unpaid, "取消订单");
        confirm();
        // Cancel goes through a confirm dialog. Delete and confirm-complete below act without
        // confirm().
        waitUntil(() -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, order(unpaid).get("orderStatus").getAsInt());
        waitUntil(() -> text(rowOf(activity, unpaid), R.id.tv_orderStatusName).equals("已取消"));

        action(activity, 1004, "删除订单");
        waitUntil(() -> count(list(activity)) == 5);
        assertEquals("删除订单成功", ShadowToast.getTextOfLatestToast());
        assertNull(order(1004));

        action(activity, 1001, "确认完成");
        waitUntil(() -> text(rowOf(activity, 1001), R.id.tv_orderStatusName).equals("待评价"));
        assertEquals("订单确认成功", ShadowToast.getTextOfLatestToast());
        // Confirm-complete stores status 10, which the row shows as awaiting a rating.
        assertEquals(10, order(1001).get("orderStatus").getAsInt());

        // Status 4 puts 1002 on the tv_index_yuyue tab. Granting CALL_PHONE lets the call button
        // start ACTION_CALL.
        order(1002).addProperty("orderStatus", 4);
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(activity.findViewById(R.id.tv_index_yuyue));
        waitUntil(() -> count(list(activity)) == 1);
        action(activity, 1002, "电话咨询");
        assertEquals(Intent.ACTION_CALL, shadowOf(activity).getNextStartedActivity().getAction());

        tap(activity.findViewById(R.id.tv_index_pay));
        // The pay tab must hold only the second order, because the first was cancelled.
        waitUntil(() -> count(list(activity)) == 1 && ((ServiceOrder) rows(list(activity)).getItem(0)).getOrderId() == second);
        action(activity, second, "去付款");
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayHealthPhysicalOrderActivity.class.getName(), pay.getComponent().getClassName());
        // The pay intent carries the order's class name as "type" along with the order itself, and
        // the list finishes.
        assertEquals(ServiceOrder.class.getName(), pay.getStringExtra("type"));
        assertEquals(second, ((ServiceOrder) pay.getSerializableExtra("order")).getOrderId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rebuyingATeamBookingCarriesTheOrder() {
        // Status 6 puts 1002 on tab 4, where rebuying starts PhysicalTeamActivity with the order
        // id and product 207.
        order(1002).addProperty("orderStatus", 6);
        ServiceOrderActivity activity = orders(4, 1);
        action(activity, 1002, "重新购买");
        Intent team = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhysicalTeamActivity.class.getName(), team.getComponent().getClassName());
        assertEquals(1002, team.getIntExtra("orderId", 0));
        assertEquals(207, team.getIntExtra("productId", 0));
    }

    @Test
    public void detailShowsTheOrderAndChangesTheExamDate() throws Exception {
        long booked = create("202,hospitalId:302");
        // Paying through orderPayment moves the new order onto tab 2, beside two other orders.
        post("Product/orderPayment", new Gson().fromJson("{paymentNames:'fuli_score',orderId:" + booked + "}", JsonObject.class));
        ServiceOrderActivity list = orders(2, 3);
        tap(rowOf(list, booked).findViewById(R.id.ll_detail));
        ServiceOrderDetailActivity detail = next(list, ServiceOrderDetailActivity.class);
        // The detail loads its order asynchronously, so the test waits on the status label.
        waitUntil(() -> text(detail, R.id.tv_orderStatesName).equals("待体检"));
        assertEquals("中老年深度体检套餐", text(detail, R.id.tv_productName));
        assertEquals("2099-01-05", text(detail, R.id.tv_bookingDate));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_changeBookingDate).getVisibility());

        // product 202 books on the server's dates
        tap(detail.findViewById(R.id.tv_changeBookingDate));
        // The date popup opens after a reply, so the test waits for the popup and its id_date
        // view, then confirms the default choice.
        waitUntil(() -> popup() != null && popup().findViewById(R.id.id_date) != null);
        tap(popup().findViewById(R.id.btn_confirm));
        waitUntil(() -> "修改日期成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored booking time must differ from the one the order was created with and must
        // match the screen.
        String date = order(booked).get("BookingTime").getAsString();
        assertTrue(!date.equals("2099-01-05"));
        assertEquals(date, text(detail, R.id.tv_bookingDate));
    }

    @Test
    public void changingTheDateNeedsADay() {
        // a dentistry order awaiting confirmation picks its date on the calendar
        order(1004).addProperty("orderStatus", 4);
        // The detail is opened directly by orderId, passed as a long extra.
        ServiceOrderDetailActivity detail = Robolectric.buildActivity(ServiceOrderDetailActivity.class,
                new Intent(app(), ServiceOrderDetailActivity.class).putExtra("orderId", 1004L)).setup().get();
        waitUntil(() -> detail.findViewById(R.id.tv_changeBookingDate).getVisibility() == View.VISIBLE);
        tap(detail.findViewById(R.id.tv_changeBookingDate));
        // Tapping change shows the one-working-day notice before the calendar popup.
        assertEquals("请提前1个工作日预约", ShadowToast.getTextOfLatestToast());
        tap(popup().findViewById(R.id.tv_confirm));
        // Confirming without a chosen day is refused, and the stored booking time keeps its seeded
        // value.
        waitUntil(() -> "失败: 请选择预约日期".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2023-11-28", order(1004).get("BookingTime").getAsString());
    }

    @Test
    public void rateAnOrder() {
        // Tab 3 holds only order 1003, which offers a rating.
        ServiceOrderActivity list = orders(3, 1);
        action(list, 1003, "去评价");
        OrderCommentActivity activity = next(list, OrderCommentActivity.class);
        ((RadioButton) activity.findViewById(R.id.rb_bookingFail)).setChecked(true);
        ((EditText) activity.findViewById(R.id.et_reason)).setText("医院排队太久");
        ((EditText) activity.findViewById(R.id.et_commentContent)).setText("服务态度很好");
        tap(activity.findViewById(R.id.tv_submit));
        waitUntil(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceOrderActivity.class.getName(), back.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP returns to a ServiceOrderActivity already on the back stack and
        // closes the screens above it.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Rating stores status 6 and a comment row keyed by order id. The checked rb_bookingFail
        // is stored as isSuccessBooking 0.
        assertEquals(6, order(1003).get("orderStatus").getAsInt());
        JsonObject comment = server.store.find("orderComments", "orderId", 1003);
        assertEquals("服务态度很好", comment.get("commentContent").getAsString());
        assertEquals(0, comment.get("isSuccessBooking").getAsInt());

        // a second rating of the same order is refused
        tap(activity.findViewById(R.id.tv_submit));
        // The same form submitted again is refused with a failure toast.
        waitUntil(() -> "失败该订单不能评价".equals(ShadowToast.getTextOfLatestToast()));
    }
}
