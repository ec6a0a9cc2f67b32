/*
 * Gathers static UI helpers that are called on the class, with no instance needed.
 */
package com.garronix.haohehealth.util;

import android.content.Context;

public class UIHelper {
    public static void sendAppCrashReport(final Context context) {
    }
}
