package com.garronix.haohehealth.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One request to the stand-in server: the envelope's data (JSON body) or the form fields and file
 * of a multipart upload, and the session token (header "token", else the envelope's token).
 */
public class Call {

    public final StandInServer server;
    public final Store store;
    /** The envelope's data: an object, a string or null. */
    public final JsonElement data;
    public final Map<String, String> form = new HashMap<>();
    public String fileName;
    public byte[] file;
    final String token;
    /** Set by the login endpoint: sent back as the response's token. */
    String newToken;

    Call(StandInServer server, HttpExchange ex, byte[] body) {
        this.server = server;
        this.store = server.store;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String headerToken = ex.getRequestHeaders().getFirst("token");
        JsonElement envelopeData = null;
        String envelopeToken = null;
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            envelopeToken = form.get("token");
        } else if (body.length > 0) {
            JsonElement envelope = StandInServer.parse(new String(body, StandardCharsets.UTF_8));
            if (envelope.isJsonObject()) {
                JsonObject o = envelope.getAsJsonObject();
                envelopeData = o.get("data");
                if (o.has("token") && !o.get("token").isJsonNull()) {
                    envelopeToken = o.get("token").getAsString();
                }
            }
        }
        this.data = envelopeData;
        this.token = headerToken != null && !headerToken.isEmpty() ? headerToken : envelopeToken;
    }

    /** The data as an object (an empty one when the app sent none). */
    public JsonObject obj() {
        return data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
    }

    public String str(String key) {
        JsonElement e = obj().get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public int num(String key) {
        String s = str(key);
        return s == null || s.isEmpty() ? 0 : (int) Double.parseDouble(s);
    }

    /** Refuses when a required value is missing or empty. */
    public String need(String key, String message) {
        String s = str(key);
        if (s == null || s.trim().isEmpty()) {
            throw new StandInServer.Refusal(message);
        }
        return s;
    }

    /** The signed-in user: by session token, else by the userId the app sent. */
    public JsonObject user() {
        JsonObject user = token == null ? null : store.userByToken(token);
        if (user == null) {
            for (String key : new String[]{"userId", "UserId", "userID"}) {
                if (obj().has(key) && num(key) != 0) {
                    user = store.find("users", "userId", num(key));
                    break;
                }
            }
        }
        if (user == null) {
            throw new StandInServer.Refusal("请先登录");
        }
        return user;
    }

    public int userId() {
        return user().get("userId").getAsInt();
    }

    /** Starts a session for the user; its token is sent back with the response. */
    public void signIn(JsonObject user) {
        newToken = store.newSession(user.get("userId").getAsInt());
    }

    private void parseMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attribute(head, "name");
            if (name == null) continue;
            String filename = attribute(head, "filename");
            if (filename != null) {
                fileName = filename;
                file = value.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                form.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) i = head.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int start = i + name.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }
}
