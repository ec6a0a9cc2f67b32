/*
 * Drives the booking of an exam product through the real screens under Robolectric. The detail
 * screen's booking button opens SubmitOrderActivity, where store, date, examinee and report
 * shipping are chosen. That screen's booking button opens ConfirmPhysicalOrderActivity, whose
 * submit creates the order on the test server and hands it to the payment screen. The first test
 * follows this path and checks the stored order's fields. The second taps booking again and again,
 * fixing one input each time, so each form check fires in the order the form applies them.
 */
package com.garronix.haohehealth.physical;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.PhysicalOrder;
import com.garronix.haohehealth.bean.UserAddressGetRes;
import com.garronix.haohehealth.bean.UserFamily;
import com.garronix.haohehealth.ui.ConfirmPhysicalOrderActivity;
import com.garronix.haohehealth.ui.HealthPhysicalDetailActivity;
import com.garronix.haohehealth.ui.MyFamilyActivity;
import com.garronix.haohehealth.ui.PayHealthPhysicalOrderActivity;
import com.garronix.haohehealth.ui.SubmitOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Booking and ordering an exam product: SubmitOrderActivity, then ConfirmPhysicalOrderActivity. */
public class SubmitOrderTest extends PhysicalTestCase {

    /**
     * Resets the two tables these tests change before signing in: the first test adds a service
     * order and the second clears the default address flag.
     */
    @Before
    public void signInFirst() throws Exception {
        reseed("serviceOrders", "userAddresses");
        signIn("13800000001");
    }

    /** SubmitOrderActivity as the detail screen's booking button starts it. */
    private static SubmitOrderActivity submit(int productId) {
        // Builds the detail activity directly with the product id extra and waits for its product
        // name view, so the booking button is tapped only after the detail has loaded.
        HealthPhysicalDetailActivity detail = Robolectric.buildActivity(HealthPhysicalDetailActivity.class,
                new Intent(app(), HealthPhysicalDetailActivity.class).putExtra("productId", productId)).setup().get();
        waitUntil(() -> detail.findViewById(R.id.tv_productName) != null);
        tap(detail.findViewById(R.id.btn_booking));
        // Returns the SubmitOrderActivity that the booking tap starts from the detail screen.
        return next(detail, SubmitOrderActivity.class);
    }

    /**
     * Opens the store popup from the store row and picks its first entry; the happy path expects
     * that entry's name, and its hospital id is what ends up in the order.
     */
    private static void pickHospital(SubmitOrderActivity activity) {
        tap(activity.findViewById(R.id.ll_hosipital));
        ListView hospitals = popup().findViewById(R.id.lv_hospital);
        tap(row(hospitals, 0));
    }

    private static void pickExaminee(SubmitOrderActivity activity) {
        tap(activity.findViewById(R.id.ll_family));
        // Tapping the examinee row must launch the family picker; the test then fakes the picker's
        // answer instead of running MyFamilyActivity.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyFamilyActivity.class.getName(), picker.getComponent().getClassName());
        // The member is built by hand, and only its name is later checked against the stored
        // order.
        UserFamily member = new UserFamily();
        member.setFamilyId(1);
        member.setTrueName("张建国");
        member.setSex(1);
        member.setIsMarried("1");
        Bundle bundle = new Bundle();
        bundle.putSerializable("userFamily", member);
        // Delivers the member as the result for request code 1, wrapped in a Bundle under the
        // "bundle" extra with the key "userFamily", which is the shape the form reads back.
        shadowOf(activity).receiveResult(picker, 1, new Intent().putExtra("bundle", bundle));
    }

    @Test
    public void bookAndOrderAnExamWithTheReportByPost() {
        // 上海 as the welfare tab's city list gives it
        loginPrefs().edit().putString("cityNo", "3100000").commit();
        // Product 202's dates come from the server, so the date popup depends on the server's
        // answer.
        SubmitOrderActivity activity = submit(202);
        pickHospital(activity);
        assertEquals("美年大健康徐汇分院", text(activity, R.id.tv_hosipital));
        // product 202 books on the dates the server offers
        tap(activity.findViewById(R.id.ll_date));
        // The date popup builds its id_date view only after the server's dates arrive, so the
        // confirm tap waits for that view.
        waitUntil(() -> shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.id_date) != null);
        tap(popup().findViewById(R.id.btn_confirm));
        String date = text(activity, R.id.tv_date);
        // Only the length is checked, because the offered date depends on the server. A yyyy-MM-dd
        // string has 10 characters, and the same text must reach the stored order.
        assertEquals(10, date.length());
        pickExaminee(activity);
        // Switches report-by-post on. With the seeded default address still set, no address pick
        // is needed, and the stored report address is that default's region and street joined by a
        // space.
        tap(activity.findViewById(R.id.iv_shippingfee));
        tap(activity.findViewById(R.id.tv_booking));

        ConfirmPhysicalOrderActivity confirm = next(activity, ConfirmPhysicalOrderActivity.class);
        // The confirm screen prints the total as a double string, while the stored order money is
        // compared as an integer.
        assertEquals("1690.0", text(confirm, R.id.tv_totalPrice1));
        tap(confirm.findViewById(R.id.tv_submit));
        // Submission is asynchronous, so the test waits for the success toast before reading the
        // payment intent that was started.
        waitUntil(() -> "提交订单成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayHealthPhysicalOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(PhysicalOrder.class.getName(), pay.getStringExtra("type"));
        // Reads the created order back from the test server's store using the id that the payment
        // intent carries.
        JsonObject order = order(((PhysicalOrder) pay.getSerializableExtra("order")).getOrderId());
        assertEquals(1, order.get("orderStatus").getAsInt());
        assertEquals(1690, order.get("orderMoney").getAsInt());
        assertEquals(date, order.get("BookingTime").getAsString());
        assertEquals(302, order.get("hospitalId").getAsInt());
        assertEquals("张建国", order.get("trueName").getAsString());
        assertEquals("北京市北京市朝阳区 建国路88号", order.get("reportAddress").getAsString());
    }

    @Test
    public void bookingNeedsStoreDateValidPhoneExamineeAndAddress() {
        // Clears address 1's default flag under the store's lock, since the server thread reads
        // the same store. Without a default, the form starts with no report address.
        synchronized (server.store) {
            server.store.find("userAddresses", "addressId", 1).addProperty("isDefault", 0);
        }
        SubmitOrderActivity activity = submit(201);
        // Each tap of the booking button stops at the first failing check and shows its toast:
        // store, then date, phone, examinee and address.
        tap(activity.findViewById(R.id.tv_booking));
        assertEquals("请选择体检门店", ShadowToast.getTextOfLatestToast());
        // The date row refuses to open until a store is chosen.
        tap(activity.findViewById(R.id.ll_date));
        assertEquals("请先选择体检门店", ShadowToast.getTextOfLatestToast());

        pickHospital(activity);
        tap(activity.findViewById(R.id.tv_booking));
        assertEquals("请选择预约日期", ShadowToast.getTextOfLatestToast());
        ((android.widget.TextView) activity.findViewById(R.id.tv_date)).setText("2099-01-05");
        ((EditText) activity.findViewById(R.id.et_linkPhone)).setText("12345678901");
        // The date is written straight into the text view, skipping the popup. A number starting
        // with 12 fails the phone check, while the seeded user's number passes it.
        tap(activity.findViewById(R.id.tv_booking));
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_linkPhone)).setText("13800000001");
        tap(activity.findViewById(R.id.tv_booking));
        assertEquals("请选择体检人", ShadowToast.getTextOfLatestToast());
        // No booking has passed every check yet, so no confirmation screen has been started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // an address picked, shipping turned off and on again: without a default, none is set
        pickExaminee(activity);
        // With the examinee set, this turns shipping on and opens the address row. The chooser's
        // answer is faked as the result for request code 2, carrying an address that has only a
        // street.
        tap(activity.findViewById(R.id.iv_shippingfee));
        tap(activity.findViewById(R.id.ll_noReportAddress));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        UserAddressGetRes address = new UserAddressGetRes();
        address.setAddress("世纪大道100号");
        Bundle bundle = new Bundle();
        bundle.putSerializable("UserAddressGetRes", address);
        shadowOf(activity).receiveResult(chooser, 2, new Intent().putExtra("bundle", bundle));
        // Turning shipping off and on again drops the chosen address. With no default to fall back
        // on, booking stops at the address check and starts nothing.
        tap(activity.findViewById(R.id.iv_shippingfee));
        tap(activity.findViewById(R.id.iv_shippingfee));
        tap(activity.findViewById(R.id.tv_booking));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
