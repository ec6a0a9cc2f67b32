/*
 * Walks the outpatient (category 18) and surgery (category 17) booking flow screen by screen, and
 * checks the order the server stores. The helpers each drive one step. They turn a popup wheel to
 * an index, pick province, city, hospital and doctor level, open the service list, choose a
 * product, and find a calendar day that is accepted or refused. They also pick a family member
 * through MyFamilyActivity and add a record photo. Results of started activities are fed back by
 * hand with receiveResult. The tests book a specialist visit through to payment, book surgery
 * through to the success screen, attach and delete photos, and check each step's refusals in turn.
 */
package com.garronix.haohehealth.outpatient;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.DiagOrder;
import com.garronix.haohehealth.ui.ChooseHospitalActivity;
import com.garronix.haohehealth.ui.ChooseServiceActivity;
import com.garronix.haohehealth.ui.ConfirmDiagOrderActivity;
import com.garronix.haohehealth.ui.DiagOrderConfirmActivity;
import com.garronix.haohehealth.ui.DiagOrderSubmitSuccessActivity;
import com.garronix.haohehealth.ui.DisplayPhotoActivity;
import com.garronix.haohehealth.ui.MyFamilyActivity;
import com.garronix.haohehealth.ui.PayHealthPhysicalOrderActivity;
import com.garronix.haohehealth.ui.SelectPicPopupWindow;
import com.garronix.haohehealth.wheel.widget.WheelView;
import com.google.gson.JsonObject;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Booking an outpatient (18) or surgery (17) arrangement: ChooseHospitalActivity (province, city,
 * hospital, doctor level) → ChooseServiceActivity → DiagOrderConfirmActivity (date, patient, record
 * photos, extra services) → ConfirmDiagOrderActivity → payment or DiagOrderSubmitSuccessActivity.
 */
public class OutpatientBookingTest extends OutpatientTestCase {

    private static ChooseHospitalActivity chooseHospital(int categoryId) {
        // categoryId selects the flow: 18 books an outpatient visit, and 17 a surgery arrangement
        // without a doctor level.
        return Robolectric.buildActivity(ChooseHospitalActivity.class,
                new Intent(app(), ChooseHospitalActivity.class).putExtra("categoryId", categoryId)).setup().get();
    }

    /** Taps the row, waits for the popup holding the wheel, turns it to the item and confirms. */
    private static void wheel(View row, int wheelId, int item) {
        // The previous popup is remembered, so the wait below can only pass once the tap has
        // opened a new popup holding this wheel.
        PopupWindow before = shadowOf(app()).getLatestPopupWindow();
        tap(row);
        waitUntil(() -> shadowOf(app()).getLatestPopupWindow() != before && popup().findViewById(wheelId) != null);
        ((WheelView) popup().findViewById(wheelId)).setCurrentItem(item);
        tap(popup().findViewById(R.id.tv_confirm));
    }

    /** Picks province, city (for provinces that have several), hospital and, when given, a doctor level. */
    private static void hospital(ChooseHospitalActivity activity, int province, int city, int hospital, int level) {
        wheel(activity.findViewById(R.id.ll_province), R.id.wheelView_province, province);
        // A city of -1 skips the city wheel. The tests use it with province 0.
        if (city >= 0) {
            wheel(activity.findViewById(R.id.ll_city), R.id.wheelView_city, city);
        }
        wheel(activity.findViewById(R.id.ll_hosipital), R.id.wheelView_hospital, hospital);
        // A level of -1 skips the doctor level. Category 17 hides that row.
        if (level >= 0) {
            tap(activity.findViewById(R.id.ll_dotor));
            ListView levels = popup().findViewById(R.id.lv_family_select);
            // The click is given a fresh view from the adapter rather than an on-screen row, with
            // the level as position. Level 0 selects 主任医师 and level 2 selects 指定专家.
            levels.performItemClick(levels.getAdapter().getView(level, null, levels), level, 0);
        }
    }

    /** ChooseServiceActivity once its products are listed, started by tv_next. */
    private static ChooseServiceActivity services(ChooseHospitalActivity activity) {
        tap(activity.findViewById(R.id.tv_next));
        ChooseServiceActivity services = next(activity, ChooseServiceActivity.class);
        // The ">= 0" test only waits until the product list view can be counted. It does not
        // require any rows.
        waitUntil(() -> count(services.findViewById(R.id.lv_diagProduct)) >= 0);
        return services;
    }

    /** Picks the product of the row and goes on to DiagOrderConfirmActivity. */
    private static DiagOrderConfirmActivity confirm(ChooseServiceActivity services, int product) {
        // The product is selected by tapping the row's ll_item child.
        tap(row(services.findViewById(R.id.lv_diagProduct), product).findViewById(R.id.ll_item));
        tap(services.findViewById(R.id.btn_next));
        return next(services, DiagOrderConfirmActivity.class);
    }

    /** Opens the calendar and taps days from the earliest allowed on (this month, then the next) until one is taken (weekday) or refused (weekend). */
    private static void day(DiagOrderConfirmActivity activity, boolean weekday) {
        tap(activity.findViewById(R.id.ll_date));
        View calendar = popup();
        for (int month = 0; month < 2; month++) {
            // The popup is measured and laid out by hand, 720 wide and at most 1200 tall, so the
            // calendar's day views exist with sizes before they are searched.
            calendar.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
            calendar.layout(0, 0, 720, calendar.getMeasuredHeight());
            ArrayList<View> days = new ArrayList<>();
            // find is used only to visit every view. The predicate collects each enabled, visible
            // DayView by class name and always returns false, so the search never stops early.
            find(calendar, v -> {
                if (v.getClass().getSimpleName().equals("DayView") && v.isEnabled() && v.getVisibility() == View.VISIBLE) days.add(v);
                return false;
            });
            for (View day : days) {
                int toasts = ShadowToast.shownToastCount();
                tap(day);
                // A day counts as refused when the tap adds a toast reading 周末不能预约. The day is
                // taken when refused differs from weekday. With weekday true, a Saturday is
                // refused (true != true is false) and skipped, and the next weekday, not refused,
                // is confirmed. With weekday false, the first weekend day is confirmed.
                if ((ShadowToast.shownToastCount() - toasts > 0 && "周末不能预约".equals(ShadowToast.getTextOfLatestToast())) != weekday) {
                    tap(popup().findViewById(R.id.tv_confirm));
                    return;
                }
            }
            ((MaterialCalendarView) calendar.findViewById(R.id.calendarView)).goToNext();
            shadowOf(getMainLooper()).idle();
        }
        throw new AssertionError("no such day in the calendar");
    }

    /** Picks family member row as the patient through MyFamilyActivity. */
    private static void patient(DiagOrderConfirmActivity activity, int row) {
        tap(activity.findViewById(R.id.ll_family));
        // The picker intent is taken from the started queue, and MyFamilyActivity is built from
        // that same intent.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        MyFamilyActivity family = Robolectric.buildActivity(MyFamilyActivity.class, pick).setup().get();
        waitUntil(() -> count(family.findViewById(R.id.lv_myFamily)) > 0);
        tap(row(family.findViewById(R.id.lv_myFamily), row));
        // The family screen's result code and intent are delivered back as if the platform had
        // returned them.
        shadowOf(activity).receiveResult(pick, shadowOf(family).getResultCode(), shadowOf(family).getResultIntent());
    }

    /** Adds a record photo through SelectPicPopupWindow and waits for its thumbnail. */
    private static void photo(Activity activity) throws Exception {
        LinearLayout photos = activity.findViewById(R.id.ll_addPhoto);
        // The count is taken first, so the wait below also works for a second photo.
        int shown = photos.getChildCount();
        tap(activity.findViewById(R.id.iv_addPhoto));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectPicPopupWindow.class.getName(), picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra("UploadType", picker.getStringExtra("UploadType")).putExtra("photoUri", png().getPath()));
        waitUntil(() -> photos.getChildCount() == shown + 1);
    }

    @Test
    public void specialistOutpatientIsBookedAndGoesToPayment() throws Exception {
        ChooseHospitalActivity hospital = chooseHospital(18);
        // Province 1, city 1, hospital 0 and level 0 give 广东, 深圳, 深圳市人民医院 and 主任医师.
        hospital(hospital, 1, 1, 0, 0);
        assertEquals("广东", text(hospital, R.id.tv_province));
        assertEquals("深圳", text(hospital, R.id.tv_city));
        assertEquals("深圳市人民医院", text(hospital, R.id.tv_hosipital));
        assertEquals("主任医师", text(hospital, R.id.tv_dotor));
        ((EditText) hospital.findViewById(R.id.et_hospitalDepartment)).setText("心内科");

        ChooseServiceActivity services = services(hospital);
        assertEquals("1", text(services, R.id.tv_diagProductCount));
        assertEquals("专家特需门诊（主任医师）", text(row(services.findViewById(R.id.lv_diagProduct), 0), R.id.tvServiceDsc));
        tap(row(services.findViewById(R.id.lv_diagProduct), 0).findViewById(R.id.ll_item));
        android.widget.ImageView check = row(services.findViewById(R.id.lv_diagProduct), 0).findViewById(R.id.iv_isCheck);
        // Selecting a product switches its check icon to the red select mipmap.
        assertEquals(R.mipmap.icon_select_red, shadowOf(check.getDrawable()).getCreatedFromResId());

        DiagOrderConfirmActivity confirm = confirm(services, 0);
        assertEquals("专家特需门诊", text(confirm, R.id.tv_diagTitle));
        // The description combines province, city, hospital and the department typed on the first
        // screen.
        assertEquals("广东 深圳· 深圳市人民医院·心内科", text(confirm, R.id.tv_diagDes1));
        ListView fees = confirm.findViewById(R.id.lv_productServiceFee);
        ((CheckBox) fees.getAdapter().getView(0, null, fees).findViewById(R.id.cb_member)).setChecked(true);
        day(confirm, true);
        // Family row 1 is 王秀英, who is stored as diagUser.
        patient(confirm, 1);
        assertEquals("王秀英", text(confirm, R.id.tv_trueName1));
        ((EditText) confirm.findViewById(R.id.et_diagRemark)).setText("胸闷");
        tap(confirm.findViewById(R.id.tv_booking));

        ConfirmDiagOrderActivity submit = next(confirm, ConfirmDiagOrderActivity.class);
        assertEquals("专家特需门诊", text(submit, R.id.tv_diagTitle1));
        assertEquals("200.0", text(submit, R.id.tv_serviceFee));
        assertEquals("1000.0", text(submit, R.id.tv_totalPrice1));
        tap(submit.findViewById(R.id.tv_submit));
        // The submit screen finishes once the order is created. It then starts payment with the
        // DiagOrder in the "order" extra.
        waitUntil(submit::isFinishing);

        Intent pay = shadowOf(submit).getNextStartedActivity();
        assertEquals(PayHealthPhysicalOrderActivity.class.getName(), pay.getComponent().getClassName());
        DiagOrder order = (DiagOrder) pay.getSerializableExtra("order");
        JsonObject stored = stored("diagOrders", "orderId", order.getOrderId());
        // A bookable outpatient order is stored awaiting payment with status 1 and a money total
        // of 1000.
        assertEquals(1, stored.get("orderStatus").getAsInt());
        assertEquals(1000, stored.get("orderMoney").getAsInt());
        assertEquals("王秀英", stored.get("diagUser").getAsString());
        assertEquals("深圳市人民医院", stored.get("hospitalName").getAsString());
        assertEquals("全程陪诊", stored.getAsJsonArray("services").get(0).getAsJsonObject().get("serviceName").getAsString());
        // The stored diagTime is exactly the text of the day picked in the calendar.
        assertEquals(confirm.<android.widget.TextView>findViewById(R.id.tv_date).getText().toString(), stored.get("diagTime").getAsString());
    }

    @Test
    public void surgeryArrangementAwaitsCustomerService() {
        ChooseHospitalActivity hospital = chooseHospital(17);
        // Surgery has no doctor level row.
        assertEquals(View.GONE, hospital.findViewById(R.id.ll_dotor).getVisibility());
        hospital(hospital, 0, -1, 0, -1);
        ((EditText) hospital.findViewById(R.id.et_personNeed)).setText("希望由骨科李主任主刀");
        ChooseServiceActivity services = services(hospital);
        DiagOrderConfirmActivity confirm = confirm(services, 0);
        assertEquals("住院手术安排", text(confirm, R.id.tv_diagTitle));
        day(confirm, true);
        patient(confirm, 0);
        tap(confirm.findViewById(R.id.tv_booking));

        ConfirmDiagOrderActivity submit = next(confirm, ConfirmDiagOrderActivity.class);
        assertEquals("住院手术安排", text(submit, R.id.tv_diagTitle2));
        // A surgery arrangement has no fixed price, so the total reads 议价.
        assertEquals("议价", text(submit, R.id.tv_totalPrice2));
        tap(submit.findViewById(R.id.tv_submit));
        waitUntil(submit::isFinishing);
        // No payment step follows: the submit screen opens the success screen instead.
        DiagOrderSubmitSuccessActivity done = next(submit, DiagOrderSubmitSuccessActivity.class);
        tap(done.findViewById(R.id.btn_finish));
        assertTrue(done.isFinishing());
        JsonObject stored;
        synchronized (server.store) {
            // Seeded order ids end at 5005, so the only row above that id is the order just
            // created.
            stored = server.store.where("diagOrders", o -> o.get("orderId").getAsInt() > 5005).get(0);
        }
        // The surgery order is stored with status 4, with doctorLevel 指定专家 although no level was
        // picked.
        assertEquals(4, stored.get("orderStatus").getAsInt());
        assertEquals("指定专家", stored.get("doctorLevel").getAsString());
        assertEquals("希望由骨科李主任主刀", stored.get("personalityNeeds").getAsString());
        assertEquals("张建国", stored.get("diagUser").getAsString());
    }

    @Test
    public void recordPhotosAreAttachedViewedAndDeleted() throws Exception {
        ChooseHospitalActivity hospital = chooseHospital(18);
        hospital(hospital, 0, -1, 0, 1);
        DiagOrderConfirmActivity confirm = confirm(services(hospital), 0);
        photo(confirm);
        photo(confirm);
        // The photo tip is hidden once photos are attached.
        assertEquals(View.GONE, confirm.findViewById(R.id.tv_photoTips).getVisibility());

        // Child 1 is the second thumbnail, so the viewer opens on the second of two URLs.
        tap(((LinearLayout) confirm.findViewById(R.id.ll_addPhoto)).getChildAt(1));
        Intent view = shadowOf(confirm).getNextStartedActivity();
        String second = view.getStringArrayListExtra("picUrls").get(1);
        DisplayPhotoActivity display = Robolectric.buildActivity(DisplayPhotoActivity.class, view).setup().get();
        // On the last photo the next control is hidden. Going back to the first photo hides the
        // previous control.
        assertEquals(View.GONE, display.findViewById(R.id.tv_next).getVisibility());
        tap(display.findViewById(R.id.tv_previous));
        assertEquals(View.GONE, display.findViewById(R.id.tv_previous).getVisibility());
        // Deleting the first photo closes the viewer with result code 1, and the remaining list
        // holds only the second URL.
        tap(display.findViewById(R.id.tv_delete));
        assertTrue(display.isFinishing());
        assertEquals(1, shadowOf(display).getResultCode());
        ArrayList<String> left = shadowOf(display).getResultIntent().getStringArrayListExtra("picUrls");
        assertEquals(second, left.get(0));
        shadowOf(confirm).receiveResult(view, 1, shadowOf(display).getResultIntent());
        // Once the result is delivered, the booking screen keeps one thumbnail.
        assertEquals(1, ((LinearLayout) confirm.findViewById(R.id.ll_addPhoto)).getChildCount());

        day(confirm, true);
        patient(confirm, 0);
        tap(confirm.findViewById(R.id.tv_booking));
        ConfirmDiagOrderActivity submit = next(confirm, ConfirmDiagOrderActivity.class);
        tap(submit.findViewById(R.id.tv_submit));
        waitUntil(submit::isFinishing);
        DiagOrder order = (DiagOrder) shadowOf(submit).getNextStartedActivity().getSerializableExtra("order");
        // The stored record picture is the photo that was not deleted.
        assertEquals(left.get(0), stored("diagOrders", "orderId", order.getOrderId()).getAsJsonArray("medicalRecordPic").get(0).getAsString());
    }

    @Test
    public void eachStepChecksItsInput() {
        ChooseHospitalActivity hospital = chooseHospital(18);
        tap(hospital.findViewById(R.id.tv_next));
        // Next with nothing picked first complains about the city.
        toast("请选择城市");
        tap(hospital.findViewById(R.id.ll_city));
        // Each wheel refuses to open until the one before it is set: the city needs the province,
        // the hospital needs the city, and the level needs the hospital.
        toast("请先选择省份");
        tap(hospital.findViewById(R.id.ll_hosipital));
        toast("请先选择城市");
        tap(hospital.findViewById(R.id.ll_dotor));
        toast("请先选择医院");
        hospital(hospital, 0, -1, 0, -1);
        tap(hospital.findViewById(R.id.tv_next));
        toast("请选择医师级别");
        tap(hospital.findViewById(R.id.ll_dotor));
        ListView levels = popup().findViewById(R.id.lv_family_select);
        // Level 2, 指定专家, makes the personal-needs text required. Next then starts nothing while
        // that text is empty.
        levels.performItemClick(levels.getAdapter().getView(2, null, levels), 2, 0);
        assertEquals("指定专家", text(hospital, R.id.tv_dotor));
        tap(hospital.findViewById(R.id.tv_next));
        toast("请填写个性化需求");
        assertNull(shadowOf(hospital).getNextStartedActivity());

        // Picking again with level 0 clears that requirement.
        hospital(hospital, 0, -1, 0, 0);
        ChooseServiceActivity services = services(hospital);
        tap(services.findViewById(R.id.btn_next));
        // Next without a selected product is refused, and the service screen stays open.
        toast("未选择商品");
        assertFalse(services.isFinishing());

        DiagOrderConfirmActivity confirm = confirm(services, 0);
        tap(confirm.findViewById(R.id.tv_booking));
        toast("请选择预约日期");
        // The weekend day is refused and its toast is checked before a weekday is picked.
        day(confirm, false);
        toast("周末不能预约");
        day(confirm, true);
        ((EditText) confirm.findViewById(R.id.et_linkName)).setText("");
        tap(confirm.findViewById(R.id.tv_booking));
        toast("请填写联系人");
        ((EditText) confirm.findViewById(R.id.et_linkName)).setText("张三");
        ((EditText) confirm.findViewById(R.id.et_linkPhone)).setText("12800000001");
        tap(confirm.findViewById(R.id.tv_booking));
        toast("请填写联系人正确的手机号");
        ((EditText) confirm.findViewById(R.id.et_linkPhone)).setText("13800000001");
        tap(confirm.findViewById(R.id.tv_booking));
        toast("请选择就诊人");
        // After every refusal, nothing was started from the booking screen.
        assertNull(shadowOf(confirm).getNextStartedActivity());

        // the patient was deleted meanwhile: the server refuses and the screen stays
        patient(confirm, 0);
        tap(confirm.findViewById(R.id.tv_booking));
        ConfirmDiagOrderActivity submit = next(confirm, ConfirmDiagOrderActivity.class);
        synchronized (server.store) {
            // The family table is emptied after the confirm screen opens, so the patient sent on
            // submit no longer exists.
            server.store.table("userFamilies").clear();
        }
        tap(submit.findViewById(R.id.tv_submit));
        // The server's refusal is shown with an 出错： prefix, and the submit screen stays open.
        toast("出错：请选择就诊人");
        assertFalse(submit.isFinishing());
    }
}
