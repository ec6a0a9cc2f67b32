/*
 * Tests the "my" tab of MainActivity against the test server's seeded data: the signed-in user's
 * summary figures, the service-order badges, the welfare tile list, and which screen each tile or
 * entry starts with which extras. openMyTab runs before every test. It builds the activity,
 * switches to the tab and waits for the user's name, then clears the recorded starts so each test
 * sees only the starts its own clicks cause. The controller is kept so a test can pause and resume
 * the same activity after editing the store.
 */
package com.garronix.haohehealth.account;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garronix.haohehealth.MainActivity;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.ui.AccountInfoActivity;
import com.garronix.haohehealth.ui.BirthdayActivity;
import com.garronix.haohehealth.ui.BookingManagerActivity;
import com.garronix.haohehealth.ui.CouponActivity;
import com.garronix.haohehealth.ui.DiseaseAskActivity;
import com.garronix.haohehealth.ui.InsuranceCardListActivity;
import com.garronix.haohehealth.ui.JianYaShuMianActivity;
import com.garronix.haohehealth.ui.MailListActivity;
import com.garronix.haohehealth.ui.MyFamilyActivity;
import com.garronix.haohehealth.ui.MyFocusActivity;
import com.garronix.haohehealth.ui.MyScoreActivity;
import com.garronix.haohehealth.ui.OnlineInquiryActivity;
import com.garronix.haohehealth.ui.PhysicalReportListActivity;
import com.garronix.haohehealth.ui.RoadHelpActivity;
import com.garronix.haohehealth.ui.SOSHelpActivity;
import com.garronix.haohehealth.ui.ServiceOrderActivity;
import com.garronix.haohehealth.ui.SettingActivity;
import com.garronix.haohehealth.ui.XinLiZiXunActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "my" tab: the user's summary with badges and welfare tiles, and the screens it opens. */
public class MyselfTest extends AccountTestCase {

    /**
     * Held as a field so showsTheUsersSummaryAndReloadsOnResume can drive pause and resume on the
     * activity that setup created.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void openMyTab() throws Exception {
        // Sign-in comes before setup so the tab loads data for this user, whose seeded trueName is
        // the 张三 awaited below.
        signIn("13800000001");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ((RadioButton) main.findViewById(R.id.rb_myself)).setChecked(true);
        // The null check comes first because the tab's views may not be there yet when the radio
        // button is checked; the expected name marks the summary as loaded.
        waitUntil(() -> main.findViewById(R.id.tv_trueName) != null && "张三".equals(text(R.id.tv_trueName)));
        // Drops any starts made during setup, so getNextStartedActivity in a test returns the
        // first start caused by that test's own click.
        shadowOf(main).clearNextStartedActivities();
    }

    /**
     * Fails with a ClassCastException if the id is not a TextView, or a NullPointerException if it
     * is not in the current layout.
     */
    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private RecyclerView tiles() {
        return (RecyclerView) main.findViewById(R.id.recyclerview_corpWelfare);
    }

    @Test
    public void showsTheUsersSummaryAndReloadsOnResume() {
        assertEquals("示例科技有限公司", text(R.id.tv_CorpName));
        assertEquals("2000", text(R.id.tv_userScore));
        assertEquals("2", text(R.id.tv_couponCount));
        assertEquals("2", text(R.id.tv_followCount));
        // seeded service orders: none unpaid, two to book, one to comment
        assertEquals(View.GONE, main.findViewById(R.id.tv_serviceOrder_pay).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_serviceOrder_booking).getVisibility());
        assertEquals("2", text(R.id.tv_serviceOrder_booking));
        assertEquals("1", text(R.id.tv_serviceOrder_comment));
        // Six welfare rows are seeded, one tile each.
        assertEquals(6, tiles().getAdapter().getItemCount());

        // The edits are made under server.store's monitor, the same lock PasswordTest.hashIs reads
        // under.
        synchronized (server.store) {
            // Removing the first welfare row should leave 5 tiles. Renaming user 1 gives a new
            // name to wait for, which shows that a reload happened.
            server.store.table("corpWelfares").remove(0);
            user(1).addProperty("trueName", "张三丰");
        }
        // Only the pause and resume cycle makes the tab fetch again. Waiting on the new name
        // before counting tiles keeps the count from being read from the old data.
        controller.pause().resume();
        waitUntil(() -> "张三丰".equals(text(R.id.tv_trueName)));
        assertEquals(5, tiles().getAdapter().getItemCount());
    }

    @Test
    public void welfareTilesOpenTheirScreens() {
        Class<?>[] screens = {SOSHelpActivity.class, RoadHelpActivity.class, DiseaseAskActivity.class,
                XinLiZiXunActivity.class, OnlineInquiryActivity.class, JianYaShuMianActivity.class};
        // The expected "categoryId" extra for each tile, by position. The 0 for the last two tiles
        // is also getIntExtra's default, so it holds whether those tiles send 0 or no extra at
        // all.
        int[] categoryIds = {14, 15, 16, 65, 0, 0};
        for (int i = 0; i < screens.length; i++) {
            // findViewHolderForAdapterPosition returns null for positions that are not laid out,
            // so the list is scrolled and the main looper idled before the holder is read.
            tiles().scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            tiles().findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent next = shadowOf(app()).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(categoryIds[i], next.getIntExtra("categoryId", 0));
            if (screens[i] == JianYaShuMianActivity.class) {
                // The JianYaShuMian tile passes a URL on the local test server.
                assertTrue(next.getStringExtra("url").startsWith("http://127.0.0.1:"));
            }
        }
    }

    @Test
    public void entriesOpenTheirScreens() {
        // ids and screens are parallel arrays: entry i must open screens[i].
        int[] ids = {R.id.iv_setting, R.id.ll_accountInfo, R.id.ll_score, R.id.ll_coupon, R.id.ll_myFocus,
                R.id.tv_serviceOrder_all, R.id.ll_serviceOrder_pay, R.id.ll_serviceOrder_yuyue,
                R.id.ll_serviceOrder_comment, R.id.ll_serviceOrder_finish, R.id.ll_insurance, R.id.ll_birthday,
                R.id.ll_contact, R.id.ll_bookingManager, R.id.ll_family, R.id.ll_reports};
        Class<?>[] screens = {SettingActivity.class, AccountInfoActivity.class, MyScoreActivity.class,
                CouponActivity.class, MyFocusActivity.class, ServiceOrderActivity.class, ServiceOrderActivity.class,
                ServiceOrderActivity.class, ServiceOrderActivity.class, ServiceOrderActivity.class,
                InsuranceCardListActivity.class, BirthdayActivity.class, MailListActivity.class,
                BookingManagerActivity.class, MyFamilyActivity.class, PhysicalReportListActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(main.findViewById(ids[i]));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (screens[i] == ServiceOrderActivity.class) {
                // The five ServiceOrderActivity entries sit at indexes 5 to 9. So i - 5 gives
                // orderStatusIndex 0 for "all" through 4 for "finish", e.g. ll_serviceOrder_yuyue
                // at i = 7 sends 2.
                assertEquals(i - 5, next.getIntExtra("orderStatusIndex", -1));
            }
            if (screens[i] == MyScoreActivity.class) {
                // The score reaches MyScoreActivity as a String extra equal to the 2000 shown on
                // the tab.
                assertEquals("2000", next.getStringExtra("scorebalance"));
            }
        }
    }
}
