package com.garronix.haohehealth.account;

import android.view.View;
import android.widget.PopupWindow;

import com.garronix.haohehealth.AppConfig;
import com.garronix.haohehealth.AppTestCase;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.server.StandInServer;
import com.garronix.haohehealth.server.Store;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the account tests: a fresh stand-in store for every test (they change users, codes and
 * passwords), clicks that let ButterKnife's debounce reset, toasts, and the verify code the server
 * sent to a mobile.
 */
abstract class AccountTestCase extends AppTestCase {

    @Before
    public void freshServer() throws Exception {
        server.stop();
        server = new StandInServer(Store.load(new File("stubs/server/seed"))).start(0);
        AppConfig.getAppConfig(app()).set(ApiHttpClient.KEY_API_URL, server.apiUrl());
    }

    /** Clicks after forgetting earlier toasts, so that {@link #toast} waits for this click's one. */
    static void click(View view) {
        ShadowToast.reset();
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Waits for a toast with the text. */
    static void toast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The popup window shown last (null when none). */
    static PopupWindow popup() {
        return shadowOf(app()).getLatestPopupWindow();
    }

    static JsonObject user(int userId) {
        synchronized (server.store) {
            return server.store.find("users", "userId", userId);
        }
    }

    /** Clicks "get code" and returns the code the server made for the mobile. */
    static String codeFor(View getCode, String mobile) {
        click(getCode);
        toast("验证码发送成功");
        synchronized (server.store) {
            return server.store.get("verifyCodes", "mobile", mobile, "no code").get("code").getAsString();
        }
    }
}
