/*
 * Holds process-wide state in static fields: the application Context set once by init at startup,
 * the current user id and session token read by request code, flags shared between screens, and a
 * lazily built set of image display options. getContext and the toast helpers read the stored
 * Context, so init must run before any of them is used.
 */
package com.garronix.haohehealth;

import android.content.Context;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 全局状态：当前用户、会话 token、各页面共用的标志，以及 Toast 的入口。
 * 只有静态成员；Context 由 HaoHeApplication 启动时交给 init。
 */
public final class AppContext {

    private static Context context;
    private static String token;
    private static DisplayImageOptions displayImageOptions;

    public static int userId;
    // 验证码倒计时剩余毫秒，0 表示没有进行中的倒计时
    public static long countTime;
    public static boolean isOpenShop;
    public static boolean isRefreshMenu;

    private AppContext() {
    }

    /**
     * Package-private, so only classes in this package can set the Context.
     */
    static void init(Context app) {
        context = app;
    }

    public static Context getContext() {
        return context;
    }

    public static void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Resolves the string resource through the stored Context and shows it as a long toast.
     */
    public static void showToast(int resId) {
        showToast(context.getString(resId));
    }

    public static void showToastShort(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static int getUserId() {
        return userId;
    }

    public static void setUserId(int id) {
        userId = id;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String t) {
        token = t;
    }

    /**
     * Built on the first call and reused after that; images are cached both in memory and on disk.
     */
    public static DisplayImageOptions getDisplayImageOptions() {
        if (displayImageOptions == null) {
            displayImageOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }
        return displayImageOptions;
    }
}
