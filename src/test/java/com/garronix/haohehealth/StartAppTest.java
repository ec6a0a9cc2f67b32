/*
 * Drives the whole app through one Robolectric run: it checks which activity the launcher intent
 * resolves to, builds LoginActivity twice, signs in through the login form, then builds
 * MainActivity, clicks each bottom tab, checks that its content area has visible text, and ends
 * with two Back presses. Each screen's visible texts are printed by show, which flattens the view
 * tree with texts. The two LoginActivity builds must stay in this order, because the test expects
 * WelcomeActivity after the first and StartActivity after the second.
 */
package com.garronix.haohehealth;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garronix.haohehealth.ui.LoginActivity;
import com.garronix.haohehealth.ui.StartActivity;
import com.garronix.haohehealth.ui.WelcomeActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Starts the app as its host does (the manifest's launcher) against the stand-in server, signs in
 * the seeded user, opens the five tabs and leaves with Back twice, printing what each screen shows.
 * The README's start command runs this class alone.
 */
public class StartAppTest extends AppTestCase {

    @Test
    public void startsLogsInShowsTheTabsAndLeaves() throws Exception {
        // setPackage limits resolution to this app's own package, so the check reads this app's
        // manifest launcher entry.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName());
        ResolveInfo info = app().getPackageManager().resolveActivity(launcher, 0);
        assertEquals(LoginActivity.class.getName(), info.activityInfo.name);

        Activity login = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        // The same launcher intent leads elsewhere on the second build, so the next screen depends
        // on something the first build leaves behind; reading nextStartedActivity here keeps this
        // start apart from the later one.
        assertEquals(WelcomeActivity.class, nextStartedActivity());
        show("登录页 (首次启动，上面是欢迎页)", login);
        show("欢迎页", Robolectric.buildActivity(WelcomeActivity.class).setup().get());

        login = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        assertEquals(StartActivity.class, nextStartedActivity());
        show("启动页", Robolectric.buildActivity(StartActivity.class).setup().get());
        ((EditText) login.findViewById(R.id.etLoginName)).setText("13800000001");
        ((EditText) login.findViewById(R.id.etPsw)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        // Copied into an effectively final local because login is reassigned above, and a lambda
        // may only capture effectively final variables.
        Activity loginScreen = login;
        waitUntil(() -> loginScreen.isFinishing());
        assertEquals(MainActivity.class, nextStartedActivity());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        // Once MainActivity is set up, the chat client must report "1" as its current user.
        assertEquals("1", EMClient.getInstance().getCurrentUser());
        int[] tabs = {R.id.rb_fuli, R.id.rb_service, R.id.rb_shop, R.id.rb_insurance, R.id.rb_myself};
        String[] names = {"福利", "服务", "商城", "保险", "我的"};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // Texts are read only after settle(), since the clicked tab's content may appear after
            // the click returns.
            settle();
            List<String> texts = texts(activity.findViewById(R.id.rl_main_content));
            show("主页 - " + names[i], activity);
            // texts skips views that are not VISIBLE, so a tab whose content is hidden also counts
            // as empty here.
            assertTrue(names[i] + " shows nothing", !texts.isEmpty());
        }
        // The loop leaves the last tab selected, so this looks for the signed-in user's name in
        // that tab's content.
        assertTrue(texts(activity.findViewById(R.id.rl_main_content)).contains("张三"));

        // The first Back leaves the activity running and the second one finishes it, so the two
        // presses must come in this order with no other key between them.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(!activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /**
     * Prints a heading line and then every visible text in the window joined by " | "; it only
     * reports and asserts nothing.
     */
    private static void show(String title, Activity activity) {
        System.out.println("== " + title + " ==");
        System.out.println(String.join(" | ", texts(activity.getWindow().getDecorView())));
    }

    /** The texts a person sees on the screen, in layout order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A null view, or one that is INVISIBLE or GONE, cuts off its whole subtree, because the
        // children of a hidden parent are not on screen either.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are left out; TextView subclasses such as EditText and Button pass the
        // instanceof check and are included.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // Depth first with the parent before its children, so the result follows child index
        // order: a group holding labels A then B yields [A, B].
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
