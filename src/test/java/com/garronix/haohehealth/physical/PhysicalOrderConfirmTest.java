/*
 * Drives PhysicalOrderConfirmActivity under Robolectric against the in-process test server. It
 * builds the screen from the extras a hospital-and-service choice would carry. It then feeds in a
 * family member, a date, a record photo and an extra service as activity results, and submits. The
 * happy path checks that the pay screen starts, then reads the created order back from the
 * server's diagOrders table to check its money, service and photo. The second test walks the
 * validation toasts in the order the screen raises them. Each test runs after reseed("diagOrders")
 * and a sign-in.
 */
package com.garronix.haohehealth.physical;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.DiagOrder;
import com.garronix.haohehealth.bean.ProductSimple;
import com.garronix.haohehealth.ui.MyFamilyUsersActivity;
import com.garronix.haohehealth.ui.PayHealthPhysicalOrderActivity;
import com.garronix.haohehealth.ui.PhysicalOrderConfirmActivity;
import com.garronix.haohehealth.ui.ProductServerFeesActivity;
import com.garronix.haohehealth.ui.SelectPicPopupWindow;
import com.garronix.haohehealth.server.StandInServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirming an outpatient order with record photos and extra services (PhysicalOrderConfirmActivity). */
public class PhysicalOrderConfirmTest extends PhysicalTestCase {

    @Before
    public void signInFirst() throws Exception {
        reseed("diagOrders");
        signIn("13800000001");
    }

    /** Nothing in the app starts it: the extras of the hospital → service chain, product 101 at hospital 1, level 1. */
    private static PhysicalOrderConfirmActivity confirmScreen() {
        // Reads product 101 as JSON from the server's store and converts it with the server's Gson
        // into the ProductSimple that the activity takes as its "product" extra.
        ProductSimple product = StandInServer.GSON.fromJson(server.store.find("diagProducts", "productId", 101), ProductSimple.class);
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tests look them up.
        return Robolectric.buildActivity(PhysicalOrderConfirmActivity.class, new Intent(app(), PhysicalOrderConfirmActivity.class)
                .putExtra("product", product).putExtra("cityNo", "110100").putExtra("cityName", "北京市")
                .putExtra("hospitalId", 1).putExtra("doctorLevel", 1).putExtra("hospitalName", "北京协和医院")
                .putExtra("categoryId", 18)).setup().get();
    }

    private static void pickPatient(PhysicalOrderConfirmActivity activity) {
        // Tapping the patient row must start MyFamilyUsersActivity. The reply is then handed back
        // by hand with result code 2 and the member extras, as the member list would return them.
        tap(activity.findViewById(R.id.line_Family));
        Intent members = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyFamilyUsersActivity.class.getName(), members.getComponent().getClassName());
        shadowOf(activity).receiveResult(members, 2, new Intent().putExtra("memberId", 1L)
                .putExtra("memberName", "张建国").putExtra("memberPhone", "13900000001"));
    }

    @Test
    public void orderWithARecordPhotoAndAnExtraService() throws Exception {
        PhysicalOrderConfirmActivity activity = confirmScreen();
        pickPatient(activity);
        assertEquals("张建国  13900000001", text(activity, R.id.tv_Family));
        tap(activity.findViewById(R.id.line_DiagDate));
        // Ten days ahead clears the seven-day minimum that the second test hits with two days.
        pickDate(10);

        tap(activity.findViewById(R.id.iv_upload_records1));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectPicPopupWindow.class.getName(), picker.getComponent().getClassName());
        // Writes the embedded base64 bytes to a temp .png file so the screen has a real file to
        // upload. Its path comes back as if from SelectPicPopupWindow, with UploadType
        // PHYSICAL_RECORDS.
        File png = File.createTempFile("record", ".png");
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        shadowOf(activity).receiveResult(picker, 0, new Intent()
                .putExtra("UploadType", "PHYSICAL_RECORDS").putExtra("photoUri", png.getPath()));
        // The upload runs asynchronously, so the test waits for the second upload slot to become
        // visible before it checks the success toast.
        waitUntil(() -> activity.findViewById(R.id.iv_upload_records2).getVisibility() == View.VISIBLE);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        tap(activity.findViewById(R.id.line_ChooseServer));
        Intent choose = shadowOf(activity).getNextStartedActivity();
        // The fee list is built from the very intent the confirm screen started, so it sees the
        // same extras.
        ProductServerFeesActivity fees = Robolectric.buildActivity(ProductServerFeesActivity.class, choose).setup().get();
        ListView list = fees.findViewById(R.id.list_view);
        // The product offers two extra services. The first is picked and confirmed with btnChoose,
        // which must finish with result code 1.
        assertEquals(2, count(list));
        list.performItemClick(row(list, 0), 0, 0);
        tap(fees.findViewById(R.id.btnChoose));
        assertEquals(1, shadowOf(fees).getResultCode());
        // That result is handed back to the confirm screen, which then shows the chosen service's
        // price.
        shadowOf(activity).receiveResult(choose, 1, shadowOf(fees).getResultIntent());
        assertEquals("￥1000.00", text(activity, R.id.tv_ShowPrice2));

        tap(activity.findViewById(R.id.btnSubmitOrder));
        // Submitting finishes the screen, and the pay intent is read only after that.
        waitUntil(activity::isFinishing);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayHealthPhysicalOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(18, pay.getIntExtra("categoryId", 0));
        // Finds the new order in diagOrders by the id inside the pay intent, so the checks run on
        // what the server stored.
        JsonObject order = server.store.find("diagOrders", "orderId", ((DiagOrder) pay.getSerializableExtra("order")).getOrderId());
        assertEquals(1000, order.get("orderMoney").getAsInt());
        assertEquals("全程陪诊", order.getAsJsonArray("services").get(0).getAsJsonObject().get("serviceName").getAsString());
        // Exactly one record picture is saved, under a name ending in .png.
        assertEquals(1, order.getAsJsonArray("medicalRecordPic").size());
        assertTrue(order.getAsJsonArray("medicalRecordPic").get(0).getAsString().endsWith(".png"));
    }

    @Test
    public void orderNeedsPatientDateAWeekAwayAndAChosenService() {
        PhysicalOrderConfirmActivity activity = confirmScreen();
        // On an empty form each submit shows the toast for the first missing field: the patient
        // first, then the date.
        tap(activity.findViewById(R.id.btnSubmitOrder));
        assertEquals("请选择就诊人", ShadowToast.getTextOfLatestToast());
        pickPatient(activity);
        tap(activity.findViewById(R.id.btnSubmitOrder));
        assertEquals("请选择就诊时间", ShadowToast.getTextOfLatestToast());
        tap(activity.findViewById(R.id.line_DiagDate));
        // A date two days out is refused with the seven-day toast.
        pickDate(2);
        assertEquals("请提前7天预约", ShadowToast.getTextOfLatestToast());

        tap(activity.findViewById(R.id.line_ChooseServer));
        ProductServerFeesActivity fees = next(activity, ProductServerFeesActivity.class);
        // Confirming the fee list without picking a row is refused, and the confirm screen stays
        // open.
        tap(fees.findViewById(R.id.btnChoose));
        assertEquals("请选择增值服务", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }
}
