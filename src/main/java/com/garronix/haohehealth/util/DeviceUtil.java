/*
 * Reports whether the app currently has a connected network, using the application context from
 * AppContext.
 */
package com.garronix.haohehealth.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garronix.haohehealth.AppContext;

/**
 * 设备状态
 */
public class DeviceUtil {

    public static boolean hasInternet() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so null counts as offline.
        return info != null && info.isConnected();
    }
}
