package com.garronix.haohehealth;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.server.StandInServer;
import com.garronix.haohehealth.server.Store;
import com.google.gson.JsonObject;
import com.loopj.android.http.AsyncHttpClient;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Base of the app's tests: one stand-in server per test class, the app's api_url pointed at it,
 * app statics reset before each test, and helpers to sign in and to wait for replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(Store.load(new File("stubs/server/seed"))).start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() throws Exception {
        Field config = AppConfig.class.getDeclaredField("appConfig");
        config.setAccessible(true);
        config.set(null, null);
        AppConfig.getAppConfig(app()).set(ApiHttpClient.KEY_API_URL, server.apiUrl());
        AppContext.setToken(null);
        AppContext.setUserId(0);
        AppContext.countTime = 0;
        AppContext.isOpenShop = false;
        AppContext.isRefreshMenu = false;
    }

    /** Drops the requests still in flight, so that their replies don't reach the next test. */
    @After
    public void cancelRequests() throws Exception {
        Field client = ApiHttpClient.class.getDeclaredField("client");
        client.setAccessible(true);
        ((AsyncHttpClient) client.get(null)).cancelAllRequests(true);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences loginPrefs() {
        return app().getSharedPreferences("loginUser", Context.MODE_PRIVATE);
    }

    /** Signs the seeded user in as LoginActivity does: token, user id and the prefs the screens read. */
    protected static JsonObject signIn(String mobile) throws Exception {
        JsonObject req = new JsonObject();
        req.addProperty("userName", mobile);
        req.addProperty("password", com.garronix.haohehealth.util.StringUtils.getMD5("123456"));
        JsonObject answer = post("User/userLogin", req);
        JsonObject user = answer.getAsJsonObject("data");
        AppContext.setToken(answer.get("token").getAsString());
        AppContext.setUserId(user.get("userId").getAsInt());
        SharedPreferences.Editor editor = loginPrefs().edit();
        editor.putString("userid", user.get("userId").getAsString());
        for (String key : new String[]{"username", "mobile", "trueName", "corpName", "headPic", "birthday", "easeMobPwd"}) {
            String field = key.equals("username") ? "userName" : key;
            editor.putString(key, user.get(field).getAsString());
        }
        editor.putString("password", "123456");
        editor.putString("isSetPayPassword", user.get("isSetPayPassword").getAsString());
        editor.commit();
        return user;
    }

    /** Posts an envelope to the stand-in server directly, with the current token. */
    protected static JsonObject post(String path, JsonObject data) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(server.apiUrl() + path).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json");
        if (AppContext.getToken() != null) {
            conn.setRequestProperty("token", AppContext.getToken());
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("appId", "Android");
        envelope.add("data", data);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(envelope.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = conn.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Runs the main looper until the condition holds (replies arrive on a pool thread), 10 s at most. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Gives pending replies time to arrive, for checks that nothing changes. */
    protected static void settle() {
        long end = System.nanoTime() + 300_000_000L;
        while (System.nanoTime() < end) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Puts the tables back as seeded, for tests that change them. */
    protected static void reseed(String... tables) throws Exception {
        Store seed = Store.load(new File("stubs/server/seed"));
        for (String table : tables) {
            server.store.table(table).clear();
            server.store.table(table).addAll(seed.table(table));
        }
    }

    /** The rows a list or grid shows (an XListView's header and footer left out); null before it is filled. */
    protected static Adapter rows(AdapterView<?> list) {
        Adapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    protected static int count(AdapterView<?> list) {
        return rows(list) == null ? -1 : rows(list).getCount();
    }

    /** Row i as the list draws it. */
    protected static View row(AdapterView<?> list, int i) {
        return rows(list).getView(i, null, (ViewGroup) list);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** A tap, then the main looper run (ButterKnife lets the next tap through only after that). */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static Class<? extends Activity> nextStartedActivity() throws ClassNotFoundException {
        android.content.Intent next = shadowOf(app()).getNextStartedActivity();
        return next == null ? null : Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
    }
}
