/*
 * Drives the pay screen for the three order beans the app pays. Orders are created through the
 * server's create calls, or taken from a seeded row, and passed in as the callers pass them. The
 * screen's payment method, password popup and server answer then decide between finishing and
 * staying. Reseeding before each test restarts the user's balances, which the assertions read back
 * as points 2000, card 1000 and cash 500. Each success is checked through the order's new status
 * and the debited account. Each refusal is checked through its toast, an unchanged status and an
 * untouched balance.
 */
package com.garronix.haohehealth.physical;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.DiagOrder;
import com.garronix.haohehealth.bean.PhysicalOrder;
import com.garronix.haohehealth.bean.ServiceOrder;
import com.garronix.haohehealth.ui.PayHealthPhysicalOrderActivity;
import com.garronix.haohehealth.ui.SetPayPasswordActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying an order in PayHealthPhysicalOrderActivity: company accounts settle, billing answers unpaid. */
public class PaymentTest extends PhysicalTestCase {

    @Before
    public void signInWithSeededBalances() throws Exception {
        reseed("users", "serviceOrders", "diagOrders");
        signIn("13800000001");
    }

    private static double balance(String account) {
        return server.store.find("users", "userId", 1).get(account).getAsDouble();
    }

    /** A new unpaid order as the server answers its create call, in the app's bean. */
    private static <T> T created(String path, String json, Class<T> type) throws Exception {
        // The create call answers with the order under "data", which Gson maps onto the app's bean
        // class.
        JsonObject answer = post(path, new Gson().fromJson(json, JsonObject.class));
        return new Gson().fromJson(answer.get("data"), type);
    }

    /** The pay screen as its callers start it: "type" = the order's class name, "order". */
    private static PayHealthPhysicalOrderActivity payScreen(Serializable order) {
        // The screen picks the order's kind from the class name in "type"; "mCurIndex" is set to 1
        // as its callers set it.
        Bundle bundle = new Bundle();
        bundle.putString("type", order.getClass().getName());
        bundle.putSerializable("order", order);
        bundle.putInt("mCurIndex", 1);
        return Robolectric.buildActivity(PayHealthPhysicalOrderActivity.class,
                new Intent(app(), PayHealthPhysicalOrderActivity.class).putExtras(bundle)).setup().get();
    }

    private static void pay(PayHealthPhysicalOrderActivity activity, int method, String password) {
        ((RadioButton) activity.findViewById(method)).setChecked(true);
        tap(activity.findViewById(R.id.btn_pay));
        // A null password skips the popup, for methods that ask for none.
        if (password != null) {
            ((EditText) popup().findViewById(R.id.et_payPassword)).setText(password);
            tap(popup().findViewById(R.id.btn_confirm));
        }
    }

    private static PhysicalOrder physicalOrder() throws Exception {
        return created("Product/physicalOrderSeviceCreate",
                "{productId:201,productNumber:1,bookDate:'2099-01-05',hospitalId:301,familyId:1}", PhysicalOrder.class);
    }

    @Test
    public void payAPhysicalOrderWithPoints() throws Exception {
        PhysicalOrder order = physicalOrder();
        PayHealthPhysicalOrderActivity activity = payScreen(order);
        assertEquals("基础入职体检套餐", text(activity, R.id.tv_productName));
        // Product 201 costs 399, shown with a yen sign and one decimal place.
        assertEquals("¥399.0", text(activity, R.id.tv_orderMoney));

        pay(activity, R.id.rb_score, "123456");
        waitUntil(activity::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // booked at ordering, so paid means 待体检
        assertEquals(5, order(order.getOrderId()).get("orderStatus").getAsInt());
        // 2000 points minus the 399 order leaves 1601.
        assertEquals(2000 - 399, balance("userScore"), 0.01);
    }

    @Test
    public void welfareCardAndCashSettleDiagAndServiceOrders() throws Exception {
        DiagOrder diag = created("Product/diagOrderCreate",
                "{productId:102,hospitalId:1,docLevel:'2',familyId:1,bookDate:'2099-01-05'}", DiagOrder.class);
        PayHealthPhysicalOrderActivity activity = payScreen(diag);
        pay(activity, R.id.rb_card, "123456");
        waitUntil(activity::isFinishing);
        // The outpatient order costs 500; paying it sets status 2 and leaves 1000 - 500 = 500 on
        // the welfare card.
        assertEquals(2, server.store.find("diagOrders", "orderId", diag.getOrderId()).get("orderStatus").getAsInt());
        assertEquals(1000 - 500, balance("cardBalance"), 0.01);

        // team physiotherapy, not yet booked: paid means 待预约
        JsonObject row = order(1002);
        // Seeded order 1002 is set to unpaid status 1 with a price of 120 before the bean is made
        // from it.
        row.addProperty("orderStatus", 1);
        row.addProperty("orderMoney", 120);
        ServiceOrder service = new Gson().fromJson(row, ServiceOrder.class);
        activity = payScreen(service);
        pay(activity, R.id.rb_cash, "123456");
        waitUntil(activity::isFinishing);
        assertEquals(2, order(1002).get("orderStatus").getAsInt());
        // Cash 500 minus 120 leaves 380.
        assertEquals(500 - 120, balance("cashBalance"), 0.01);
    }

    @Test
    public void refusedPaymentsLeaveTheOrderUnpaid() throws Exception {
        PhysicalOrder order = physicalOrder();
        // Raising the stored price to 800 puts it above the 500 cash balance, so the cash attempt
        // below is refused.
        order(order.getOrderId()).addProperty("orderMoney", 800);
        PayHealthPhysicalOrderActivity activity = payScreen(order);
        tap(activity.findViewById(R.id.btn_pay));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // An empty password is stopped on the screen before any request is sent.
        pay(activity, R.id.rb_score, "");
        assertEquals("请正确输入密码", ShadowToast.getTextOfLatestToast());
        // A wrong password reaches the server, whose message is shown with the "出错：" prefix.
        pay(activity, R.id.rb_score, "654321");
        waitUntil(() -> "出错：支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        pay(activity, R.id.rb_cash, "123456");
        waitUntil(() -> "出错：余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // third-party billing: no payment SDK, the stand-in answers unpaid
        pay(activity, R.id.rb_alipay, null);
        waitUntil(() -> "出错：暂不支持该支付方式，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // After every refusal the order stays unpaid at status 1 and the cash balance keeps its
        // 500.
        assertEquals(1, order(order.getOrderId()).get("orderStatus").getAsInt());
        assertEquals(500, balance("cashBalance"), 0.01);

        // With the saved flag set to "0" the screen asks for no password and opens the screen that
        // sets one.
        loginPrefs().edit().putString("isSetPayPassword", "0").commit();
        pay(activity, R.id.rb_card, "123456");
        assertEquals("未设置支付密码", ShadowToast.getTextOfLatestToast());
        assertTrue(SetPayPasswordActivity.class.getName().equals(shadowOf(activity).getNextStartedActivity().getComponent().getClassName()));
    }
}
