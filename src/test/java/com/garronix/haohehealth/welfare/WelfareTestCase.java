package com.garronix.haohehealth.welfare;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garronix.haohehealth.AppTestCase;
import com.garronix.haohehealth.widget.XListView.XListView;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** View helpers of the tabs, insurance and welfare tests. */
abstract class WelfareTestCase extends AppTestCase {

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
