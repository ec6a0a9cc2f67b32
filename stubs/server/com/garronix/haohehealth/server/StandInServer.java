package com.garronix.haohehealth.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (the real one can't be had): a small HTTP server on 127.0.0.1
 * that answers POST /api/Controller/action with the app's ApiResponse envelope
 * ({status: 1 = success, message, data, token}). Its data live in memory in a {@link Store},
 * loaded at start from the seed files in stubs/server/seed. The endpoints of each area register
 * themselves in {@link #register()}.
 * Start alone: java ... StandInServer [port]
 */
public class StandInServer {

    /** One endpoint: gets the call, returns the response's data (or throws a {@link Refusal}). */
    public interface Endpoint {
        Object handle(Call call) throws Exception;
    }

    /** A refusal is answered with status 0 and its message. */
    public static class Refusal extends RuntimeException {
        public Refusal(String message) {
            super(message);
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer http;

    public StandInServer(Store store) {
        this.store = store;
        register();
    }

    /** The endpoints of every area. */
    private void register() {
        AccountEndpoints.register(this);
        PersonalEndpoints.register(this);
        WelfareEndpoints.register(this);
        PhysicalEndpoints.register(this);
        OutpatientEndpoints.register(this);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/", this::api);
        http.createContext("/files/", this::file);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's api_url setting points at. */
    public String apiUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    /** Keeps an uploaded file and returns the URL it is served at. */
    public String saveFile(String name, byte[] content) {
        synchronized (files) {
            String key = files.size() + 1 + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
            files.put(key, content);
            return "http://127.0.0.1:" + port() + "/files/" + key;
        }
    }

    private void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        JsonObject answer = new JsonObject();
        try {
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                throw new Refusal("接口不存在: " + path);
            }
            Call call = new Call(this, ex, readAll(ex.getRequestBody()));
            Object data;
            synchronized (store) {
                data = endpoint.handle(call);
            }
            answer.addProperty("status", 1);
            answer.addProperty("message", "成功");
            answer.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
            if (call.newToken != null) {
                answer.addProperty("token", call.newToken);
            }
        } catch (Refusal r) {
            answer.addProperty("status", 0);
            answer.addProperty("message", r.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            answer.addProperty("status", 0);
            answer.addProperty("message", "服务器错误: " + e);
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex) throws IOException {
        byte[] content;
        synchronized (files) {
            content = files.get(ex.getRequestURI().getPath().substring("/files/".length()));
        }
        if (content == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, "application/octet-stream", content);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static JsonElement parse(String json) {
        return JsonParser.parseString(json);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer server = new StandInServer(Store.load(new File("stubs/server/seed"))).start(port);
        System.out.println("stand-in server at " + server.apiUrl());
    }
}
