/*
 * Checks the insurance product list screen under Robolectric: its first and second pages, the
 * drop-down filters that reload the list, and the detail screen that loads a product's page in a
 * WebView. The XListView sits somewhere inside the drop-down menu view, so list() searches that
 * view's tree for it. Each step waits on the row count, because every load comes from the test
 * server. The second test opens the screen with only an attrId extra and checks that the first
 * load is already filtered.
 */
package com.garronix.haohehealth.welfare;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.ui.BaoXianZhiXiaoActivity;
import com.garronix.haohehealth.ui.BaoXianZhiXiaoDetailActivity;
import com.garronix.haohehealth.widget.XListView.XListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Insurance products (BaoXianZhiXiaoActivity): paging, brand / type / price filters, and a product's page. */
public class InsuranceProductsTest extends WelfareTestCase {

    @Before
    public void signInUser() throws Exception {
        signIn("13800000001");
    }

    /**
     * Searches the view tree depth-first and returns the first XListView, or null if there is
     * none. The tests call it again and again because the list may not exist until the menu is
     * built.
     */
    static XListView list(View root) {
        if (root instanceof XListView) {
            return (XListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                XListView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pagedListFiltersAndProductPage() {
        // ServeMenusAdapter / AllServerActivity menu 69 and banner type 4
        BaoXianZhiXiaoActivity activity = Robolectric.buildActivity(BaoXianZhiXiaoActivity.class,
                new Intent(app(), BaoXianZhiXiaoActivity.class).putExtra("categoryId", 69)).setup().get();
        View menu = activity.findViewById(R.id.dropDownMenu);
        // Waits until the list exists and holds the first page of 10 products.
        waitUntil(() -> list(menu) != null && count(list(menu)) == 10);
        XListView products = list(menu);
        assertEquals("综合意外保障计划", text(row(products, 0), R.id.tv_productName));
        assertEquals("/月起", text(row(products, 1), R.id.tv_unit));
        // Loads the next page directly; after idling the main looper the list holds 12 rows, so
        // the second page has 2 products.
        activity.onLoadMore();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        waitUntil(() -> count(products) == 12);

        // The first filter has four entries. Picking entry 2 leaves 4 products, and entry 3 of the
        // third filter narrows them to 1.
        List<ListView> filters = dropDowns(menu);
        assertEquals(4, filters.get(0).getAdapter().getCount());
        pick(filters.get(0), 2);
        waitUntil(() -> count(products) == 4);
        assertEquals("百万医疗险", text(row(products, 0), R.id.tv_productName));
        pick(filters.get(2), 3);
        waitUntil(() -> count(products) == 1);
        assertEquals("重大疾病保障", text(row(products, 0), R.id.tv_productName));
        // "不限" sends its label as the price: the same as no price
        pick(filters.get(2), 0);
        // The count returns to 4, so the first filter still applies while the price no longer
        // narrows the list.
        waitUntil(() -> count(products) == 4);

        tap(row(products, 0).findViewById(R.id.ll_item));
        Intent open = next();
        assertEquals(BaoXianZhiXiaoDetailActivity.class.getName(), open.getComponent().getClassName());
        BaoXianZhiXiaoDetailActivity detail = Robolectric.buildActivity(BaoXianZhiXiaoDetailActivity.class, open).setup().get();
        WebView page = detail.findViewById(R.id.webView);
        // The detail screen loads the mobileUrl extra unchanged, and that URL points at the test
        // server.
        assertEquals(open.getStringExtra("mobileUrl"), shadowOf(page).getLastLoadedUrl());
        assertTrue(open.getStringExtra("mobileUrl").startsWith("http://127.0.0.1:" + server.port() + "/"));
    }

    @Test
    public void typeChosenOnTheInsuranceTabFiltersTheFirstLoad() {
        // BaoXianFragment's menu passes the insurance type as attrId, without categoryId
        BaoXianZhiXiaoActivity activity = Robolectric.buildActivity(BaoXianZhiXiaoActivity.class,
                new Intent(app(), BaoXianZhiXiaoActivity.class).putExtra("attrId", 4)).setup().get();
        View menu = activity.findViewById(R.id.dropDownMenu);
        // Only two products match attrId 4, and they come in this order.
        waitUntil(() -> list(menu) != null && count(list(menu)) == 2);
        assertEquals("重大疾病保障", text(row(list(menu), 0), R.id.tv_productName));
        assertEquals("长辈防癌险", text(row(list(menu), 1), R.id.tv_productName));
    }
}
