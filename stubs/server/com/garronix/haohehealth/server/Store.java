package com.garronix.haohehealth.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The stand-in server's data: named tables of JSON rows, in memory. Every seed file is a JSON
 * object {"table": [rows…]}; tables of several files are joined.
 */
public class Store {

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();

    public static Store load(File seedDir) throws IOException {
        Store store = new Store();
        File[] files = seedDir.listFiles((d, n) -> n.endsWith(".json"));
        Arrays.sort(files);
        for (File f : files) {
            JsonObject seed = StandInServer.parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    store.table(table.getKey()).add(row.getAsJsonObject());
                }
            }
        }
        return store;
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> test) {
        return table(table).stream().filter(test).collect(Collectors.toList());
    }

    /** Rows whose key holds the value (compared as text). */
    public List<JsonObject> where(String table, String key, Object value) {
        return where(table, row -> is(row, key, value));
    }

    public JsonObject find(String table, String key, Object value) {
        List<JsonObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Like find, but refuses with the message when no row matches. */
    public JsonObject get(String table, String key, Object value, String message) {
        JsonObject row = find(table, key, value);
        if (row == null) {
            throw new StandInServer.Refusal(message);
        }
        return row;
    }

    public static boolean is(JsonObject row, String key, Object value) {
        JsonElement e = row.get(key);
        return e != null && !e.isJsonNull() && e.getAsString().equals(String.valueOf(value));
    }

    /** Adds the row with the next free id under key, and returns that id. */
    public int insert(String table, String key, JsonObject row) {
        int id = 1;
        for (JsonObject r : table(table)) {
            if (r.has(key)) id = Math.max(id, r.get(key).getAsInt() + 1);
        }
        row.addProperty(key, id);
        table(table).add(row);
        return id;
    }

    /** One page of rows: page numbers start at 1. */
    public static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    /** Moves a stored amount by delta, kept a plain number (1900, not 1900.0). */
    public static void addTo(JsonObject row, String key, double delta) {
        BigDecimal sum = BigDecimal.valueOf(row.get(key).getAsDouble() + delta).stripTrailingZeros();
        row.addProperty(key, new BigDecimal(sum.toPlainString()));
    }

    String newSession(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    JsonObject userByToken(String token) {
        Integer id = sessions.get(token);
        return id == null ? null : find("users", "userId", id);
    }
}
