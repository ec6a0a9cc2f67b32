/*
 * Drives the service-menu pages in Robolectric against a server that OutpatientTestCase reseeds
 * before each test, with user 1 signed in. Each test opens a screen through page() with a
 * categoryId extra and checks the texts the loaded page shows. It also checks the toast that
 * follows a share choice and the screen that booking starts. The international booking is followed
 * from the confirm screen into the server's serviceOrders table and back into the order list. A
 * refused form must leave that table without a row, and an unknown category id must bring an error
 * toast.
 */
package com.garronix.haohehealth.outpatient;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.ui.ChooseHospitalActivity;
import com.garronix.haohehealth.ui.ConfirmGuoJiServiceOrderActivity;
import com.garronix.haohehealth.ui.DiseaseAskActivity;
import com.garronix.haohehealth.ui.GuoJiServiceActivity;
import com.garronix.haohehealth.ui.MenZhenActivity;
import com.garronix.haohehealth.ui.ServiceOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The service pages of the menus: outpatient / surgery (MenZhenActivity, 17/18), international
 * services (GuoJiServiceActivity, 61-63, booked through ConfirmGuoJiServiceOrderActivity) and
 * disease consultation (DiseaseAskActivity, 16).
 */
public class ServicePagesTest extends OutpatientTestCase {

    /** The screen as the service menu starts it, once its page is shown. */
    private static <T extends android.app.Activity> T page(Class<T> screen, int categoryId) {
        // The categoryId extra is the one the menu passes; setup() takes the activity through
        // create, start and resume, so its load request is already sent.
        T activity = Robolectric.buildActivity(screen, new Intent(app(), screen).putExtra("categoryId", categoryId)).setup().get();
        // Returns only once tv_name is in the view tree, so callers can read the page's texts
        // straight away.
        waitUntil(() -> activity.findViewById(R.id.tv_name) != null);
        return activity;
    }

    @Test
    public void outpatientPageSharesAndBooks() {
        // Category 18 shows the same text in title and name, a numeric price and a use count, all
        // from the seed store.
        MenZhenActivity activity = page(MenZhenActivity.class, 18);
        assertEquals("专家特需门诊", text(activity, R.id.tv_title));
        assertEquals("专家特需门诊", text(activity, R.id.tv_name));
        assertEquals("500", text(activity, R.id.tv_price));
        assertEquals("890", text(activity, R.id.tv_useSum));
        // ll_supplyCorp is expected hidden here, unlike the international page below, which shows
        // tv_supplyCorpName.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_supplyCorp).getVisibility());

        // the share panel opens once the picture has come; the stand-in platform refuses
        ImageView image = activity.findViewById(R.id.iv_productImage);
        waitUntil(() -> image.getDrawable() != null);
        tap(activity.findViewById(R.id.ll_share));
        // The share dialog is titled with the product name; item 0 is expected to end in the
        // WEIXIN failure toast, and item 2 in the disease test in the QZONE one.
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("专家特需门诊", shadowOf(share).getTitle().toString());
        shadowOf(share).clickOnItem(0);
        toast("WEIXIN 分享失败啦");

        // The booking intent is only inspected, not launched; it must carry the same categoryId on
        // to ChooseHospitalActivity.
        tap(activity.findViewById(R.id.btn_booking));
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseHospitalActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(18, book.getIntExtra("categoryId", 0));

        // Category 17 uses the same screen, but its price shows the text 议价 instead of a number.
        MenZhenActivity surgery = page(MenZhenActivity.class, 17);
        assertEquals("住院手术安排", text(surgery, R.id.tv_title));
        assertEquals("议价", text(surgery, R.id.tv_price));
    }

    @Test
    public void internationalServiceIsRequested() {
        // On category 62 the supplier name is shown and ll_price1 is expected hidden.
        GuoJiServiceActivity activity = page(GuoJiServiceActivity.class, 62);
        assertEquals("国际远程会诊", text(activity, R.id.tv_title));
        assertEquals("寰宇国际医疗", text(activity, R.id.tv_supplyCorpName));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_price1).getVisibility());

        tap(activity.findViewById(R.id.btn_booking));
        // next() checks the started class and launches it with that same intent, so the confirm
        // screen gets what the service page put in it.
        ConfirmGuoJiServiceOrderActivity confirm = next(activity, ConfirmGuoJiServiceOrderActivity.class);
        assertEquals("国际远程会诊", text(confirm, R.id.tv_diagTitle));
        ((EditText) confirm.findViewById(R.id.et_linkName)).setText("张三");
        ((EditText) confirm.findViewById(R.id.et_linkPhone)).setText("13800000001");
        ((EditText) confirm.findViewById(R.id.et_remark)).setText("希望下周联系");
        // With name, a valid mobile and a remark filled in, submitting books the service, finishes
        // the confirm screen and starts the order list.
        tap(confirm.findViewById(R.id.btn_submit));
        toast("预约成功");
        assertTrue(confirm.isFinishing());
        Intent orders = shadowOf(confirm).getNextStartedActivity();
        assertEquals(ServiceOrderActivity.class.getName(), orders.getComponent().getClassName());
        // The order list is asked for with orderStatusIndex 0.
        assertEquals(0, orders.getIntExtra("orderStatusIndex", -1));
        // The stored row carries the signed-in user's phone, the product name and orderStatus 4,
        // which the list below shows as 待确认.
        JsonObject booking = stored("serviceOrders", "categoryId", 62);
        assertEquals("13800000001", booking.get("phone").getAsString());
        assertEquals("国际远程会诊", booking.get("productName").getAsString());
        assertEquals(4, booking.get("orderStatus").getAsInt());
        // Built from the very intent the confirm screen started, so the list opens with the index
        // that intent carries.
        ServiceOrderActivity list = Robolectric.buildActivity(ServiceOrderActivity.class, orders).setup().get();
        ListView rows = list.findViewById(R.id.lv_serviceOrder);
        waitUntil(() -> count(rows) > 0);
        assertEquals("国际远程会诊", text(row(rows, 0), R.id.tv_productName));
        assertEquals("待确认", text(row(rows, 0), R.id.tv_orderStatusName));
    }

    @Test
    public void internationalRequestNeedsNameAndRightMobile() {
        // Category 61 takes the same route from service page to confirm screen as 62 above.
        GuoJiServiceActivity activity = page(GuoJiServiceActivity.class, 61);
        tap(activity.findViewById(R.id.btn_booking));
        ConfirmGuoJiServiceOrderActivity confirm = next(activity, ConfirmGuoJiServiceOrderActivity.class);
        ((EditText) confirm.findViewById(R.id.et_linkPhone)).setText("13800000001");
        // The first submit has a phone but no name and is refused with the incomplete-form toast.
        tap(confirm.findViewById(R.id.btn_submit));
        toast("请填写完整信息");
        ((EditText) confirm.findViewById(R.id.et_linkName)).setText("张三");
        ((EditText) confirm.findViewById(R.id.et_linkPhone)).setText("12800000001");
        // The second has a name, but the mobile begins with 12, so it is refused as a wrong mobile
        // number.
        tap(confirm.findViewById(R.id.btn_submit));
        toast("请填写正确的手机号码");
        settle();
        // Neither refused submit may leave a serviceOrders row for category 61.
        assertNull(stored("serviceOrders", "categoryId", 61));
    }

    @Test
    public void diseaseConsultationPageShowsTheEntitlementAndShares() throws Exception {
        // the beneficiary is whoever is signed in
        server.store.find("users", "mobile", "13800000002").addProperty("isFirstLogin", 0);
        // Signed in as user 2, the page must show that user's name and mobile as beneficiary, and
        // the entitlement's term as start 至 end.
        signIn("13800000002");
        DiseaseAskActivity activity = page(DiseaseAskActivity.class, 16);
        assertEquals("疾病咨询", text(activity, R.id.tv_name));
        assertEquals("李四", text(activity, R.id.tv_beneficiariesName));
        assertEquals("13800000002", text(activity, R.id.tv_beneficiariesPhone));
        assertEquals("2019-01-01至2019-12-31", text(activity, R.id.tv_termTime));
        ImageView image = activity.findViewById(R.id.iv_productImage);
        waitUntil(() -> image.getDrawable() != null);
        tap(activity.findViewById(R.id.ll_share));
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("疾病咨询", shadowOf(share).getTitle().toString());
        shadowOf(share).clickOnItem(2);
        toast("QZONE 分享失败啦");
    }

    @Test
    public void aServicePageThatIsMissingIsToldOf() {
        // Built directly rather than through page(), since this test awaits only the error toast
        // for category 19, not a loaded page.
        Robolectric.buildActivity(MenZhenActivity.class, new Intent(app(), MenZhenActivity.class).putExtra("categoryId", 19)).setup();
        toast("出错:服务不存在");
    }
}
