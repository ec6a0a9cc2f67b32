/*
 * Covers the points log, the cash records and the coupon tabs for one signed-in user. The points
 * screen shows the balance passed in by the starting intent and loads its history in pages, with a
 * month header only where the month changes. The cash screen starts with no extras. The coupon
 * screen reloads its single list for each state tab and shows a no-data panel when a tab is empty.
 */
package com.garronix.haohehealth.personal;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.server.Store;
import com.garronix.haohehealth.ui.CouponActivity;
import com.garronix.haohehealth.ui.MyCashActivity;
import com.garronix.haohehealth.ui.MyScoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Points log (MyScoreActivity), cash records (MyCashActivity) and coupons by state (CouponActivity). */
public class PointsCashCouponTest extends PersonalTestCase {

    @Before
    public void signInUser() throws Exception {
        signIn("13800000001");
    }

    @Test
    public void pointsBalanceAndHistoryPageByPage() {
        // MyselfFragment ll_score passes the balance of User/myPage as text
        MyScoreActivity activity = Robolectric.buildActivity(MyScoreActivity.class,
                new Intent(app(), MyScoreActivity.class).putExtra("scorebalance", "2000")).setup().get();
        ListView list = activity.findViewById(R.id.lv_score);
        // The first page holds 10 entries; the balance shown comes from the "scorebalance" extra,
        // not from the log.
        waitUntil(() -> count(list) == 10);
        assertEquals("2000", text(activity, R.id.tv_ScoreBalance));
        View newest = row(list, 0);
        assertEquals("收到李四的生日积分", text(newest, R.id.tv_reson));
        // Amounts show a sign and one decimal place, as in "+50.0" and "-30.0".
        assertEquals("+50.0", text(newest, R.id.tv_Score));
        assertEquals("2025年12月", text(newest, R.id.tv_month_title));
        assertEquals("12-24", text(newest, R.id.tv_displayTime));
        assertEquals("周三", text(newest, R.id.tv_week));
        assertEquals("-30.0", text(row(list, 2), R.id.tv_Score));
        // Row 2 falls in the same month as the rows above it, so its month header is hidden.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.tv_month_title).getVisibility());

        activity.onLoadMore();
        // Advancing the looper by 2.5 s lets a delayed load run; the second page adds 2 entries,
        // for 12 in all.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        waitUntil(() -> count(list) == 12);
        // The month header shows again at row 7, the first row of an earlier month.
        assertEquals("2025年11月", text(row(list, 7), R.id.tv_month_title));
        assertEquals("企业年度福利积分", text(row(list, 11), R.id.tv_reson));
    }

    @Test
    public void cashRecords() {
        // nothing in the app starts this screen: started as the host may start it, without a balance
        MyCashActivity activity = Robolectric.buildActivity(MyCashActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_view);
        waitUntil(() -> count(list) == 3);
        assertEquals("节日现金福利", text(row(list, 0), R.id.tv_Reson));
        assertEquals("2025-12-10 09:00:00", text(row(list, 0), R.id.tv_ScoreLogTime));
        // Cash amounts keep two decimals, unlike the one decimal of points.
        assertEquals("-68.50", text(row(list, 1), R.id.tv_Score));
    }

    @Test
    public void couponsByStateAndNoData() {
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_coupon);
        // The default tab lists two coupons, and an unused coupon has its stamp image hidden.
        waitUntil(() -> count(list) == 2);
        assertEquals("体检套餐优惠券", text(row(list, 0), R.id.tv_title));
        assertEquals("50", text(row(list, 0), R.id.tv_price));
        assertEquals("2025.12.01-2026.12.31", text(row(list, 0), R.id.tv_time));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_coupon).getVisibility());

        tap(activity.findViewById(R.id.tv_used));
        // The tab reloads the same list, so the wait also checks that the used coupon has replaced
        // the earlier rows.
        waitUntil(() -> count(list) == 1 && text(row(list, 0), R.id.tv_title).equals("门诊服务券"));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_coupon).getVisibility());

        // Removes every coupon of status 3 so that the expired tab finds none; the list is then
        // hidden and the no-data panel shown.
        server.store.table("coupons").removeIf(r -> Store.is(r, "status", 3));
        tap(activity.findViewById(R.id.tv_expired));
        waitUntil(() -> activity.findViewById(R.id.ll_noData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }
}
