/*
 * Checks the followed-services list: two follows load for the signed-in user, each row opens the
 * detail screen matching its kind, and unfollowing reloads the list in place. The rows are read
 * both through the list adapter and through the store's "follows" table. The last step empties
 * that table so that the server refuses a second unfollow and its message is shown.
 */
package com.garronix.haohehealth.personal;

import android.content.Intent;
import android.widget.Adapter;
import android.widget.ListView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.server.Store;
import com.garronix.haohehealth.ui.HealthPhysicalDetailActivity;
import com.garronix.haohehealth.ui.LongTengLoungeDetailActivity;
import com.garronix.haohehealth.ui.MyFocusActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Followed services (MyFocusActivity): open one, unfollow. */
public class FocusTest extends PersonalTestCase {

    @Test
    public void browseFollowsOpenOneAndUnfollow() throws Exception {
        signIn("13800000001");
        MyFocusActivity activity = Robolectric.buildActivity(MyFocusActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_focus);
        waitUntil(() -> count(list) == 2);
        assertEquals("入职体检套餐", text(row(list, 0), R.id.tv_title));
        assertEquals("299", text(row(list, 0), R.id.tv_score));

        // An exam follow opens the physical exam detail screen, whose product name is loaded
        // separately and is longer than the follow's title.
        tap(row(list, 0).findViewById(R.id.ll_item));
        Intent exam = shadowOf(activity).getNextStartedActivity();
        assertEquals(HealthPhysicalDetailActivity.class.getName(), exam.getComponent().getClassName());
        HealthPhysicalDetailActivity detail = Robolectric.buildActivity(HealthPhysicalDetailActivity.class, exam).setup().get();
        waitUntil(() -> detail.findViewById(R.id.tv_productName) != null);
        assertEquals("基础入职体检套餐", text(detail, R.id.tv_productName));
        tap(row(list, 1).findViewById(R.id.ll_item));
        Intent lounge = shadowOf(activity).getNextStartedActivity();
        // A lounge follow passes its lounge code as the "loungeCode" extra.
        assertEquals(LongTengLoungeDetailActivity.class.getName(), lounge.getComponent().getClassName());
        assertEquals("PEK01", lounge.getStringExtra("loungeCode"));

        // Kept so that the reload after unfollowing can be shown to reuse this same adapter
        // instance.
        Adapter shown = list.getAdapter();
        tap(row(list, 0).findViewById(R.id.tv_cancel));
        waitUntil(() -> count(list) == 1);
        // reloaded in the same adapter, so the list keeps its place
        assertSame(shown, list.getAdapter());
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("机场贵宾厅", text(row(list, 0), R.id.tv_title));
        // The follow with followId 1 is gone from the store, not just from the list.
        assertTrue(server.store.where("follows", r -> Store.is(r, "followId", 1)).isEmpty());

        // a follow gone meanwhile: the server's refusal is shown
        server.store.table("follows").clear();
        tap(row(list, 0).findViewById(R.id.tv_cancel));
        waitUntil(() -> "出错：关注不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
