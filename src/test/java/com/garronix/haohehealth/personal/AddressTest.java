/*
 * Tests the address list and the address form against the server's userAddresses table, reseeded
 * before each test with user 1 signed in. The seed gives user 1 two addresses, a Beijing one
 * listed first and a Shanghai one (addressId 2) second. The list is driven in manage mode, where
 * it sets the default, deletes and opens the form for edit or add, and in choose mode, where it
 * returns the chosen address. The form tests check that bad input never reaches the store, that a
 * new default leaves exactly one default, and that an edit updates the row in place.
 */
package com.garronix.haohehealth.personal;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.UserAddressGetRes;
import com.garronix.haohehealth.server.Store;
import com.garronix.haohehealth.ui.AddNewAddressActivity;
import com.garronix.haohehealth.ui.MyAddressActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Delivery addresses: MyAddressActivity (manage, choose) and AddNewAddressActivity (add, edit). */
public class AddressTest extends PersonalTestCase {

    @Before
    public void signInWithSeededAddresses() throws Exception {
        // Every test here starts from the seeded userAddresses table, because the tests add,
        // change and delete its rows.
        reseed("userAddresses");
        signIn("13800000001");
    }

    /**
     * User 1's rows only; the counts of 2 and 3 checked below are of this list.
     */
    private static List<JsonObject> addresses() {
        return server.store.where("userAddresses", "userId", 1);
    }

    @Test
    public void manageAddressesSetDefaultDeleteAndOpenEditOrAdd() {
        // AccountInfoActivity ll_address starts it without extras
        MyAddressActivity activity = Robolectric.buildActivity(MyAddressActivity.class,
                new Intent(app(), MyAddressActivity.class)).setup().get();
        ListView list = activity.findViewById(R.id.lv_address);
        waitUntil(() -> count(list) == 2);
        assertEquals("北京市北京市朝阳区建国路88号", text(row(list, 0), R.id.tv_address));

        // Making the second row (addressId 2) the default reloads the list with the Shanghai
        // address first, and clears the flag on addressId 1.
        tap(row(list, 1).findViewById(R.id.iv_default));
        waitUntil(() -> text(row(list, 0), R.id.tv_address).startsWith("上海市"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store.find("userAddresses", "addressId", 2).get("isDefault").getAsInt());
        assertEquals(0, server.store.find("userAddresses", "addressId", 1).get("isDefault").getAsInt());

        // After that reorder, row 1 is the Beijing address, addressId 1, so deleting it removes
        // that row from the store.
        tap(row(list, 1).findViewById(R.id.tv_delete));
        waitUntil(() -> count(list) == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.store.find("userAddresses", "addressId", 1));

        // Only addressId 2 is left; edit hands it to the form as a serializable UserAddressGetRes
        // under the "bundle" extra.
        tap(row(list, 0).findViewById(R.id.tv_edit));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddNewAddressActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, ((UserAddressGetRes) edit.getBundleExtra("bundle").getSerializable("UserAddressGetRes")).getAddressId());
        // fl_btnSave on the list opens the form with no editInten extra, the add case.
        tap(activity.findViewById(R.id.fl_btnSave));
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddNewAddressActivity.class.getName(), add.getComponent().getClassName());
        assertNull(add.getStringExtra("editInten"));
    }

    @Test
    public void chooseTheReportAddress() {
        // SubmitOrderActivity ll_reportAddress: isChooseAddress, for result
        MyAddressActivity activity = Robolectric.buildActivity(MyAddressActivity.class,
                new Intent(app(), MyAddressActivity.class).putExtra("isChooseAddress", true)).setup().get();
        ListView list = activity.findViewById(R.id.lv_address);
        waitUntil(() -> count(list) == 2);
        // With isChooseAddress set, tapping a row's ll returns the address instead: result code 2,
        // the address in the bundle, and the list finishes.
        tap(row(list, 1).findViewById(R.id.ll));
        assertTrue(activity.isFinishing());
        assertEquals(2, shadowOf(activity).getResultCode());
        UserAddressGetRes chosen = (UserAddressGetRes) shadowOf(activity).getResultIntent()
                .getBundleExtra("bundle").getSerializable("UserAddressGetRes");
        assertEquals("世纪大道100号", chosen.getAddress());
    }

    /**
     * Province, city and area are always the same, so each call overwrites only name, mobile and
     * street of the previous entry.
     */
    private static void fill(Activity activity, String linkMan, String mobile, String street) {
        ((EditText) activity.findViewById(R.id.et_linkMan)).setText(linkMan);
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_province)).setText("广东省");
        ((EditText) activity.findViewById(R.id.et_city)).setText("深圳市");
        ((EditText) activity.findViewById(R.id.et_area)).setText("南山区");
        ((EditText) activity.findViewById(R.id.et_address)).setText(street);
    }

    @Test
    public void addADefaultAddressAfterTheFormChecks() {
        AddNewAddressActivity activity = Robolectric.buildActivity(AddNewAddressActivity.class).setup().get();
        // An empty street is refused as incomplete, then a ten-digit mobile as wrong; neither adds
        // a row, so user 1 still has 2.
        fill(activity, "李四", "13800000002", "");
        tap(activity.findViewById(R.id.fl_btnSave));
        assertEquals("请填写完整的地址信息", ShadowToast.getTextOfLatestToast());
        fill(activity, "李四", "1380000000", "科技园1号");
        tap(activity.findViewById(R.id.fl_btnSave));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(2, addresses().size());

        fill(activity, "李四", "13800000002", "科技园1号");
        ((CheckBox) activity.findViewById(R.id.cb_default)).setChecked(true);
        // Saved as default, the new row is user 1's third, and the table-wide count of default
        // rows, taken across all users, stays at 1.
        tap(activity.findViewById(R.id.fl_btnSave));
        waitUntil(activity::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, addresses().size());
        JsonObject added = server.store.find("userAddresses", "address", "科技园1号");
        assertEquals("李四", added.get("linkMan").getAsString());
        assertEquals(1, added.get("isDefault").getAsInt());
        assertEquals(1, server.store.where("userAddresses", r -> Store.is(r, "isDefault", 1)).size());
    }

    @Test
    public void editAnAddressFromItsRow() {
        // Built without extras, so the list is in manage mode and row 1 is addressId 2.
        MyAddressActivity list = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.lv_address);
        waitUntil(() -> count(rows) == 2);
        tap(row(rows, 1).findViewById(R.id.tv_edit));
        // Started with the intent the list produced, so the form comes filled from the bundle.
        AddNewAddressActivity activity = Robolectric.buildActivity(AddNewAddressActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("世纪大道100号", text(activity, R.id.et_address));
        ((EditText) activity.findViewById(R.id.et_address)).setText("世纪大道200号");
        // Only the street changes; province stays 上海市 and the count stays 2, so the save updated
        // addressId 2 in place.
        tap(activity.findViewById(R.id.fl_btnSave));
        waitUntil(activity::isFinishing);
        JsonObject edited = server.store.find("userAddresses", "addressId", 2);
        assertEquals("世纪大道200号", edited.get("address").getAsString());
        assertEquals("上海市", edited.get("province").getAsString());
        assertEquals(2, addresses().size());
    }
}
