/*
 * Checks the messages screens against the seeded notifications. The type list shows each type's
 * newest title, and a row added on the server appears after pull to refresh. Clicking a type opens
 * its messages with the inserted row first. position finds types by messageType because the list
 * also holds a header row, so list indexes are not type indexes.
 */
package com.garronix.haohehealth.account;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.NotifyType;
import com.garronix.haohehealth.bean.UserNotify;
import com.garronix.haohehealth.ui.MyMessagesActivity;
import com.garronix.haohehealth.ui.SystemMessagesActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Messages: the types with their latest title (pull to refresh), and a type's newest messages. */
public class MessagesTest extends AccountTestCase {

    /** The list position of the type (the list has a header row). */
    private static int position(ListView list, int messageType) {
        // Scans every item and returns the first NotifyType with that type, or -1 when there is
        // none; the first wait polls until the result is no longer -1.
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof NotifyType && ((NotifyType) item).getMessageType() == messageType) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void typesShowTheirLatestTitleAndOpenTheirMessages() throws Exception {
        signIn("13800000001");
        MyMessagesActivity activity = Robolectric.buildActivity(MyMessagesActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        waitUntil(() -> position(list, 2) >= 0);
        NotifyType system = (NotifyType) list.getItemAtPosition(position(list, 2));
        assertEquals("系统消息", system.getMessagetTypeName());
        assertEquals("系统维护", system.getLastMessageTitle());
        assertEquals("体检套餐八折", ((NotifyType) list.getItemAtPosition(position(list, 1))).getLastMessageTitle());

        // pull to refresh shows a new message
        JsonObject row = server.store.find("notifies", "notifyId", 7).deepCopy();
        row.addProperty("messageTitle", "新通知");
        row.addProperty("addTime", "2024-06-01 08:00:00");
        server.store.insert("notifies", "notifyId", row);
        activity.onRefresh();
        // Main-looper time is moved on 2.5 seconds after onRefresh, so any work the refresh posts
        // with a delay up to that long gets to run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        waitUntil(() -> "新通知".equals(((NotifyType) list.getItemAtPosition(position(list, 2))).getLastMessageTitle()));

        list.performItemClick(null, position(list, 2), 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemMessagesActivity.class.getName(), intent.getComponent().getClassName());
        // The clicked type is passed on as the messageType extra.
        assertEquals(2, intent.getIntExtra("messageType", 0));

        SystemMessagesActivity messages = Robolectric.buildActivity(SystemMessagesActivity.class, intent).setup().get();
        ListView rows = (ListView) messages.findViewById(R.id.listView);
        waitUntil(() -> rows.getCount() > 0);
        // Five rows come back, with the inserted row at index 0 and a seeded row at index 4.
        assertEquals(5, rows.getCount());
        assertEquals("新通知", ((UserNotify) rows.getItemAtPosition(0)).getMessageTitle());
        assertEquals("预约成功", ((UserNotify) rows.getItemAtPosition(4)).getMessageTitle());
        // A row view is built from the adapter to check the title and content exactly as shown.
        android.view.View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("新通知", ((TextView) first.findViewById(R.id.tv_message_title)).getText().toString());
        assertEquals("今晚22点系统维护。", ((TextView) first.findViewById(R.id.tv_message_content)).getText().toString());
    }
}
