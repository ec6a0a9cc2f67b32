/*
 * Runs the password screens end to end against the test server. It covers a forgotten login
 * password reset from the login screen and from the separate two-step flow, that flow's
 * trade-password mode, changing the login password, setting and changing the pay password, and
 * setting an insurance card's pay password. Each test fills fields with text, clicks, checks the
 * toast expected at that step, and finally reads the stored row to confirm the MD5 hash of the new
 * password. open links two screens by clicking an entry, checking which activity was requested and
 * building that activity from the captured intent, so the extras carry over.
 */
package com.garronix.haohehealth.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.ui.AccountInfoActivity;
import com.garronix.haohehealth.ui.ForgetLoginPswActivity;
import com.garronix.haohehealth.ui.InsuranceCardSettingActivity;
import com.garronix.haohehealth.ui.InsuranceSetPayPasswordActivity;
import com.garronix.haohehealth.ui.LoginActivity;
import com.garronix.haohehealth.ui.LoginPasswordEditActivity;
import com.garronix.haohehealth.ui.PayPasswordEditActivity;
import com.garronix.haohehealth.ui.SetFirstPasswordActivity;
import com.garronix.haohehealth.ui.SetLoginPswActivity;
import com.garronix.haohehealth.ui.SetPayPasswordActivity;
import com.garronix.haohehealth.util.StringUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login password (forgotten, both flows; changed) and pay passwords (set, reset, changed, card). */
public class PasswordTest extends AccountTestCase {

    /**
     * Fails if the id is not an EditText on the given screen.
     */
    private static void text(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String title(Activity activity) {
        // The title is looked up inside the action_bar view, so only the bar's tvTitle is read and
        // not another view with the same id.
        return ((TextView) activity.findViewById(R.id.action_bar).findViewById(R.id.tvTitle)).getText().toString();
    }

    /**
     * equalsIgnoreCase lets a stored hex hash of either letter case match getMD5's output. The
     * read happens under the store's lock, and it throws a NullPointerException if the row has no
     * such key.
     */
    private static boolean hashIs(JsonObject row, String key, String password) {
        synchronized (server.store) {
            return row.get(key).getAsString().equalsIgnoreCase(StringUtils.getMD5(password));
        }
    }

    /** Clicks an entry of the calling screen and starts the screen it asked for with its intent. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        click(from.findViewById(id));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup runs the screen through create, start and resume, so its fields and click handlers
        // are ready when the caller returns it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void forgottenPasswordFromTheLoginScreenIsReset() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Discards the start the login screen makes during setup on a first start, so the start
        // read inside open is the one caused by tvForgetPsw.
        shadowOf(login).getNextStartedActivity();
        SetFirstPasswordActivity activity = open(login, R.id.tvForgetPsw, SetFirstPasswordActivity.class);
        assertEquals("重置登录密码", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        text(activity, R.id.et_phone, "13800000001");
        // codeFor is given the get-code view and the phone number, and its result is typed in as
        // the verification code.
        text(activity, R.id.et_code, codeFor(activity.findViewById(R.id.tv_getCode), "13800000001"));
        text(activity, R.id.et_loginPassWord, "newpass1");
        click(activity.findViewById(R.id.btn_activate));
        toast("设置成功");
        assertTrue(activity.isFinishing());
        assertTrue(hashIs(user(1), "password", "newpass1"));
    }

    @Test
    public void forgottenPasswordSecondFlowResetsItAndReturnsToLogin() {
        ForgetLoginPswActivity forget = Robolectric.buildActivity(ForgetLoginPswActivity.class).setup().get();
        assertEquals("忘记密码", title(forget));
        text(forget, R.id.edit_Mobile, "13800000001");
        click(forget.findViewById(R.id.btnGetVCode));
        // btnNextStep is enabled only after the code request completes, so the test waits for it
        // before typing a code.
        waitUntil(() -> forget.findViewById(R.id.btnNextStep).isEnabled());
        // 000000 is typed as a wrong code, to get the rejection toast before the real code from
        // the store is used.
        text(forget, R.id.edit_Code, "000000");
        click(forget.findViewById(R.id.btnNextStep));
        toast("输入验证码不正确");
        // Takes the code the server stored for this mobile in its verifyCodes table.
        text(forget, R.id.edit_Code, server.store.find("verifyCodes", "mobile", "13800000001").get("code").getAsString());
        SetLoginPswActivity activity = open(forget, R.id.btnNextStep, SetLoginPswActivity.class);

        // Saving with the new password empty first gives the "enter new password" prompt.
        click(activity.findViewById(R.id.btnNextStep));
        toast("输入新密码");
        text(activity, R.id.edit_newpassword, "newpass2");
        click(activity.findViewById(R.id.btnNextStep));
        // The screen finishes only after the server replies, so the test waits instead of
        // asserting at once.
        waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isResetLoginPwdSuccess", false));
        assertTrue(hashIs(user(1), "password", "newpass2"));
        // the login screen it opens (not the first start) shows no start page
        loginPrefs().edit().putBoolean("isFirstStart", false).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void tradePasswordModeOfTheSecondFlowSetsThePayPassword() throws Exception {
        signIn("13800000001");
        // settingPayPwd switches the same two screens to trade-password mode. The title changes,
        // and the new password is saved as payPassword.
        Intent intent = new Intent(app(), ForgetLoginPswActivity.class).putExtra("settingPayPwd", true);
        ForgetLoginPswActivity forget = Robolectric.buildActivity(ForgetLoginPswActivity.class, intent).setup().get();
        assertEquals("重置交易密码", title(forget));
        text(forget, R.id.edit_Mobile, "13800000001");
        click(forget.findViewById(R.id.btnGetVCode));
        waitUntil(() -> forget.findViewById(R.id.btnNextStep).isEnabled());
        text(forget, R.id.edit_Code, server.store.find("verifyCodes", "mobile", "13800000001").get("code").getAsString());
        SetLoginPswActivity activity = open(forget, R.id.btnNextStep, SetLoginPswActivity.class);
        text(activity, R.id.edit_newpassword, "112233");
        click(activity.findViewById(R.id.btnNextStep));
        waitUntil(activity::isFinishing);
        // In trade mode, success returns to AccountInfoActivity instead of the login screen.
        assertEquals(AccountInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(hashIs(user(1), "payPassword", "112233"));
        // The login password keeps its seeded value 123456, so only payPassword was changed.
        assertTrue(hashIs(user(1), "password", "123456"));
    }

    @Test
    public void loginPasswordIsChangedFromAccountInfo() throws Exception {
        signIn("13800000001");
        AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        LoginPasswordEditActivity activity = open(info, R.id.ll_LoginPassword, LoginPasswordEditActivity.class);
        assertEquals("13800000001", ((EditText) activity.findViewById(R.id.et_phone)).getText().toString());
        text(activity, R.id.et_loginPassWord, "newpass3");
        click(activity.findViewById(R.id.btn_save));
        // With no code entered, the code is the check that fails, even though the password is
        // valid.
        toast("请输入正确的验证码");
        text(activity, R.id.et_code, codeFor(activity.findViewById(R.id.tv_getCode), "13800000001"));
        // Thirteen characters is one past the 12 allowed by the length rule in the toast.
        text(activity, R.id.et_loginPassWord, "1234567890123");
        click(activity.findViewById(R.id.btn_save));
        toast("请输入6至12位数字或字母的登录密码");
        text(activity, R.id.et_loginPassWord, "newpass3");
        click(activity.findViewById(R.id.btn_save));
        toast("修改登录密码成功");
        assertTrue(activity.isFinishing());
        assertTrue(hashIs(user(1), "password", "newpass3"));
    }

    @Test
    public void payPasswordIsSetFromAccountInfo() throws Exception {
        signIn("13800000001");
        // Both the server row and the local prefs are marked as unset, so AccountInfo offers the
        // set-pay-password entry. After success, both read 1.
        user(1).addProperty("isSetPayPassword", 0);
        loginPrefs().edit().putString("isSetPayPassword", "0").commit();
        AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        SetPayPasswordActivity activity = open(info, R.id.ll_setPayPassword, SetPayPasswordActivity.class);
        assertEquals("13800000001", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        // A real code is requested first, but a wrong one is typed, so the rejection can be
        // checked before the real code is entered.
        String code = codeFor(activity.findViewById(R.id.tv_getCode), "13800000001");
        text(activity, R.id.et_code, "000000");
        text(activity, R.id.ppe_pwd, "654321");
        click(activity.findViewById(R.id.btn_save));
        toast("请输入正确的验证码");
        text(activity, R.id.et_code, code);
        // Three digits are refused because exactly 6 are required.
        text(activity, R.id.ppe_pwd, "654");
        click(activity.findViewById(R.id.btn_save));
        toast("请输入6位支付密码");
        text(activity, R.id.ppe_pwd, "654321");
        click(activity.findViewById(R.id.btn_save));
        toast("支付密码设置成功");
        assertTrue(activity.isFinishing());
        assertEquals("1", loginPrefs().getString("isSetPayPassword", ""));
        assertEquals(1, user(1).get("isSetPayPassword").getAsInt());
        assertTrue(hashIs(user(1), "payPassword", "654321"));
    }

    @Test
    public void payPasswordIsChangedWithTheOldOne() throws Exception {
        signIn("13800000001");
        PayPasswordEditActivity activity = Robolectric.buildActivity(PayPasswordEditActivity.class).setup().get();
        // Validation order: an empty old password, then one that is not 6 long, then a missing new
        // password. Each is refused before any request is made.
        click(activity.findViewById(R.id.btnSave));
        toast("请输入原密码");
        text(activity, R.id.et_OldPassword, "123");
        click(activity.findViewById(R.id.btnSave));
        toast("原密码必须为6位");
        text(activity, R.id.et_OldPassword, "000000");
        click(activity.findViewById(R.id.btnSave));
        toast("请输入新密码");
        text(activity, R.id.et_NewPassword, "654321");
        click(activity.findViewById(R.id.btnSave));
        // The "出错：" prefix marks a server-side refusal. 000000 is not the seeded pay password,
        // which the later success shows to be 123456.
        toast("出错：原密码错误");
        // A refused change keeps the screen open so the user can retry.
        assertFalse(activity.isFinishing());
        text(activity, R.id.et_OldPassword, "123456");
        click(activity.findViewById(R.id.btnSave));
        toast("修改成功");
        assertTrue(activity.isFinishing());
        assertTrue(hashIs(user(1), "payPassword", "654321"));
    }

    @Test
    public void cardTradePasswordIsSetForTheUsersCard() throws Exception {
        signIn("13800000001");
        // Card 1 belongs to the signed-in user.
        Intent intent = new Intent(app(), InsuranceCardSettingActivity.class).putExtra("cardId", 1);
        InsuranceCardSettingActivity setting = Robolectric.buildActivity(InsuranceCardSettingActivity.class, intent).setup().get();
        InsuranceSetPayPasswordActivity activity = open(setting, R.id.ll_setPayPassword, InsuranceSetPayPasswordActivity.class);
        text(activity, R.id.et_phone, "13800000001");
        text(activity, R.id.et_code, codeFor(activity.findViewById(R.id.tv_getCode), "13800000001"));
        text(activity, R.id.ppe_pwd, "246810");
        click(activity.findViewById(R.id.btn_save));
        toast("设置密码成功");
        assertTrue(activity.isFinishing());
        // The hash is stored on the card's row, under the key payPassWord, and not on the user.
        assertTrue(hashIs(server.store.find("insuranceCards", "cardId", 1), "payPassWord", "246810"));

        // another user's card is refused
        intent = new Intent(app(), InsuranceSetPayPasswordActivity.class).putExtra("cardId", 3);
        InsuranceSetPayPasswordActivity other = Robolectric.buildActivity(InsuranceSetPayPasswordActivity.class, intent).setup().get();
        text(other, R.id.et_phone, "13800000001");
        // countTime is static on AppContext, so it carries over from the first screen's code
        // request. It is zeroed before the second screen asks for a code.
        AppContext.countTime = 0;
        text(other, R.id.et_code, codeFor(other.findViewById(R.id.tv_getCode), "13800000001"));
        text(other, R.id.ppe_pwd, "246810");
        click(other.findViewById(R.id.btn_save));
        // The server answers as if card 3 did not exist, because it is not this user's card.
        toast("出错：卡不存在");
    }
}
