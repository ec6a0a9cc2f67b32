package com.garronix.haohehealth.a4;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.garronix.haohehealth.AppTestCase;
import com.garronix.haohehealth.server.Store;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Calendar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the physical exam, service order and payment tests. */
abstract class PhysicalTestCase extends AppTestCase {

    /** Puts the tables back as seeded, for tests that change them. */
    static void reseed(String... tables) throws Exception {
        Store seed = Store.load(new File("stubs/server/seed"));
        for (String table : tables) {
            server.store.table(table).clear();
            server.store.table(table).addAll(seed.table(table));
        }
    }

    static JsonObject order(long orderId) {
        return server.store.find("serviceOrders", "orderId", orderId);
    }

    /** The rows a list or grid shows (an XListView's header and footer left out); null before it is filled. */
    static Adapter rows(AdapterView<?> list) {
        Adapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    static int count(AdapterView<?> list) {
        return rows(list) == null ? -1 : rows(list).getCount();
    }

    /** Row i as the list draws it. */
    static View row(AdapterView<?> list, int i) {
        return rows(list).getView(i, null, (ViewGroup) list);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** A tap, then the main looper run (ButterKnife lets the next tap through only after that). */
    static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The view showing the text (a button built in code, a popup entry…). */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The content of the popup window shown last (null before one shows). */
    static View popup() {
        return shadowOf(app()).getLatestPopupWindow() == null ? null : shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    /** Answers the confirm dialog shown last with its positive button. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            withText(dialog.getWindow().getDecorView(), "确定").performClick();
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Sets the date picker shown last to the day that many days from today, and confirms it. */
    static String pickDate(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        return String.format("%tF", day);
    }

    /** The activity the one given started last, asserted to be of the class, built as the app starts it. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
