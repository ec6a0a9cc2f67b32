/*
 * Drives the service-menu editor screen against the seeded test server. Setup opens the tabs
 * activity and waits for its five welfare tiles. It then opens the editor and waits for the user's
 * four entries and the seventeen catalogue entries. The first test enters edit mode, adds and
 * removes entries, and checks the server's customMenus table through inMenu. It then pauses and
 * resumes the tabs so their grid reloads. The second test filters the catalogue, checks the added
 * and addable icons, and provokes a server refusal by deleting a row behind the screen. It then
 * leaves edit mode and opens the shop.
 */
package com.garronix.haohehealth.welfare;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.MainActivity;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.server.Store;
import com.garronix.haohehealth.ui.AllServerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My service menu in AllServerActivity (opened by the "全部服务" tile, 110), and its effect on the tabs. */
public class MenuManagementTest extends WelfareTestCase {

    /**
     * Kept as a controller rather than the bare activity, so the tests can pause and resume it and
     * make the welfare tab reload.
     */
    private ActivityController<MainActivity> tabs;
    private AllServerActivity all;
    private GridView mine;
    private GridView catalogue;

    @Before
    public void openAllServices() throws Exception {
        // Both tests add or delete customMenus rows, so the table is restored first; a leftover
        // change would shift every count waited for below.
        reseed("customMenus");
        signIn("13800000001");
        tabs = Robolectric.buildActivity(MainActivity.class).setup();
        // The tabs must have finished their first load before the editor opens, because the reload
        // check later compares against this five-tile grid.
        waitUntil(() -> count(tabs.get().findViewById(R.id.gv_menu)) == 5);
        all = Robolectric.buildActivity(AllServerActivity.class, new Intent(app(), AllServerActivity.class)).setup().get();
        mine = all.findViewById(R.id.gv_userMenu);
        catalogue = all.findViewById(R.id.gv_allUserMenu);
        // Both grids fill asynchronously, so row assertions only start once the user grid shows 4
        // entries and the catalogue 17.
        waitUntil(() -> count(mine) == 4 && count(catalogue) == 17);
    }

    static boolean inMenu(int categoryId) {
        // Reads the server store directly, not through the app: true while a customMenus row
        // exists for user 1 with that category.
        return !server.store.where("customMenus", r -> Store.is(r, "userId", 1) && Store.is(r, "categoryId", categoryId)).isEmpty();
    }

    @Test
    public void addAndDeleteEntriesThenTheWelfareTabReloads() {
        // Outside edit mode the edit icons are hidden; tapping tv_finish enters edit mode and
        // relabels it 完成.
        assertEquals(View.GONE, row(catalogue, 0).findViewById(R.id.iv_edit).getVisibility());
        tap(all.findViewById(R.id.tv_finish));
        assertEquals("完成", text(all, R.id.tv_finish));
        waitUntil(() -> row(catalogue, 0).findViewById(R.id.iv_edit).getVisibility() == View.VISIBLE);

        tap(rowWith(catalogue, R.id.tv_name, "疾病咨询").findViewById(R.id.rl_menu_item));
        waitUntil(() -> count(mine) == 5);
        // Adding 疾病咨询 must write category 16 for the user and raise AppContext.isRefreshMenu,
        // which the resume below is expected to clear.
        assertTrue(inMenu(16));
        assertTrue(AppContext.isRefreshMenu);

        tap(rowWith(mine, R.id.tv_name, "SOS救助").findViewById(R.id.rl_menu_item));
        waitUntil(() -> count(mine) == 4);
        assertFalse(inMenu(14));

        // Pause then resume is what makes the tabs reload; the added entry then sits in slot 3
        // while 健康体检 stays first.
        tabs.pause().resume();
        GridView fuliMenu = tabs.get().findViewById(R.id.gv_menu);
        waitUntil(() -> count(fuliMenu) == 5 && text(row(fuliMenu, 3), R.id.tv_menuName).equals("疾病咨询"));
        assertEquals("健康体检", text(row(fuliMenu, 0), R.id.tv_menuName));
        assertFalse(AppContext.isRefreshMenu);
    }

    @Test
    public void catalogueTabsRefusedDeleteAndShopEntry() {
        tap(all.findViewById(R.id.tv_index_jibing));
        waitUntil(() -> count(catalogue) == 7);
        tap(all.findViewById(R.id.tv_finish));
        waitUntil(() -> row(catalogue, 0).findViewById(R.id.iv_edit).getVisibility() == View.VISIBLE);
        ImageView added = rowWith(catalogue, R.id.tv_name, "预约取药").findViewById(R.id.iv_edit);
        assertEquals(R.mipmap.icon_has_add, shadowOf(added.getDrawable()).getCreatedFromResId());
        ImageView addable = rowWith(catalogue, R.id.tv_name, "疾病咨询").findViewById(R.id.iv_edit);
        assertEquals(R.mipmap.icon_menu_add, shadowOf(addable.getDrawable()).getCreatedFromResId());

        // the entry went away meanwhile: the server's refusal is shown
        server.store.table("customMenus").removeIf(r -> Store.is(r, "categoryId", 14));
        // The SOS row was just removed from the store, so deleting it makes the server refuse; its
        // message appears after the 出错： prefix.
        tap(rowWith(mine, R.id.tv_name, "SOS救助").findViewById(R.id.rl_menu_item));
        waitUntil(() -> "出错：菜单不存在".equals(toast()));

        // browsing again, 福利商城 closes the screen and the tabs open the shop
        tap(all.findViewById(R.id.tv_finish));
        assertEquals("管理", text(all, R.id.tv_finish));
        // Leaving edit mode reloads the user grid: 4 seeded entries minus the SOS row removed from
        // the store leaves 3, with edit icons hidden again.
        waitUntil(() -> count(mine) == 3 && row(mine, 0).findViewById(R.id.iv_edit).getVisibility() == View.GONE);
        tap(rowWith(mine, R.id.tv_name, "福利商城").findViewById(R.id.rl_menu_item));
        // Outside edit mode, 福利商城 finishes the editor instead of toggling it; on resume the tabs
        // check the shop button and AppContext.isOpenShop reads false.
        assertTrue(all.isFinishing());
        tabs.pause().resume();
        assertTrue(((RadioButton) tabs.get().findViewById(R.id.rb_shop)).isChecked());
        assertFalse(AppContext.isOpenShop);
    }
}
