/*
 * Checks the settings screen and its pages for a user signed in as 13800000001: which activity
 * each entry starts, that logout ends the session and hands the login name on, that the general
 * page deletes the account's folder on external storage, and that feedback is checked for content
 * and then saved to the store's suggestions table. openSettings signs in before building the
 * screen because setup reads the session. next returns the class name of the next queued start.
 */
package com.garronix.haohehealth.account;

import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.ui.GeneralActivity;
import com.garronix.haohehealth.ui.LoginActivity;
import com.garronix.haohehealth.ui.MyMessagesActivity;
import com.garronix.haohehealth.ui.SettingActivity;
import com.garronix.haohehealth.ui.SuggestionActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and its pages: general (clear account data), feedback, messages, logout. */
public class SettingsTest extends AccountTestCase {

    private SettingActivity openSettings() throws Exception {
        signIn("13800000001");
        // setup runs create, start and resume, so the screen's click handlers are ready.
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static String next(android.app.Activity activity) {
        // Throws a NullPointerException if the activity started nothing since the queue was last
        // read.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void entriesOpenTheirPages() throws Exception {
        SettingActivity setting = openSettings();
        click(setting.findViewById(R.id.ll_general));
        assertEquals(GeneralActivity.class.getName(), next(setting));
        click(setting.findViewById(R.id.ll_suggestion));
        assertEquals(SuggestionActivity.class.getName(), next(setting));
        click(setting.findViewById(R.id.fl_message));
        assertEquals(MyMessagesActivity.class.getName(), next(setting));
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() throws Exception {
        SettingActivity setting = openSettings();
        click(setting.findViewById(R.id.btn_logout));
        Intent intent = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // isExit tells the login screen it was opened by a logout.
        assertTrue(intent.getBooleanExtra("isExit", false));
        assertTrue(setting.isFinishing());
        // After logout there is no token and the user id is back to 0.
        assertNull(AppContext.getToken());
        assertEquals(0, AppContext.getUserId());

        // the login screen comes without the start page and keeps the login name
        loginPrefs().edit().putBoolean("isFirstStart", false).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertNull(shadowOf(login).getNextStartedActivity());
        // The signed-in phone number stays filled in as the login name.
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.etLoginName)).getText().toString());
    }

    @Test
    public void generalClearsTheAccountFolder() throws Exception {
        signIn("13800000001");
        // The pics folder is nested under haohe/13800000001. The test later checks that this
        // phone-number folder, its parent, is gone, which shows that the whole account folder is
        // removed and not only pics.
        File folder = new File(Environment.getExternalStorageDirectory(), "haohe/13800000001/pics");
        // mkdirs returns false if the folder already exists, so the assertion proves the folder
        // was freshly made.
        assertTrue(folder.mkdirs());
        Files.write(new File(folder, "a.jpg").toPath(), new byte[]{1});
        GeneralActivity general = Robolectric.buildActivity(GeneralActivity.class).setup().get();
        click(general.findViewById(R.id.lineClean));
        toast("清理账号数据成功");
        assertFalse(folder.getParentFile().exists());
        click(general.findViewById(R.id.lineClean));
        // A second clean, with nothing left to delete, reports that cleaning was already done.
        toast("已经清理完毕");
    }

    @Test
    public void feedbackIsStored() throws Exception {
        signIn("13800000001");
        SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        click(activity.findViewById(R.id.btn_Save));
        toast("请填写意见");
        // An empty submission is refused without storing a row.
        assertTrue(server.store.table("suggestions").isEmpty());
        ((EditText) activity.findViewById(R.id.et_content)).setText("希望增加体检套餐");
        click(activity.findViewById(R.id.btn_Save));
        toast("感谢您提出的宝贵意见");
        assertTrue(activity.isFinishing());
        List<JsonObject> rows = server.store.table("suggestions");
        assertEquals(1, rows.size());
        // userID 1 is the signed-in user's id.
        assertEquals(1, rows.get(0).get("userID").getAsInt());
        assertEquals("希望增加体检套餐", rows.get(0).get("suggestContent").getAsString());
    }
}
