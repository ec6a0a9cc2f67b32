/*
 * Exercises the offline pharmacy list and the detail and address screens it leads to. Setup signs
 * in and removes any saved cityNo, so the first test sees the default city's three pharmacies,
 * nearest first. The second test saves another city number before opening the list. The list is
 * found inside the drop-down menu through InsuranceProductsTest.list, and the filter lists come
 * from dropDowns in tab order. Detail and address screens are built from the intent each tap
 * recorded, read with next().
 */
package com.garronix.haohehealth.welfare;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.ui.OfflineShopActivity;
import com.garronix.haohehealth.ui.OfflineShopAddressActivity;
import com.garronix.haohehealth.ui.OfflineShopDetailActivity;
import com.garronix.haohehealth.widget.XListView.XListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Offline pharmacies (menu 76, banner type 6): area / type / sort filters, a pharmacy's detail and address. */
public class PharmacyTest extends WelfareTestCase {

    @Before
    public void signInUser() throws Exception {
        signIn("13800000001");
        // cityNo in the login preferences picks which city's pharmacies are listed; removing it
        // gives the default list the first test counts on.
        loginPrefs().edit().remove("cityNo").commit();
    }

    static OfflineShopActivity shop() {
        return Robolectric.buildActivity(OfflineShopActivity.class, new Intent(app(), OfflineShopActivity.class)).setup().get();
    }

    @Test
    public void nearestFirstFiltersDetailAndAddress() {
        OfflineShopActivity shop = shop();
        View menu = shop.findViewById(R.id.dropDownMenu);
        // The content list may not exist until the menu has built it, so null is checked before
        // counting.
        waitUntil(() -> InsuranceProductsTest.list(menu) != null && count(InsuranceProductsTest.list(menu)) == 3);
        XListView list = InsuranceProductsTest.list(menu);
        assertEquals("百姓平价药房（玄武店）", text(row(list, 0), R.id.tv_shopName));
        assertEquals("0.2km", text(row(list, 0), R.id.tv_km));

        // Three lists, in order area, type and sort; entry 0 of each is 不限, so picking 0 again
        // restores all three rows.
        List<ListView> filters = dropDowns(menu);
        // Area entry 2 leaves one pharmacy and type entry 1 leaves two; sort entry 2 keeps all
        // three but moves 康宁药店 to the top.
        pick(filters.get(0), 2);
        waitUntil(() -> count(list) == 1);
        assertEquals("康宁药店（鼓楼店）", text(row(list, 0), R.id.tv_shopName));
        pick(filters.get(0), 0);
        waitUntil(() -> count(list) == 3);
        pick(filters.get(1), 1);
        waitUntil(() -> count(list) == 2);
        pick(filters.get(1), 0);
        waitUntil(() -> count(list) == 3);
        pick(filters.get(2), 2);
        waitUntil(() -> count(list) == 3 && text(row(list, 0), R.id.tv_shopName).equals("康宁药店（鼓楼店）"));

        tap(row(list, 0).findViewById(R.id.ll_item));
        // Tapping a row only records the start intent; the detail screen is built from that intent
        // by hand.
        OfflineShopDetailActivity detail = Robolectric.buildActivity(OfflineShopDetailActivity.class, next()).setup().get();
        waitUntil(() -> text(detail, R.id.tv_shopName).equals("康宁药店（鼓楼店）"));
        assertEquals("南京市鼓楼区中央路88号", text(detail, R.id.tv_address));
        assertEquals("4.2", text(detail, R.id.tv_productScore));
        assertEquals("4.9", text(detail, R.id.tv_EnvScore));
        assertEquals("4.5", text(detail, R.id.tv_SvrScore));
        assertEquals("025-83300002", text(detail, R.id.tv_phone));
        assertEquals("处方药、保健品", text(detail, R.id.tv_main));

        tap(detail.findViewById(R.id.ll_address));
        OfflineShopAddressActivity address = Robolectric.buildActivity(OfflineShopAddressActivity.class, next()).setup().get();
        assertEquals("康宁药店（鼓楼店）", text(address, R.id.tv_shopName));
        assertEquals("025-83300002", text(address, R.id.tv_phone));
        assertTrue(text(address, R.id.tv_location).contains("118.783"));
    }

    @Test
    public void pickedCityAndUnknownPharmacy() {
        // Saved before the screen is built, this city yields a single pharmacy and an area filter
        // of two entries: 不限 plus one area.
        loginPrefs().edit().putString("cityNo", "3205000").commit();
        View menu = shop().findViewById(R.id.dropDownMenu);
        waitUntil(() -> InsuranceProductsTest.list(menu) != null && count(InsuranceProductsTest.list(menu)) == 1);
        assertEquals("姑苏大药房", text(row(InsuranceProductsTest.list(menu), 0), R.id.tv_shopName));
        assertEquals(2, dropDowns(menu).get(0).getAdapter().getCount());

        // A corpId the server does not know makes the detail screen toast 加载失败 instead of filling
        // its fields.
        Robolectric.buildActivity(OfflineShopDetailActivity.class,
                new Intent(app(), OfflineShopDetailActivity.class).putExtra("corpId", 99)).setup();
        waitUntil(() -> "加载失败".equals(toast()));
    }
}
