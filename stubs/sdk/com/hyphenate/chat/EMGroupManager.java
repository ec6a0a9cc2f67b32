// Stand-in for the Hyphenate (Easemob) chat SDK, which no package registry serves. Groups are not
// part of the stand-in, so loading them does nothing.
package com.hyphenate.chat;

public class EMGroupManager {

    public void loadAllGroups() {
    }
}
