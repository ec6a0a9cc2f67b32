/*
 * Checks MainActivity's four tabs against the seeded test server, and the city picker reached from
 * it. Setup reseeds the menu and insurance tables and clears the login preferences, so each test
 * starts with no city and the seeded rows. Tests wait for the welfare grid's five tiles, which
 * mark the first load, before acting. Taps only record intents, read with next(). The city picker
 * is the exception: it is built from the recorded result request, and its result is fed back to
 * main by hand. The last two tests cover a recreated activity and a user with no token.
 */
package com.garronix.haohehealth.welfare;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garronix.haohehealth.MainActivity;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.ui.AllServerActivity;
import com.garronix.haohehealth.ui.BaoXianZhiXiaoActivity;
import com.garronix.haohehealth.ui.BaoXianZhiXiaoDetailActivity;
import com.garronix.haohehealth.ui.ChangeCityActivity;
import com.garronix.haohehealth.ui.HealthPhysicalActivity;
import com.garronix.haohehealth.ui.HotCorpDetailActivity;
import com.garronix.haohehealth.ui.OfflineShopActivity;
import com.garronix.haohehealth.ui.SOSHelpActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The welfare, service, insurance and shop tabs of MainActivity, and picking the city. */
public class TabsTest extends WelfareTestCase {

    @Before
    public void signInUser() throws Exception {
        // These tables hold the rows whose counts and order are asserted below; reseeding undoes
        // edits made by earlier tests.
        reseed("customMenus", "insuranceTurns");
        // Clearing the preferences drops any saved city, so the city label starts as 选择城市.
        loginPrefs().edit().clear().commit();
        signIn("13800000001");
    }

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void welfareTabShowsMenuBannerCorpsAndProductsAndOpensThem() {
        MainActivity main = main();
        GridView menu = main.findViewById(R.id.gv_menu);
        waitUntil(() -> count(menu) == 5);
        // The grid shows the user's four menu entries followed by a fixed 全部服务 tile at index 4.
        assertEquals("SOS救助", text(row(menu, 0), R.id.tv_menuName));
        assertEquals("全部服务", text(row(menu, 4), R.id.tv_menuName));
        assertEquals(2, ((LinearLayout) main.findViewById(R.id.ll_points)).getChildCount());
        ListView products = main.findViewById(R.id.lv_hotProduct);
        assertEquals(6, count(products));
        ViewPager corps = main.findViewById(R.id.vp_hotCorp);
        assertEquals(2, corps.getAdapter().getCount());
        assertEquals("美年大健康", text(corps.getChildAt(0), R.id.tv_corpName));
        assertEquals("299", text(corps.getChildAt(0), R.id.tv_minPrice));

        tap(row(menu, 0).findViewById(R.id.ll_menu_item));
        Intent sos = next();
        assertEquals(SOSHelpActivity.class.getName(), sos.getComponent().getClassName());
        assertEquals(14, sos.getIntExtra("categoryId", 0));
        tap(corps.getChildAt(0).findViewById(R.id.ll_hotProduct_item));
        Intent corp = next();
        assertEquals(HotCorpDetailActivity.class.getName(), corp.getComponent().getClassName());
        // The corp id is sent as a string extra, the form ServicePagesTest also uses to open that
        // screen.
        assertEquals("11", corp.getStringExtra("corpId"));
        tap(row(products, 0).findViewById(R.id.ll_hotProduct_item));
        Intent product = next();
        assertEquals(BaoXianZhiXiaoDetailActivity.class.getName(), product.getComponent().getClassName());
        // Product links point at the local test server, whose port varies, so only the prefix is
        // checked.
        assertTrue(product.getStringExtra("mobileUrl").startsWith("http://127.0.0.1:" + server.port() + "/"));
        tap(row(menu, 4).findViewById(R.id.ll_menu_item));
        assertEquals(AllServerActivity.class.getName(), next().getComponent().getClassName());

        // 福利商城 (77) switches to the shop tab, which shows the mall
        tap(row(menu, 3).findViewById(R.id.ll_menu_item));
        // The shop tab's list exists only once that tab's view is built, hence the null check
        // before counting its three products.
        waitUntil(() -> main.findViewById(R.id.lv_product) != null && count(main.findViewById(R.id.lv_product)) == 3);
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.rb_shop)).isChecked());
        assertEquals("电动牙刷", text(row(main.findViewById(R.id.lv_product), 0), R.id.tv_productName));

        // back on 福利, the hot companies come again
        tap(main.findViewById(R.id.rb_fuli));
        // The pager is looked up again rather than reusing the earlier reference, and polled until
        // it has pages.
        waitUntil(() -> main.findViewById(R.id.vp_hotCorp) != null
                && ((ViewPager) main.findViewById(R.id.vp_hotCorp)).getChildCount() > 0);
        assertEquals("美年大健康", text(((ViewPager) main.findViewById(R.id.vp_hotCorp)).getChildAt(0), R.id.tv_corpName));
    }

    @Test
    public void pickedCityIsShownAndKept() {
        MainActivity main = main();
        waitUntil(() -> count(main.findViewById(R.id.gv_menu)) == 5);
        assertEquals("选择城市", text(main, R.id.tv_city));
        tap(main.findViewById(R.id.tv_city));
        // The city screen is started for a result, so its intent comes from the for-result queue,
        // not next().
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ChangeCityActivity.class.getName(), pick.intent.getComponent().getClassName());

        ChangeCityActivity city = Robolectric.buildActivity(ChangeCityActivity.class, pick.intent).setup().get();
        GridView cities = city.findViewById(R.id.gv_city);
        waitUntil(() -> count(cities) == 3);
        tap(rowWith(cities, R.id.tv_family_select, "苏州"));
        assertTrue(city.isFinishing());
        // The city screen's result code and intent are handed back to main by hand, which runs
        // main's result handling.
        shadowOf(main).receiveResult(pick.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());

        assertEquals("苏州", text(main, R.id.tv_city));
        // The pick is kept as cityNo and cityName in the login preferences; PharmacyTest reads the
        // same cityNo key.
        assertEquals("3205000", loginPrefs().getString("cityNo", null));
        assertEquals("苏州", loginPrefs().getString("cityName", null));
    }

    @Test
    public void serviceTabBannerAndCategoryFilter() {
        MainActivity main = main();
        waitUntil(() -> count(main.findViewById(R.id.gv_menu)) == 5);
        tap(main.findViewById(R.id.rb_service));
        // Unfiltered, the service tab lists 18 entries; the disease filter narrows it to 7 and the
        // health filter to 10.
        waitUntil(() -> main.findViewById(R.id.gv_service) != null && count(main.findViewById(R.id.gv_service)) == 18);
        GridView grid = main.findViewById(R.id.gv_service);
        tap(main.findViewById(R.id.ll_index_disease));
        waitUntil(() -> count(grid) == 7);
        assertEquals("疾病咨询", text(row(grid, 0), R.id.tv_menuName));
        tap(main.findViewById(R.id.ll_index_jiankang));
        waitUntil(() -> count(grid) == 10);
        tap(rowWith(grid, R.id.tv_menuName, "SOS救助").findViewById(R.id.ll_menu_item));
        assertEquals(SOSHelpActivity.class.getName(), next().getComponent().getClassName());

        ViewPager banner = main.findViewById(R.id.vp_banner);
        waitUntil(() -> banner.getAdapter() != null && banner.getChildCount() > 0);
        assertEquals(2, ((LinearLayout) main.findViewById(R.id.ll_points)).getChildCount());
        tap(banner.getChildAt(0));
        assertEquals(HealthPhysicalActivity.class.getName(), next().getComponent().getClassName());
        // Switching pages without animation and idling the looper makes the second banner's view
        // exist before it is tapped.
        banner.setCurrentItem(1, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(banner.getChildAt(1));
        assertEquals(OfflineShopActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void insuranceTabChangesHotProductsAndOpensATypeAndAProduct() {
        MainActivity main = main();
        waitUntil(() -> count(main.findViewById(R.id.gv_menu)) == 5);
        tap(main.findViewById(R.id.rb_insurance));
        // The insurance tab reuses the gv_menu id for its insurance types, so the count dropping
        // from 5 to 4 shows the tab is in place.
        waitUntil(() -> main.findViewById(R.id.tv_changelist) != null && count(main.findViewById(R.id.gv_menu)) == 4);
        GridView types = main.findViewById(R.id.gv_menu);
        ListView hot = main.findViewById(R.id.lv_hotProduct);
        assertEquals(3, count(hot));
        assertEquals("综合意外保障计划", text(row(hot, 0), R.id.tv_productName));
        assertEquals("68", text(row(hot, 0), R.id.tv_shopPrice));

        // tv_changelist swaps in another set of hot products, which shows as the first row
        // changing to 重大疾病保障.
        tap(main.findViewById(R.id.tv_changelist));
        waitUntil(() -> text(row(main.findViewById(R.id.lv_hotProduct), 0), R.id.tv_productName).equals("重大疾病保障"));

        tap(row(types, 1).findViewById(R.id.ll_menu_item));
        Intent type = next();
        assertEquals(BaoXianZhiXiaoActivity.class.getName(), type.getComponent().getClassName());
        // The second type opens the insurance list with attrId 2.
        assertEquals(2, type.getIntExtra("attrId", 0));
        tap(row(main.findViewById(R.id.lv_hotProduct), 0).findViewById(R.id.ll_hotProduct_item));
        assertEquals(BaoXianZhiXiaoDetailActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void recreatedMainHoldsOneTab() {
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.recreate();
        // Exactly one fragment after recreate means the tab is not added again on top of the one
        // restored from saved state.
        assertEquals(1, main.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void tabRefusedWithoutSignInShowsTheMessage() {
        // With no token and user id 0, the tab's load is refused and its message is shown after
        // the 出错： prefix.
        com.garronix.haohehealth.AppContext.setToken(null);
        com.garronix.haohehealth.AppContext.setUserId(0);
        main();
        waitUntil(() -> "出错：请先登录".equals(toast()));
    }
}
