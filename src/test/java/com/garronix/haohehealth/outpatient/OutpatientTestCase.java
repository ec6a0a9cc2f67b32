package com.garronix.haohehealth.outpatient;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.garronix.haohehealth.AppConfig;
import com.garronix.haohehealth.AppTestCase;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.server.StandInServer;
import com.garronix.haohehealth.server.Store;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the outpatient, consultation and lounge tests: a fresh stand-in store and user 1 signed
 * in for every test, taps that let ButterKnife's debounce reset, and helpers for lists, popups,
 * toasts and the screens a screen starts.
 */
abstract class OutpatientTestCase extends AppTestCase {

    @Before
    public void freshServerAndSignIn() throws Exception {
        server.stop();
        server = new StandInServer(Store.load(new File("stubs/server/seed"))).start(0);
        AppConfig.getAppConfig(app()).set(ApiHttpClient.KEY_API_URL, server.apiUrl());
        signIn("13800000001");
    }

    /** Waits for a toast with the text. */
    static void toast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The content of the popup window shown last. */
    static View popup() {
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    /** The first view under root (depth first) that passes the test. */
    static View find(View root, Predicate<View> test) {
        if (test.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Starts, as the app would, the screen the activity asked for last, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The row of a table by key, read under the store's lock. */
    static JsonObject stored(String table, String key, Object value) {
        synchronized (server.store) {
            return server.store.find(table, key, value);
        }
    }

    /** A small PNG file, as SelectPicPopupWindow hands back. */
    static File png() throws Exception {
        File png = File.createTempFile("record", ".png");
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        return png;
    }
}
