package com.garronix.haohehealth.a3;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garronix.haohehealth.AppTestCase;
import com.garronix.haohehealth.server.Store;
import com.garronix.haohehealth.widget.XListView.XListView;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** View helpers of the tabs, insurance and welfare tests. */
abstract class WelfareTestCase extends AppTestCase {

    /** Puts the tables back as seeded, for tests that change them. */
    static void reseed(String... tables) throws Exception {
        Store seed = Store.load(new File("stubs/server/seed"));
        for (String table : tables) {
            server.store.table(table).clear();
            server.store.table(table).addAll(seed.table(table));
        }
    }

    /** The rows a list or grid shows (an XListView's header and footer left out); null before it is filled. */
    static Adapter rows(AbsListView list) {
        Adapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    static int count(AbsListView list) {
        return rows(list) == null ? -1 : rows(list).getCount();
    }

    /** Row i as the list draws it. */
    static View row(AbsListView list, int i) {
        return rows(list).getView(i, null, list);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The row showing the text in the view id, or fails. */
    static View rowWith(AbsListView list, int id, String shown) {
        for (int i = 0; i < count(list); i++) {
            View row = row(list, i);
            if (text(row, id).equals(shown)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + shown);
    }

    /** A tap, then the main looper run (ButterKnife lets the next tap through only after that). */
    static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Picks entry i of a drop-down list (entry 0 is "不限"). */
    static void pick(ListView list, int i) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        shadowOf(getMainLooper()).idle();
    }

    /** The drop-down lists of a filter menu, in tab order (its content list left out). */
    static List<ListView> dropDowns(View root) {
        List<ListView> lists = new ArrayList<>();
        if (root instanceof ListView && !(root instanceof XListView)) {
            lists.add((ListView) root);
        } else if (root instanceof ViewGroup && !(root instanceof XListView)) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                lists.addAll(dropDowns(((ViewGroup) root).getChildAt(i)));
            }
        }
        return lists;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next screen the app started, or null. */
    static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }
}
