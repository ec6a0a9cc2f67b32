/*
 * Opens the product screens directly with the extras their callers pass and checks what the test
 * server returns. It covers the health-exam grid filtered by brand and price through its drop-down
 * menus, the dentistry grid for one category, the Japan portal's hot categories leading to a
 * product grid, and a product's detail starting SubmitOrderActivity. grid() waits for the
 * gv_physicalProduct grid, and names() joins the grid's product names into one string so a whole
 * listing is compared in one assertion.
 */
package com.garronix.haohehealth.physical;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.ListDropDownAdapter;
import com.garronix.haohehealth.bean.ProductSimple;
import com.garronix.haohehealth.ui.DentistryListActivity;
import com.garronix.haohehealth.ui.HealthPhysicalActivity;
import com.garronix.haohehealth.ui.HealthPhysicalDetailActivity;
import com.garronix.haohehealth.ui.JapanPhysicalActivity;
import com.garronix.haohehealth.ui.JapanPhysicalProductActivity;
import com.garronix.haohehealth.ui.SubmitOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Exam products: the health-exam, dentistry and Japan-exam lists, and one product's detail. */
public class ProductBrowseTest extends PhysicalTestCase {

    @Before
    public void signInFirst() throws Exception {
        signIn("13800000001");
    }

    private static AdapterView<?> grid(Activity activity) {
        // The grid may not be in the layout yet, so the wait checks it for null before counting
        // it.
        waitUntil(() -> activity.findViewById(R.id.gv_physicalProduct) != null
                && count((AdapterView<?>) activity.findViewById(R.id.gv_physicalProduct)) >= 0);
        return activity.findViewById(R.id.gv_physicalProduct);
    }

    /** The drop-down filter lists (brand, attribute, price), built from the first reply. */
    private static List<ListView> filters(View root, List<ListView> found) {
        // Walks the view tree depth-first and collects every ListView backed by
        // ListDropDownAdapter in tree order. filter() indexes that order with its menu number.
        if (root instanceof ListView && ((ListView) root).getAdapter() instanceof ListDropDownAdapter) {
            found.add((ListView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) filters(((ViewGroup) root).getChildAt(i), found);
        }
        return found;
    }

    private static void filter(Activity activity, int menu, String label) {
        // On the health-exam screen the tests use menu 0 for brand and menu 2 for price.
        ListView list = filters(activity.getWindow().getDecorView(), new ArrayList<>()).get(menu);
        for (int i = 0; i < list.getCount(); i++) {
            // Every row whose text equals the label is clicked, and a label that matches no row
            // clicks nothing.
            if (((TextView) row(list, i)).getText().toString().equals(label)) {
                list.performItemClick(row(list, i), i, i);
            }
        }
    }

    private static String names(AdapterView<?> grid) {
        StringBuilder names = new StringBuilder();
        // Each name is followed by ';', so two products read as "A;B;".
        for (int i = 0; i < count(grid); i++) names.append(text(row(grid, i), R.id.tv_productName)).append(';');
        return names.toString();
    }

    @Test
    public void healthExamsFilteredByBrandAndPriceOpenTheirDetail() {
        // ServiceFragment banner / AllServerActivity category 20: no extras
        HealthPhysicalActivity activity = Robolectric.buildActivity(HealthPhysicalActivity.class,
                new Intent(app(), HealthPhysicalActivity.class)).setup().get();
        AdapterView<?> grid = grid(activity);
        // Three health-exam products come back unfiltered.
        waitUntil(() -> count(grid) == 3);
        assertEquals("基础入职体检套餐;中老年深度体检套餐;全面体检套餐;", names(grid));
        assertEquals("399", text(row(grid, 0), R.id.tv_shopPrice));

        // Every filter is set back to its unrestricted entry, and the test waits for all three
        // products before setting the next, so the brand and price filters never combine here.
        filter(activity, 0, "爱康国宾");
        waitUntil(() -> count(grid) == 1);
        assertEquals("中老年深度体检套餐;", names(grid));
        filter(activity, 0, "不限");
        waitUntil(() -> count(grid) == 3);
        filter(activity, 2, "0-1000");
        // Waits on both the count and the name of the single product left by the price range.
        waitUntil(() -> count(grid) == 1 && names(grid).equals("基础入职体检套餐;"));
        filter(activity, 2, "不限");
        waitUntil(() -> count(grid) == 3);

        // Tapping the item layout starts HealthPhysicalDetailActivity with an int productId. This
        // list's products have ids above 200.
        tap(row(grid, 0).findViewById(R.id.ll_item));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HealthPhysicalDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getIntExtra("productId", 0) > 200);
    }

    @Test
    public void dentistryListShowsItsCategory() {
        // AllServerActivity / ServeMenusAdapter category 75
        DentistryListActivity activity = Robolectric.buildActivity(DentistryListActivity.class,
                new Intent(app(), DentistryListActivity.class).putExtra("categoryId", 75)).setup().get();
        AdapterView<?> grid = grid(activity);
        waitUntil(() -> count(grid) == 1);
        assertEquals("洁牙护理套餐;", names(grid));
        assertEquals("168", text(row(grid, 0), R.id.tv_shopPrice));
    }

    @Test
    public void japanPortalOpensAHotCategoryGrid() {
        JapanPhysicalActivity portal = Robolectric.buildActivity(JapanPhysicalActivity.class,
                new Intent(app(), JapanPhysicalActivity.class)).setup().get();
        ListView hot = portal.findViewById(R.id.lv_hotCategory);
        waitUntil(() -> count(hot) == 2);
        // Two hot categories, and two children in ll_points.
        assertEquals(2, ((ViewGroup) portal.findViewById(R.id.ll_points)).getChildCount());
        tap(row(hot, 1).findViewById(R.id.ll_hotCategroy_item));

        // Row 1's category opens JapanPhysicalProductActivity, which is titled with that category.
        JapanPhysicalProductActivity products = next(portal, JapanPhysicalProductActivity.class);
        assertEquals("无痛胃肠镜体检", text(products, R.id.tv_title));
        AdapterView<?> grid = grid(products);
        waitUntil(() -> count(grid) == 1);
        assertEquals("日本无痛胃肠镜体检;", names(grid));
    }

    @Test
    public void productDetailShowsTheProductAndStartsBooking() {
        // HealthPysicalGridAdapter: "productId" int
        HealthPhysicalDetailActivity activity = Robolectric.buildActivity(HealthPhysicalDetailActivity.class,
                new Intent(app(), HealthPhysicalDetailActivity.class).putExtra("productId", 201)).setup().get();
        // The detail fills in after the server reply, so the test waits for the name view first.
        waitUntil(() -> activity.findViewById(R.id.tv_productName) != null);
        assertEquals("基础入职体检套餐", text(activity, R.id.tv_productName));
        assertEquals("399", text(activity, R.id.tv_price));
        assertEquals("美年大健康", text(activity, R.id.tv_supplyCorpName));

        tap(activity.findViewById(R.id.btn_booking));
        Intent booking = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), booking.getComponent().getClassName());
        // The booking intent carries the whole product as a serializable extra.
        ProductSimple product = (ProductSimple) booking.getSerializableExtra("product");
        assertEquals(201, product.getProductId());
        // the user's default address, for the report by post
        assertEquals(1, product.getAddressDefault().getIsDefault());
    }
}
