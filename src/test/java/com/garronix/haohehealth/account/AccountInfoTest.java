/*
 * Checks the account-info screens against the seeded server. After a real login, the info screen
 * shows the stored profile. The head picture is uploaded from two different screens, and its URL
 * lands both in the login prefs and in the server's user row. The birthday is set through three
 * wheels, and the login mobile is changed by verifying the old number and then the new one. Every
 * test except the first signs in through signIn, while the first logs in through the login form;
 * openInfo keeps the built screen in info, so later lookups in a test read that instance.
 */
package com.garronix.haohehealth.account;

import android.content.Intent;
import android.widget.EditText;

import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.ui.AccountInfoActivity;
import com.garronix.haohehealth.ui.LoginActivity;
import com.garronix.haohehealth.ui.MyAddressActivity;
import com.garronix.haohehealth.ui.MyselfInfoActivity;
import com.garronix.haohehealth.ui.SelectPicPopupWindow;
import com.garronix.haohehealth.ui.UpdateMoblieFirstActivity;
import com.garronix.haohehealth.wheel.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account info: what login stored, head picture, birthday, login phone, and the screens it opens. */
public class AccountInfoTest extends AccountTestCase {

    /**
     * Holds the screen built by the latest openInfo call and stays null until then.
     */
    private AccountInfoActivity info;

    private AccountInfoActivity openInfo() {
        info = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        return info;
    }

    /** Picks a picture as SelectPicPopupWindow returns it and waits for the uploaded URL in prefs. */
    private byte[] pickPicture(android.app.Activity activity, int entry) throws Exception {
        // The entry click must start SelectPicPopupWindow for a result with UploadType USERHEAD.
        // The test then hands back what that window would: a temp file path under photoUri, sent
        // with result code 0 and the same UploadType.
        click(activity.findViewById(entry));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectPicPopupWindow.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals("USERHEAD", pick.intent.getStringExtra("UploadType"));
        File photo = File.createTempFile("head", ".jpg");
        // Five fixed bytes are written so the caller can compare them, byte for byte, with what
        // the served URL returns.
        byte[] content = {1, 2, 3, 4, 5};
        Files.write(photo.toPath(), content);
        Intent data = new Intent().putExtra("UploadType", "USERHEAD").putExtra("photoUri", photo.getPath());
        shadowOf(activity).receiveResult(pick.intent, 0, data);
        return content;
    }

    @Test
    public void showsWhatLoginStored() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etLoginName)).setText("13800000001");
        ((EditText) login.findViewById(R.id.etPsw)).setText("123456");
        click(login.findViewById(R.id.tv_login));
        // The info screen is opened only after the login screen finishes, so it reads the values
        // the login stored by then.
        waitUntil(login::isFinishing);
        openInfo();
        assertEquals("张三", text(info, R.id.tv_trueName));
        assertEquals("示例科技有限公司", text(info, R.id.tv_cropName));
        assertEquals("男", text(info, R.id.tv_sex));
        assertEquals("13800000001", text(info, R.id.tv_Mobile));
        assertEquals("1990-01-01", text(info, R.id.tv_birthday));
    }

    @Test
    public void headPictureIsUploadedAndServed() throws Exception {
        signIn("13800000001");
        byte[] content = pickPicture(openInfo(), R.id.ll_changHeadImage);
        // The empty default fails startsWith, so this condition holds only once the upload's
        // answer has put a local server URL into prefs.
        waitUntil(() -> loginPrefs().getString("headPic", "").startsWith("http://127.0.0.1:"));
        String url = loginPrefs().getString("headPic", "");
        assertEquals(url, user(1).get("headPic").getAsString());
        // Fetching the URL shows that the server keeps and serves the exact uploaded bytes, not
        // just a link.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(content, in.readAllBytes());
        }

        // from the other profile screen too
        MyselfInfoActivity myself = Robolectric.buildActivity(MyselfInfoActivity.class).setup().get();
        pickPicture(myself, R.id.lineModifyHeadImage);
        toast("上传成功");
        // A second upload must give a new URL, and both prefs and the user row must then hold it.
        assertFalse(url.equals(loginPrefs().getString("headPic", "")));
        assertEquals(loginPrefs().getString("headPic", ""), user(1).get("headPic").getAsString());
    }

    @Test
    public void headPictureUploadRefusedWithoutSession() throws Exception {
        signIn("13800000001");
        openInfo();
        // Token and user id are cleared after the screen is built while signed in, so only the
        // upload itself goes out without a session.
        AppContext.setToken(null);
        AppContext.setUserId(0);
        pickPicture(info, R.id.ll_changHeadImage);
        toast("上传失败，请重新尝试");
        // The user row keeps its empty headPic, so the refused upload changes nothing on the
        // server.
        assertEquals("", user(1).get("headPic").getAsString());
    }

    @Test
    public void birthdayIsPickedOnTheWheels() throws Exception {
        signIn("13800000001");
        click(openInfo().findViewById(R.id.ll_birthday));
        // popup() returns the last popup shown, so the click above must have opened it for the
        // wheels to be found.
        android.view.View window = popup().getContentView();
        ((WheelView) window.findViewById(R.id.id_year)).setCurrentItem(90);
        ((WheelView) window.findViewById(R.id.id_month)).setCurrentItem(2);
        ((WheelView) window.findViewById(R.id.id_day)).setCurrentItem(4);
        // Month and day wheel indexes are zero-based: index 2 gives month 3 and index 4 gives day
        // 5. The label shows them unpadded, while prefs and the server row store two-digit month
        // and day.
        click(window.findViewById(R.id.btn_confirm));
        waitUntil(() -> "1990-3-5".equals(text(info, R.id.tv_birthday)));
        assertEquals("1990-03-05", loginPrefs().getString("birthday", ""));
        assertEquals("1990-03-05", user(1).get("birthday").getAsString());
    }

    @Test
    public void loginPhoneIsChangedInTwoSteps() throws Exception {
        signIn("13800000001");
        click(openInfo().findViewById(R.id.ll_modifyLoginPhone));
        // The intent started by the info screen is used to build the next screen; it carries the
        // old number, which then appears in the disabled phone field.
        Intent intent = shadowOf(info).getNextStartedActivity();
        UpdateMoblieFirstActivity activity = Robolectric.buildActivity(UpdateMoblieFirstActivity.class, intent).setup().get();
        EditText phone = (EditText) activity.findViewById(R.id.et_phone);
        EditText code = (EditText) activity.findViewById(R.id.et_code);
        assertEquals("13800000001", phone.getText().toString());
        assertFalse(phone.isEnabled());
        // Step one verifies a code sent to the current number; the change of the tip text marks
        // the switch to step two.
        code.setText(codeFor(activity.findViewById(R.id.tv_getCode), "13800000001"));
        activity.findViewById(R.id.btn_next).performClick();
        waitUntil(() -> "绑定新手机号".equals(text(activity, R.id.tv_tip)));

        // Step two reuses the same phone and code fields, now for the new number and a code sent
        // to it.
        phone.setText("13900000009");
        code.setText(codeFor(activity.findViewById(R.id.tv_getCode), "13900000009"));
        activity.findViewById(R.id.btn_next).performClick();
        waitUntil(activity::isFinishing);
        // Once the screen finishes, the user goes back to login with isFromModifyPhone set. The
        // new number replaces username in prefs, and mobile and userName in the user row.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFromModifyPhone", false));
        assertEquals("13900000009", loginPrefs().getString("username", ""));
        assertEquals("13900000009", user(1).get("mobile").getAsString());
        assertEquals("13900000009", user(1).get("userName").getAsString());
    }

    @Test
    public void loginPhoneChangeRefusesWrongCodeAndTakenNumber() throws Exception {
        signIn("13800000001");
        // Built directly with the oldPhoneNumber extra instead of going through the info screen.
        Intent intent = new Intent(app(), UpdateMoblieFirstActivity.class).putExtra("oldPhoneNumber", "13800000001");
        UpdateMoblieFirstActivity activity = Robolectric.buildActivity(UpdateMoblieFirstActivity.class, intent).setup().get();
        EditText code = (EditText) activity.findViewById(R.id.et_code);
        // A made-up code is refused with a toast before any code has been requested.
        code.setText("000000");
        activity.findViewById(R.id.btn_next).performClick();
        toast("请输入正确的验证码");
        code.setText(codeFor(activity.findViewById(R.id.tv_getCode), "13800000001"));
        activity.findViewById(R.id.btn_next).performClick();
        waitUntil(() -> "绑定新手机号".equals(text(activity, R.id.tv_tip)));

        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000002");
        // This number is the one ActivationTest uses for user 2, so even with a valid code the
        // change is refused, the screen stays open and user 1's mobile is unchanged.
        code.setText(codeFor(activity.findViewById(R.id.tv_getCode), "13800000002"));
        activity.findViewById(R.id.btn_next).performClick();
        toast("出错：该手机号已被使用");
        assertFalse(activity.isFinishing());
        assertEquals("13800000001", user(1).get("mobile").getAsString());
    }

    @Test
    public void addressEntryOpensMyAddresses() throws Exception {
        signIn("13800000001");
        click(openInfo().findViewById(R.id.ll_address));
        // Only the started intent is checked; the address screen itself is not built.
        assertEquals(MyAddressActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }
}
