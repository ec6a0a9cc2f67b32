// Stand-in for the Hyphenate (Easemob) chat SDK, which no package registry serves. A small
// in-process chat service: login is accepted for a non-empty user and password, and messages are
// kept in memory. Only the members the app calls; not the real SDK.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static final EMClient instance = new EMClient();

    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatManager chatManager = new EMChatManager(this);
    private String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * Accepts the login when user and password are both non-empty and remembers the user;
     * otherwise reports an error. The callback runs on the calling thread.
     */
    public void login(String userName, String password, EMCallBack callback) {
        if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
            callback.onError(202, "user name or password is empty");
            return;
        }
        currentUser = userName;
        callback.onSuccess();
    }

    /**
     * The logged-in user, or null before a successful login.
     */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
