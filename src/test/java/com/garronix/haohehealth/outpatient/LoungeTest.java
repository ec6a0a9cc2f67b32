/*
 * Walks the airport-lounge screens against the test server's seeded lounges: the menu's banner
 * dots and featured grid, searching and filtering airports, an airport's lounge list, a lounge's
 * detail page with sharing, and buying passes through to the payment screen. Screens are chained
 * by reading the intent the previous screen started and building the next screen from it, so
 * extras such as apcode and loungeCode carry across. detail builds a detail screen and waits for
 * its name view to exist, which marks the lounge as loaded. The buying tests check the stored
 * order and also the refusals for missing input or a lounge code that does not match its airport.
 */
package com.garronix.haohehealth.outpatient;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.PhysicalOrder;
import com.garronix.haohehealth.ui.LongTengAirportSearchActivity;
import com.garronix.haohehealth.ui.LongTengLoungeActivity;
import com.garronix.haohehealth.ui.LongTengLoungeBuyActivity;
import com.garronix.haohehealth.ui.LongTengLoungeDetailActivity;
import com.garronix.haohehealth.ui.LongTengLoungeListActivity;
import com.garronix.haohehealth.ui.MyFamilyActivity;
import com.garronix.haohehealth.ui.PayHealthPhysicalOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Airport lounges (menu 89): the lounge menu (LongTengLoungeActivity), finding an airport
 * (LongTengAirportSearchActivity), an airport's lounges (LongTengLoungeListActivity), a lounge's
 * page (LongTengLoungeDetailActivity) and buying a pass (LongTengLoungeBuyActivity).
 */
public class LoungeTest extends OutpatientTestCase {

    private static LongTengLoungeDetailActivity detail(Intent intent) {
        LongTengLoungeDetailActivity detail = Robolectric.buildActivity(LongTengLoungeDetailActivity.class, intent).setup().get();
        // tv_fd_Name is looked up only after the lounge data arrives, so its presence marks the
        // load as finished.
        waitUntil(() -> detail.findViewById(R.id.tv_fd_Name) != null);
        return detail;
    }

    private static ListView airports(LongTengAirportSearchActivity search) {
        return search.findViewById(R.id.lv_airport);
    }

    private static String airport(LongTengAirportSearchActivity search, int row) {
        // Reads the tv_sortName text of the given row of the airport list.
        return text(row(airports(search), row), R.id.tv_sortName);
    }

    @Test
    public void loungeMenuShowsBannerAndFeaturedLounges() {
        LongTengLoungeActivity menu = Robolectric.buildActivity(LongTengLoungeActivity.class,
                new Intent(app(), LongTengLoungeActivity.class)).setup().get();
        GridView grid = menu.findViewById(R.id.gv_loungeMenu);
        waitUntil(() -> grid.getAdapter() != null);
        // Two dots under the banner match the two seeded banner images.
        assertEquals(2, ((LinearLayout) menu.findViewById(R.id.ll_points)).getChildCount());
        assertEquals(2, grid.getAdapter().getCount());
        // getView with a null convertView builds the second cell fresh, so its text and click
        // handler can be tested without scrolling.
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("香港机场环亚贵宾室", text(cell, R.id.tv_fd_Name));
        tap(cell.findViewById(R.id.ll_item));
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(LongTengLoungeDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("HKG", open.getStringExtra("apcode"));
        assertEquals("HKG01", open.getStringExtra("loungeCode"));

        tap(menu.findViewById(R.id.ll_search));
        assertEquals(LongTengAirportSearchActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAirportIsFoundAndItsLoungesListed() {
        LongTengAirportSearchActivity search = Robolectric.buildActivity(LongTengAirportSearchActivity.class,
                new Intent(app(), LongTengAirportSearchActivity.class)).setup().get();
        // All 5 seeded airports show at first. The "other" tab then shows 2 and the China tab 3,
        // which add up to 5.
        waitUntil(() -> count(airports(search)) == 5);
        assertEquals("北京首都国际机场", airport(search, 0));
        assertEquals("香港国际机场", airport(search, 4));
        tap(search.findViewById(R.id.ll_other));
        waitUntil(() -> count(airports(search)) == 2);
        tap(search.findViewById(R.id.ll_china));
        waitUntil(() -> count(airports(search)) == 3);
        ((EditText) search.findViewById(R.id.et_filter)).setText("shang");
        assertEquals(1, count(airports(search)));
        assertEquals("上海虹桥国际机场", airport(search, 0));
        ((EditText) search.findViewById(R.id.et_filter)).setText("");
        assertEquals("北京首都国际机场", airport(search, 0));

        ListView list = airports(search);
        // The row's view, position 0 and id 0 are passed to the list's item click listener.
        list.performItemClick(row(list, 0), 0, 0);
        LongTengLoungeListActivity lounges = next(search, LongTengLoungeListActivity.class);
        assertEquals("北京首都国际机场", text(lounges, R.id.tv_title));
        ListView rows = lounges.findViewById(R.id.lv_lounge);
        waitUntil(() -> count(rows) == 2);
        assertEquals("首都机场T3国内贵宾室", text(row(rows, 0), R.id.tv_fd_Name));
        assertEquals("198", text(row(rows, 0), R.id.tv_showPrice));
        assertEquals("T3 安检后右转C12登机口旁", text(row(rows, 0), R.id.tv_location));
        // Tapping the second row opens that lounge's detail page with its own loungeCode, PEK02.
        tap(row(rows, 1));
        Intent open = shadowOf(lounges).getNextStartedActivity();
        assertEquals("PEK", open.getStringExtra("apcode"));
        assertEquals("PEK02", open.getStringExtra("loungeCode"));
    }

    @Test
    public void aLoungeIsSharedAndAPassBought() {
        LongTengLoungeDetailActivity detail = detail(new Intent(app(), LongTengLoungeDetailActivity.class)
                .putExtra("apcode", "PEK").putExtra("loungeCode", "PEK01"));
        assertEquals("首都机场T3国内贵宾室", text(detail, R.id.tv_fd_Name));
        assertEquals("国内出发", text(detail, R.id.tv_loungeType));
        assertEquals("06:00-23:00", text(detail, R.id.tv_fd_BusinessHours));
        assertEquals(2, ((GridView) detail.findViewById(R.id.gv_serverItem)).getAdapter().getCount());
        ImageView image = detail.findViewById(R.id.iv_fd_ImgUrl);
        // The image loads on its own schedule, so the test waits for the drawable before going on.
        waitUntil(() -> image.getDrawable() != null);
        tap(detail.findViewById(R.id.ll_share));
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("首都机场T3国内贵宾室", shadowOf(share).getTitle().toString());
        // Picks the second share option, and the test then expects that option's failure toast.
        shadowOf(share).clickOnItem(1);
        toast("QQ 分享失败啦");

        tap(detail.findViewById(R.id.btn_buy));
        LongTengLoungeBuyActivity buy = next(detail, LongTengLoungeBuyActivity.class);
        assertEquals("198", text(buy, R.id.tv_showPrice));
        tap(buy.findViewById(R.id.ll_buyInform));
        assertEquals(View.VISIBLE, buy.findViewById(R.id.ll_buyInformDetail).getVisibility());
        tap(buy.findViewById(R.id.ll_user));
        Intent pick = shadowOf(buy).getNextStartedActivity();
        // The family list is built from the buy screen's pick intent. Tapping a row sets its
        // result, and receiveResult hands that result back to the buy screen as an activity
        // result.
        MyFamilyActivity family = Robolectric.buildActivity(MyFamilyActivity.class, pick).setup().get();
        waitUntil(() -> count(family.findViewById(R.id.lv_myFamily)) > 0);
        tap(row(family.findViewById(R.id.lv_myFamily), 0));
        shadowOf(buy).receiveResult(pick, shadowOf(family).getResultCode(), shadowOf(family).getResultIntent());
        assertEquals("张建国", text(buy, R.id.tv_trueName1));
        // Tapping add raises the pass count from 1 to 2.
        tap(buy.findViewById(R.id.iv_add));
        assertEquals("2", text(buy, R.id.tv_buyNum));
        tap(buy.findViewById(R.id.tv_buy));
        toast("提交订单成功");

        Intent pay = shadowOf(buy).getNextStartedActivity();
        assertEquals(PayHealthPhysicalOrderActivity.class.getName(), pay.getComponent().getClassName());
        PhysicalOrder order = (PhysicalOrder) pay.getSerializableExtra("order");
        JsonObject stored = stored("serviceOrders", "orderId", order.getOrderId());
        assertEquals("PEK01", stored.get("loungeCode").getAsString());
        assertEquals(2, stored.get("productNumber").getAsInt());
        // 2 passes at 198 each give an order total of 396.
        assertEquals(396, stored.get("orderMoney").getAsInt());
        // The new order is stored with orderStatus 1.
        assertEquals(1, stored.get("orderStatus").getAsInt());
    }

    @Test
    public void buyingNeedsAPersonAndAtLeastOnePass() {
        LongTengLoungeDetailActivity detail = detail(new Intent(app(), LongTengLoungeDetailActivity.class)
                .putExtra("apcode", "HKG").putExtra("loungeCode", "HKG01"));
        assertEquals("国际出发", text(detail, R.id.tv_loungeType));
        tap(detail.findViewById(R.id.btn_buy));
        LongTengLoungeBuyActivity buy = next(detail, LongTengLoungeBuyActivity.class);
        // Decreasing at 1 is refused, and the count stays at 1.
        tap(buy.findViewById(R.id.iv_decrease));
        toast("人数不能小于1");
        assertEquals("1", text(buy, R.id.tv_buyNum));
        tap(buy.findViewById(R.id.tv_buy));
        toast("请选择常用人");
        // settle lets any pending work run, so the null check below would catch an order stored
        // late.
        settle();
        assertNull(stored("serviceOrders", "loungeCode", "HKG01"));

        // HKG01 is paired with PEK, an airport it does not belong to, and the server refuses it.
        Robolectric.buildActivity(LongTengLoungeDetailActivity.class, new Intent(app(), LongTengLoungeDetailActivity.class)
                .putExtra("apcode", "PEK").putExtra("loungeCode", "HKG01")).setup();
        toast("出错：贵宾室不存在");
        // The refusal on the new detail screen leaves the earlier buy screen open.
        assertFalse(buy.isFinishing());
    }
}
