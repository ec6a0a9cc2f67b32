/*
 * Runs the team and physiotherapy booking under Robolectric, starting from the service order list.
 * The continue-booking button on paid team order 1002 opens PhysicalTeamActivity, and its booking
 * button opens the form. The form's next button opens the confirmation, and confirming its notice
 * popup books the order and opens the success page. One test follows this path and checks the
 * fields written to order 1002. The other walks the form's checks in order, one failing input per
 * tap. Service orders are reseeded before each sign-in, so the status the first test changes does
 * not reach the second.
 */
package com.garronix.haohehealth.physical;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.ServiceOrder;
import com.garronix.haohehealth.ui.PhysicalTeamActivity;
import com.garronix.haohehealth.ui.PhysicalTeamYuYueActivity;
import com.garronix.haohehealth.ui.PhysicalTeamYuYueSuccessActivity;
import com.garronix.haohehealth.ui.PhysicalTeamYuyueConfirmActivity;
import com.garronix.haohehealth.ui.ServiceOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Team / physiotherapy booking: PhysicalTeamActivity, its booking form, the confirmation and the success page. */
public class TeamBookingTest extends PhysicalTestCase {

    @Before
    public void signInWithSeededOrders() throws Exception {
        reseed("serviceOrders");
        signIn("13800000001");
    }

    /** PhysicalTeamActivity as 继续预约 on paid team order 1002 in the 未预约 tab opens it. */
    private static PhysicalTeamActivity team() {
        // orderStatusIndex 2 opens the list on the 未预约 tab, which holds two seeded orders.
        ServiceOrderActivity orders = Robolectric.buildActivity(ServiceOrderActivity.class,
                new Intent(app(), ServiceOrderActivity.class).putExtra("orderStatusIndex", 2)).setup().get();
        ListView list = orders.findViewById(R.id.lv_serviceOrder);
        waitUntil(() -> count(list) == 2);
        // The row order is not relied on: the row whose item has id 1002 is the one whose 继续预约
        // button gets tapped.
        int row = ((ServiceOrder) rows(list).getItem(0)).getOrderId() == 1002 ? 0 : 1;
        tap(withText(row(list, row), "继续预约"));
        PhysicalTeamActivity activity = next(orders, PhysicalTeamActivity.class);
        // The team screen fills in after a server call, so the test waits for the name view.
        waitUntil(() -> activity.findViewById(R.id.tv_name) != null);
        return activity;
    }

    /** The booking form with the store and the first date the server offers chosen. */
    private static PhysicalTeamYuYueActivity form() {
        PhysicalTeamActivity team = team();
        tap(team.findViewById(R.id.btn_yuyue));
        PhysicalTeamYuYueActivity activity = next(team, PhysicalTeamYuYueActivity.class);
        // Chooses the store by confirming its popup's preselected entry, then the date. The date
        // popup may be null until it is shown, and its wheel appears only after the server's dates
        // arrive.
        tap(activity.findViewById(R.id.iv_hosipital_select));
        tap(popup().findViewById(R.id.tv_confirm));
        tap(activity.findViewById(R.id.iv_date_select));
        waitUntil(() -> popup() != null && popup().findViewById(R.id.id_date) != null);
        tap(popup().findViewById(R.id.btn_confirm));
        return activity;
    }

    @Test
    public void bookThePhysiotherapyAndConfirm() {
        PhysicalTeamActivity team = team();
        assertEquals("企业理疗服务", text(team, R.id.tv_name));
        // the service tab's phone row calls the service's number
        tap(team.findViewById(R.id.ll_servicePhone));
        // The phone row starts an ACTION_CALL intent with a tel: URI holding the service's number.
        Intent call = shadowOf(team).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());

        PhysicalTeamYuYueActivity activity = form();
        assertEquals("康复理疗中心园区店", text(activity, R.id.et_hospitalName));
        // The date is whatever the server offers first, so it is read back here and compared later
        // instead of being fixed.
        String date = text(activity, R.id.et_date);
        ((EditText) activity.findViewById(R.id.et_IDCard)).setText("110101196001010038");
        tap(activity.findViewById(R.id.iv_sex));
        ListView sexes = popup().findViewById(R.id.lv_family_select);
        // Picks row 1 of the sex popup. The confirmation shows it as 女 and the stored order as sex
        // 0; row 0 gives 男 in the other test.
        sexes.performItemClick(row(sexes, 1), 1, 1);
        ((EditText) activity.findViewById(R.id.et_bookingDesc)).setText("肩颈理疗");
        // The 18-digit ID card number passes the length rule.
        tap(activity.findViewById(R.id.btn_next));

        PhysicalTeamYuyueConfirmActivity confirm = next(activity, PhysicalTeamYuyueConfirmActivity.class);
        assertEquals("女", text(confirm, R.id.tv_sex));
        assertEquals(date, text(confirm, R.id.tv_date));
        tap(confirm.findViewById(R.id.btn_next));
        // Nothing is booked on the confirmation's next tap; the booking happens only after the
        // notice popup's confirm button.
        assertEquals("预约成功后如需取消请提前一天联系客服", text(popup(), R.id.tv_bookingNotice));
        tap(popup().findViewById(R.id.btn_confirm));
        // The confirmation finishes once the server answers; after that, the success page intent
        // is checked.
        waitUntil(confirm::isFinishing);
        assertEquals(PhysicalTeamYuYueSuccessActivity.class.getName(),
                shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        // Order 1002 now carries the chosen store, date, holder name and sex. Its status has moved
        // from 2, the value the other test reads before booking, to 5.
        JsonObject order = order(1002);
        assertEquals(5, order.get("orderStatus").getAsInt());
        assertEquals(304, order.get("hospitalId").getAsInt());
        assertEquals(date, order.get("BookingTime").getAsString());
        assertEquals("张三", order.get("trueName").getAsString());
        assertEquals(0, order.get("sex").getAsInt());
    }

    @Test
    public void bookingNeedsStoreDateValidIdCardAndMobile() {
        PhysicalTeamActivity team = team();
        tap(team.findViewById(R.id.btn_yuyue));
        PhysicalTeamYuYueActivity activity = next(team, PhysicalTeamYuYueActivity.class);
        // Next with nothing chosen fails on the store first, and the date picker likewise needs a
        // store.
        tap(activity.findViewById(R.id.btn_next));
        assertEquals("请选择体检门店", ShadowToast.getTextOfLatestToast());
        tap(activity.findViewById(R.id.iv_date_select));
        assertEquals("请先选择体检门店", ShadowToast.getTextOfLatestToast());

        // A new form with store and date already chosen replaces the empty one for the remaining
        // checks.
        activity = form();
        ((EditText) activity.findViewById(R.id.et_IDCard)).setText("11010119600101");
        tap(activity.findViewById(R.id.btn_next));
        // A 14-digit ID fails the length rule, which accepts only 15 or 18 digits.
        assertEquals("身份证号码长度应该为15位或18位。", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_IDCard)).setText("110101196001010038");
        tap(activity.findViewById(R.id.btn_next));
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        tap(activity.findViewById(R.id.iv_sex));
        ListView sexes = popup().findViewById(R.id.lv_family_select);
        // Chooses row 0 of the sex popup, which the confirmation later shows as 男.
        sexes.performItemClick(row(sexes, 0), 0, 0);
        ((EditText) activity.findViewById(R.id.et_Mobile)).setText("12812345678");
        tap(activity.findViewById(R.id.btn_next));
        // A number with the 128 prefix fails the mobile check, so the form stays open and order
        // 1002 keeps status 2.
        assertEquals("输入正确手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
        assertEquals(2, order(1002).get("orderStatus").getAsInt());
        // a 17x number is a mobile number too
        ((EditText) activity.findViewById(R.id.et_Mobile)).setText("17812345678");
        tap(activity.findViewById(R.id.btn_next));
        // With a 178 number every check passes, and the confirmation opens showing the sex chosen
        // from row 0.
        assertEquals("男", text(next(activity, PhysicalTeamYuyueConfirmActivity.class), R.id.tv_sex));
    }
}
