/*
 * Tests the contact list screen and the screens it leads to. Contacts are listed with sort letters
 * and filtered, and the side letter bar can be used. When the server later refuses, the list from
 * the last successful load is still shown. A contact's detail screen starts a phone call or a
 * chat. names joins the displayed SortModel names so list content compares as one string, and
 * touchLetter presses the side bar at a letter's row. The chat part sets up MainActivity first, so
 * the chat client has a current user before ChatActivity sends.
 */
package com.garronix.haohehealth.account;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.MainActivity;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.ui.ChatActivity;
import com.garronix.haohehealth.ui.MailListActivity;
import com.garronix.haohehealth.ui.MailListDetailActivity;
import com.garronix.haohehealth.widget.SortListView.SortModel;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The company address book: list, filter, letter bar, offline copy, and calling or chatting with a contact. */
public class MailListTest extends AccountTestCase {

    /**
     * Reads adapter items, not row views, so no layout is needed; names are space-joined and
     * trimmed, so two contacts A and B give "A B".
     */
    private static String names(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            names.append(((SortModel) list.getItemAtPosition(i)).getName()).append(' ');
        }
        return names.toString().trim();
    }

    private static void touchLetter(View sideBar, int index) {
        // The bar is split into 27 equal rows and the touch lands in the middle of one; index 22
        // on a 270-pixel bar gives y = 22.5 × 10 = 225.
        float y = (index + 0.5f) * sideBar.getHeight() / 27;
        // x is a fixed 5 pixels, so only y picks the letter; a single ACTION_DOWN is sent.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
    }

    @Test
    public void colleaguesAreListedByPinyinAndFiltered() throws Exception {
        signIn("13800000001");
        MailListActivity activity = Robolectric.buildActivity(MailListActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_contact);
        // the letter bar works before the list has arrived
        touchLetter(activity.findViewById(R.id.sidrbar), 22);
        assertEquals("W", ((TextView) activity.findViewById(R.id.tv_dialog)).getText().toString());

        // Exactly two contacts come back for user 1, read only after the wait and in the order
        // asserted next.
        waitUntil(() -> list.getCount() == 2);
        assertEquals("李四 王五", names(list));
        assertEquals("L", ((SortModel) list.getItemAtPosition(0)).getSortLetters());
        EditText filter = (EditText) activity.findViewById(R.id.et_filter);
        filter.setText("王");
        assertEquals("王五", names(list));
        // Latin input also matches names written in Chinese characters, and emptying the filter
        // restores the full list.
        filter.setText("li");
        assertEquals("李四", names(list));
        filter.setText("");
        assertEquals("李四 王五", names(list));
    }

    @Test
    public void lastListIsShownWhenTheServerRefuses() throws Exception {
        signIn("13800000001");
        MailListActivity first = Robolectric.buildActivity(MailListActivity.class).setup().get();
        waitUntil(() -> ((ListView) first.findViewById(R.id.lv_contact)).getCount() == 2);
        // The first, signed-in load is what leaves a list for the second screen to fall back on.
        first.finish();

        // Dropping the session makes the next load refused; the screen then shows a toast yet
        // still filters the earlier list.
        AppContext.setToken(null);
        AppContext.setUserId(0);
        MailListActivity activity = Robolectric.buildActivity(MailListActivity.class).setup().get();
        toast("请先登录");
        ((EditText) activity.findViewById(R.id.et_filter)).setText("wang");
        assertEquals("王五", names((ListView) activity.findViewById(R.id.lv_contact)));
    }

    @Test
    public void contactCanBeCalledOrChattedWith() throws Exception {
        signIn("13800000001");
        MailListActivity mail = Robolectric.buildActivity(MailListActivity.class).setup().get();
        ListView list = (ListView) mail.findViewById(R.id.lv_contact);
        waitUntil(() -> list.getCount() == 2);
        // performItemClick with a null view passes only position 0 and id 0, which is enough for
        // the item listener to start the detail screen.
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(mail).getNextStartedActivity();
        assertEquals(MailListDetailActivity.class.getName(), intent.getComponent().getClassName());

        MailListDetailActivity detail = Robolectric.buildActivity(MailListDetailActivity.class, intent).setup().get();
        assertEquals("李四", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("13800000002", ((TextView) detail.findViewById(R.id.tv_phone)).getText().toString());
        // CALL_PHONE is granted first so that the phone row can start ACTION_CALL with the
        // contact's number.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(detail.findViewById(R.id.ll_phone));
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());

        click(detail.findViewById(R.id.ll_huanxin));
        Intent chatIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chatIntent.getComponent().getClassName());
        // The chat target "2" travels inside a bundle extra rather than as a plain extra.
        assertEquals("2", chatIntent.getBundleExtra("bundle").getString("easeMobName"));

        // the main screen logged the user in to chat
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("1", EMClient.getInstance().getCurrentUser());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatIntent).setup().get();
        // Sending with an empty box is refused with a toast and adds nothing, so the one message
        // sent next is the list's only row.
        click(chat.findViewById(R.id.btn_send));
        toast("请输入消息");
        ((EditText) chat.findViewById(R.id.et_message)).setText("下午开会");
        click(chat.findViewById(R.id.btn_send));
        ListView messages = (ListView) chat.findViewById(R.id.lv_chat);
        assertEquals(1, messages.getCount());
        // The row is built straight from the adapter, so the check does not depend on the list
        // view having laid out its children.
        View row = messages.getAdapter().getView(0, null, messages);
        assertEquals("下午开会", ((TextView) row.findViewById(R.id.tv_text)).getText().toString());
        assertEquals("我", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
    }
}
