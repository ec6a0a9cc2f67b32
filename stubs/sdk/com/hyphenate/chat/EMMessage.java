// Stand-in for the Hyphenate (Easemob) chat SDK, which no package registry serves. A plain text
// message with sender, receiver and text; not the real SDK class.
package com.hyphenate.chat;

public class EMMessage {

    private final String from;
    private final String to;
    private final String text;

    public EMMessage(String from, String to, String text) {
        this.from = from;
        this.to = to;
        this.text = text;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }
}
