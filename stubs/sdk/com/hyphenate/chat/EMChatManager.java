// Stand-in for the Hyphenate (Easemob) chat SDK, which no package registry serves. One-to-one text
// messages kept in memory for the life of the process. Only what the app needs; not the real SDK.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMChatManager {

    private final EMClient client;
    private final List<EMMessage> messages = new ArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /**
     * Conversations live in memory already, so there is nothing to load.
     */
    public void loadAllConversations() {
    }

    /**
     * Stores a text message from the logged-in user to {@code to} and returns it.
     */
    public synchronized EMMessage sendTextMessage(String to, String text) {
        EMMessage message = new EMMessage(client.getCurrentUser(), to, text);
        messages.add(message);
        return message;
    }

    /**
     * The messages between the logged-in user and {@code with}, oldest first.
     */
    public synchronized List<EMMessage> getMessages(String with) {
        String me = client.getCurrentUser();
        List<EMMessage> result = new ArrayList<>();
        for (EMMessage m : messages) {
            boolean mine = eq(m.getFrom(), me) && eq(m.getTo(), with);
            boolean theirs = eq(m.getFrom(), with) && eq(m.getTo(), me);
            if (mine || theirs) {
                result.add(m);
            }
        }
        return result;
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
