/*
 * A broadcast receiver whose onReceive does nothing with the context or intent it is given.
 */
package com.garronix.haohehealth.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
