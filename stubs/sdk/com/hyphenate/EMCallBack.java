// Stand-in for the Hyphenate (Easemob) chat SDK, which no package registry serves. Only the members
// the app calls; not the real SDK.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onProgress(int progress, String status);

    void onError(int code, String message);
}
