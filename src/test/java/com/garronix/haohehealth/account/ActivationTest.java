/*
 * Covers three ways an account becomes active against a fresh seeded server. The first is setting
 * a first password with a verify code. The second reaches that same screen from the login screen's
 * activation link after a mobile check. The third activates through a card number plus a code sent
 * to the card holder's mobile. Success is read from the server's user rows, where isFirstLogin
 * becomes 0; refusals are read from toasts or from the fail popup's message. firstPassword builds
 * the password screen for a mobile, and text fills an EditText.
 */
package com.garronix.haohehealth.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.ui.ActivateAccountActivity;
import com.garronix.haohehealth.ui.ActivateCardActivity;
import com.garronix.haohehealth.ui.LoginActivity;
import com.garronix.haohehealth.ui.SetFirstPasswordActivity;
import com.garronix.haohehealth.ui.WelcomeActivity;
import com.garronix.haohehealth.util.StringUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Activating an account: first password after login, from the login link, and by card. */
public class ActivationTest extends AccountTestCase {

    /**
     * Builds the screen with the mobile extra, the same extra ActivateAccountActivity is shown
     * below to pass on.
     */
    private static SetFirstPasswordActivity firstPassword(String mobile) {
        Intent intent = new Intent(app(), SetFirstPasswordActivity.class).putExtra("mobile", mobile);
        return Robolectric.buildActivity(SetFirstPasswordActivity.class, intent).setup().get();
    }

    /**
     * Overloads the inherited two-argument text lookup: this three-argument form sets the field
     * instead of reading it.
     */
    private static void text(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void firstPasswordAfterLoginActivatesTheAccount() {
        SetFirstPasswordActivity activity = firstPassword("13800000002");
        assertEquals("激活", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        text(activity, R.id.et_code, codeFor(activity.findViewById(R.id.tv_getCode), "13800000002"));
        text(activity, R.id.et_loginPassWord, "abc12345");
        click(activity.findViewById(R.id.btn_activate));

        // Success shows a popup and does not finish the screen; the screen finishes only after the
        // popup's confirm button is clicked.
        waitUntil(() -> popup() != null);
        assertEquals(0, user(2).get("isFirstLogin").getAsInt());
        // The stored password is the MD5 of the typed one; equalsIgnoreCase accepts hex digits in
        // either letter case.
        assertTrue(user(2).get("password").getAsString().equalsIgnoreCase(StringUtils.getMD5("abc12345")));
        click(popup().getContentView().findViewById(R.id.tv_confirm));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstPasswordChecksCodeAndLengthAndShowsTheRefusal() {
        SetFirstPasswordActivity activity = firstPassword("13900000000");
        // Checks are met in order: first a wrong code is caught, then a too-short password with a
        // real code, and the third attempt passes both and gets the server's answer.
        text(activity, R.id.et_code, "000000");
        text(activity, R.id.et_loginPassWord, "abc12345");
        click(activity.findViewById(R.id.btn_activate));
        toast("请输入正确的验证码");

        text(activity, R.id.et_code, codeFor(activity.findViewById(R.id.tv_getCode), "13900000000"));
        text(activity, R.id.et_loginPassWord, "abc");
        click(activity.findViewById(R.id.btn_activate));
        toast("请输入6至12位数字或字母的登录密码");

        // no account has this mobile: the fail popup shows the server's message
        text(activity, R.id.et_loginPassWord, "abc12345");
        // A server refusal also shows a popup, so the message text, not whether a popup exists,
        // tells refusal from success.
        click(activity.findViewById(R.id.btn_activate));
        waitUntil(() -> popup() != null);
        assertEquals("该手机号未注册", ((TextView) popup().getContentView().findViewById(R.id.tv_msg)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void loginLinkChecksTheMobileThenAsksForTheFirstPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A fresh login screen first starts WelcomeActivity, which must be taken off the
        // started-intent queue so that the next read sees the activation link's intent.
        assertEquals(WelcomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        click(login.findViewById(R.id.tv_activate));
        assertEquals(ActivateAccountActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        ActivateAccountActivity activity = Robolectric.buildActivity(ActivateAccountActivity.class).setup().get();
        text(activity, R.id.et_phone, "13800000002");
        activity.findViewById(R.id.btn_next).performClick();
        waitUntil(activity::isFinishing);
        // The typed mobile is handed on to SetFirstPasswordActivity under the mobile extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetFirstPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000002", next.getStringExtra("mobile"));
    }

    @Test
    public void loginLinkRefusesBadAndActiveMobiles() {
        ActivateAccountActivity activity = Robolectric.buildActivity(ActivateAccountActivity.class).setup().get();
        // Each of the three numbers is refused with its own toast: one that is too short, one
        // whose account is already active, and one with no account. None of them starts another
        // screen.
        text(activity, R.id.et_phone, "12345");
        click(activity.findViewById(R.id.btn_next));
        toast("请输入正确的手机号码");
        text(activity, R.id.et_phone, "13800000001");
        click(activity.findViewById(R.id.btn_next));
        toast("出错：该账号无需激活，请直接登录");
        text(activity, R.id.et_phone, "13900000000");
        click(activity.findViewById(R.id.btn_next));
        toast("出错：该手机号未开通账号");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cardActivationLetsTheHolderLogIn() {
        ActivateCardActivity activity = Robolectric.buildActivity(ActivateCardActivity.class).setup().get();
        text(activity, R.id.et_cardNo, "6228480011112222");
        // The card number must be typed before the code is requested, since codeFor reads the code
        // by the mobile tied to that card, user 3's number.
        text(activity, R.id.et_code, codeFor(activity.findViewById(R.id.tv_getCode), "13800000003"));
        activity.findViewById(R.id.btn_activate).performClick();
        waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Success returns to login with isActivate set, and user 3's isFirstLogin becomes 0.
        assertTrue(next.getBooleanExtra("isActivate", false));
        assertEquals(0, user(3).get("isFirstLogin").getAsInt());
    }

    @Test
    public void cardActivationNeedsAKnownCardAndItsCode() {
        ActivateCardActivity activity = Robolectric.buildActivity(ActivateCardActivity.class).setup().get();
        // Asking for a code with no card number is refused first; then an unknown card number
        // makes the send fail.
        click(activity.findViewById(R.id.tv_getCode));
        toast("请输入卡号");
        text(activity, R.id.et_cardNo, "0000");
        click(activity.findViewById(R.id.tv_getCode));
        toast("验证码发送失败：卡号不存在");
        text(activity, R.id.et_code, "123456");
        click(activity.findViewById(R.id.btn_activate));
        toast("请输入正确的验证码");
        // User 3's isFirstLogin keeps its seeded value 2 after the refused activation.
        assertEquals(2, user(3).get("isFirstLogin").getAsInt());
    }
}
