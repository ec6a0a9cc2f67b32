/*
 * Exercises the outpatient order list and its detail screen under Robolectric. Each action is
 * checked twice: once on screen, and once against the server store's "diagOrders" rows. The
 * helpers build the list screen, switch tabs, find a row's button by its label, confirm the newest
 * dialog and read an order's stored status. The tests cover listing by tab and by category, paying
 * the unpaid order, the cancel, delete and call actions from the list, and the same actions from
 * the detail screen. In the detail-screen cases, the detail's result is handed back to the list by
 * hand.
 */
package com.garronix.haohehealth.outpatient;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.DiagOrder;
import com.garronix.haohehealth.ui.DiagOrderDetailActivity;
import com.garronix.haohehealth.ui.MyMenZhenOrdersActivity;
import com.garronix.haohehealth.ui.PayHealthPhysicalOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * My outpatient orders (MyMenZhenOrdersActivity, which no screen starts: the host starts it as the
 * manifest lets it): tabs, the row actions cancel / pay / delete / call, and the order's detail
 * (DiagOrderDetailActivity). Seeded orders of user 1, newest first: 5005 待付款, 5004 paid,
 * 5003 cancelled, 5002 awaiting customer service, 5001 finished.
 */
public class MenZhenOrdersTest extends OutpatientTestCase {

    private static MyMenZhenOrdersActivity orders(Intent intent) {
        // setup() takes the activity through create, start and resume, so the list request has
        // been issued before the wait begins.
        MyMenZhenOrdersActivity activity = Robolectric.buildActivity(MyMenZhenOrdersActivity.class, intent).setup().get();
        // The null check comes first, so count is never given a missing list. The ">= 0" test adds
        // no row requirement, so callers that need particular rows wait for them separately.
        waitUntil(() -> activity.findViewById(R.id.list_view) != null && count(list(activity)) >= 0);
        return activity;
    }

    private static ListView list(MyMenZhenOrdersActivity activity) {
        return activity.findViewById(R.id.list_view);
    }

    private static void tab(MyMenZhenOrdersActivity activity, int tab, int rows) {
        ((RadioButton) ((RadioGroup) activity.findViewById(R.id.order_tab_group)).getChildAt(tab)).setChecked(true);
        // The wait is for an exact row count, because the previous tab's rows can still be listed
        // right after the button is checked.
        waitUntil(() -> count(list(activity)) == rows);
    }

    /** The button of the row with the text. */
    private static Button button(View row, String text) {
        // Matches on the exact label, so several buttons in one row, such as 取消订单 and 删除订单, are
        // told apart. The cast assumes that a match exists.
        return (Button) find(row, v -> v instanceof Button && text.equals(((Button) v).getText().toString()));
    }

    /** Confirms the dialog shown last. */
    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static int status(long orderId) {
        // This dereferences the stored row directly, so it is only usable for orders still in the
        // table. A deleted order gives null from stored, as the delete checks below assert.
        return stored("diagOrders", "orderId", orderId).get("orderStatus").getAsInt();
    }

    @Test
    public void ordersAreListedByTabAndCategory() {
        MyMenZhenOrdersActivity activity = orders(new Intent(app(), MyMenZhenOrdersActivity.class));
        ListView list = list(activity);
        // With no category and tab 0, all five seeded orders are listed.
        assertEquals(5, count(list));
        // Row 0 is the newest order, 5005, so its unpaid status, hospital, price and service are
        // what appear here.
        View first = row(list, 0);
        assertEquals("待付款", text(first, R.id.tvOrderStatus));
        assertEquals("专家特需门诊（主任医师）", text(first, R.id.tvProductName));
        assertEquals("北京协和医院", text(first, R.id.tv_hospitalName));
        assertEquals("￥1000.00", text(first, R.id.tvShijiPrice));
        assertEquals("全程陪诊", text(first, R.id.tv_serverName));
        // Row 3 is order 5002, the one awaiting customer service, which offers the contact button.
        assertEquals("联系客服", button(row(list, 3), "联系客服").getText().toString());

        tab(activity, 1, 1);
        // The adapter item is the DiagOrder itself, so the order number is read from the data
        // rather than from a view.
        assertEquals("D201905015005", ((DiagOrder) rows(list(activity)).getItem(0)).getOrderSn());
        tab(activity, 2, 1);
        assertEquals("深圳市人民医院", text(row(list(activity), 0), R.id.tv_hospitalName));

        // The categoryId extra of 17 changes both the title and the listing, narrowing it to two
        // orders.
        MyMenZhenOrdersActivity surgery = orders(new Intent(app(), MyMenZhenOrdersActivity.class).putExtra("categoryId", 17));
        assertEquals("住院安排订单", text(surgery, R.id.tvTitle));
        assertEquals(2, count(list(surgery)));

        // The currTabIndex extra opens directly on tab 1, giving the same single row as tapping
        // that tab.
        MyMenZhenOrdersActivity unpaid = orders(new Intent(app(), MyMenZhenOrdersActivity.class).putExtra("currTabIndex", 1));
        assertEquals(1, count(list(unpaid)));
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheList() {
        MyMenZhenOrdersActivity activity = orders(new Intent(app(), MyMenZhenOrdersActivity.class));
        tap(button(row(list(activity), 0), "立即付款"));
        // The list's pay button leads to the same payment screen used for health physical orders,
        // carrying order 5005.
        PayHealthPhysicalOrderActivity pay = next(activity, PayHealthPhysicalOrderActivity.class);
        assertEquals("D201905015005", text(pay, R.id.tv_orderSn));
        ((RadioButton) pay.findViewById(R.id.rb_score)).setChecked(true);
        tap(pay.findViewById(R.id.btn_pay));
        ((android.widget.EditText) popup().findViewById(R.id.et_payPassword)).setText("123456");
        tap(popup().findViewById(R.id.btn_confirm));
        toast("支付成功");
        // A successful payment leaves order 5005 stored with status 2.
        assertEquals(2, status(5005));
    }

    @Test
    public void rowsAreCancelledDeletedAndCustomerServiceCalled() {
        MyMenZhenOrdersActivity activity = orders(new Intent(app(), MyMenZhenOrdersActivity.class));
        ListView list = list(activity);
        // scrolled so the first order is the top row: the cancelled row is redrawn in place
        list.setSelection(1);
        // Idling the main looper runs the scroll and layout, so getFirstVisiblePosition reflects
        // setSelection.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, list.getFirstVisiblePosition());
        // Child 0 is the on-screen view of order 5005. The same view object is checked after
        // cancelling, to prove the row was rebound rather than replaced.
        tap(button(list.getChildAt(0), "取消订单"));
        confirmDialog();
        toast("取消成功");
        // Cancelling stores status 3.
        assertEquals(3, status(5005));
        assertEquals("已取消", text(list.getChildAt(0), R.id.tvOrderStatus));
        // A cancelled row gains a delete button.
        assertNotNull(button(list.getChildAt(0), "删除订单"));
        assertEquals("已取消", text(row(list, 0), R.id.tvOrderStatus));

        // a finished order (status 6) is deleted
        tap(button(row(list, 4), "删除订单"));
        confirmDialog();
        toast("删除成功");
        // The list drops from five rows to four, and the server row is gone.
        assertEquals(4, count(list));
        assertNull(stored("diagOrders", "orderId", 5001));

        // Deleting the last row leaves earlier indexes unchanged, so row 3 is still order 5002
        // with its contact button.
        tap(button(row(list, 3), "联系客服"));
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes to the number held in the contactCall string resource.
        assertEquals("tel:" + activity.getString(R.string.contactCall), call.getDataString());
    }

    @Test
    public void anOrderIsSeenInDetailCancelledAndDeleted() {
        MyMenZhenOrdersActivity activity = orders(new Intent(app(), MyMenZhenOrdersActivity.class));
        ListView list = list(activity);
        // The item positions passed here are the row index plus one: position 1 for row 0 here,
        // and position 5 for row 4 further on.
        list.performItemClick(row(list, 0), 1, 0);
        // peek leaves the intent queued for next(). The intent is also kept, so the detail's
        // result can be delivered against it below.
        Intent open = shadowOf(activity).peekNextStartedActivity();
        DiagOrderDetailActivity detail = next(activity, DiagOrderDetailActivity.class);
        assertEquals("订单:待付款", text(detail, R.id.tvTitle));
        assertEquals("D201905015005", text(detail, R.id.tv_OrderSN));
        assertEquals("2019-05-20", text(detail, R.id.tv_DiagDate));
        assertEquals("￥1000.00", text(detail, R.id.tv_payCash));
        // An unpaid order shows its pay button in the detail.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnPayNow).getVisibility());
        tap(detail.findViewById(R.id.btnCancel));
        confirmDialog();
        toast("取消成功");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnDelOrder).getVisibility());
        assertEquals("已取消", text(detail, R.id.tv_orderStatusName));
        assertEquals(3, status(5005));
        tap(detail.findViewById(R.id.line_back));
        // Leaving through the back control sets result code 1.
        assertEquals(1, shadowOf(detail).getResultCode());
        // receiveResult stands in for the platform delivering the detail's result to the list
        // screen. That delivery is what makes the list refresh its rows.
        shadowOf(activity).receiveResult(open, 1, shadowOf(detail).getResultIntent());
        // The list is considered refreshed once adapter item 0 carries the cancelled status name.
        waitUntil(() -> "已取消".equals(((DiagOrder) rows(list).getItem(0)).getOrderStatusName()));
        // with a named doctor the contact button calls customer service, also on a cancelled order
        DiagOrderDetailActivity withDoctor = Robolectric.buildActivity(DiagOrderDetailActivity.class,
                new Intent(app(), DiagOrderDetailActivity.class).putExtra("order", (DiagOrder) rows(list).getItem(0))
                        .putExtra("doctorIsNull", false)).setup().get();
        tap(withDoctor.findViewById(R.id.btnContactCustom));
        // The call is issued even though this order was just cancelled.
        assertEquals(Intent.ACTION_CALL, shadowOf(withDoctor).getNextStartedActivity().getAction());

        // deleting a finished order (status 6) from its detail closes it with the row's position
        list.performItemClick(row(list, 4), 5, 0);
        Intent openFinished = shadowOf(activity).peekNextStartedActivity();
        DiagOrderDetailActivity finished = next(activity, DiagOrderDetailActivity.class);
        tap(finished.findViewById(R.id.btnDelOrder));
        confirmDialog();
        waitUntil(finished::isFinishing);
        // The finished order's detail closes with result code 0, unlike the back control's 1.
        assertEquals(0, shadowOf(finished).getResultCode());
        assertNull(stored("diagOrders", "orderId", 5001));
        shadowOf(activity).receiveResult(openFinished, 0, shadowOf(finished).getResultIntent());
        // Once the result is delivered, the list shows four rows.
        assertEquals(4, count(list));
    }
}
