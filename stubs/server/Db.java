// Stand-in for the school safety app's web server: its data, in memory. Loaded at each server start from every
// stubs/server/data/*.json (a JSON object: table name -> array of records; the same table in several files is
// concatenated, files in name order), so each start has a fresh copy. Records are JSONObjects keyed by "sid".
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Db {
    private final Map<String, JSONArray> tables = new LinkedHashMap<>();
    private int lastSid = 10000;

    static Db load(Path dir) throws IOException {
        Db db = new Db();
        List<Path> files;
        try (Stream<Path> s = Files.list(dir)) {
            files = s.filter(p -> p.toString().endsWith(".json")).sorted().collect(Collectors.toList());
        }
        for (Path f : files) {
            JSONObject o = JSON.parseObject(new String(Files.readAllBytes(f), StandardCharsets.UTF_8), Feature.OrderedField);
            for (String t : o.keySet()) db.table(t).addAll(o.getJSONArray(t));
        }
        for (JSONArray t : db.tables.values()) {
            for (Object r : t) {
                Integer sid = r instanceof JSONObject ? sidOf((JSONObject) r) : null;
                if (sid != null) db.lastSid = Math.max(db.lastSid, sid);
            }
        }
        return db;
    }

    private static Integer sidOf(JSONObject r) {
        try {
            return r.getInteger("sid");
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The table, created empty when it does not exist yet. */
    public JSONArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JSONArray());
    }

    /** The first record whose key equals value (compared as text, so "3" matches 3), or null. */
    public JSONObject find(String table, String key, Object value) {
        for (Object o : table(table)) {
            JSONObject r = (JSONObject) o;
            if (eq(r.get(key), value)) return r;
        }
        return null;
    }

    public List<JSONObject> filter(String table, String key, Object value) {
        return filter(table, r -> eq(r.get(key), value));
    }

    public List<JSONObject> filter(String table, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : table(table)) if (p.test((JSONObject) o)) out.add((JSONObject) o);
        return out;
    }

    /** Page page (1-based) of limit items; limit <= 0 gives the whole list. */
    public static JSONArray page(List<?> list, int page, int limit) {
        if (limit <= 0) return new JSONArray(new ArrayList<>(list));
        int from = Math.max(0, (page - 1) * limit);
        return new JSONArray(new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + limit, list.size()))));
    }

    /** A new sid, above 10000 and above every top-level record sid of the data. */
    public int newSid() {
        return ++lastSid;
    }

    /** Appends rec, giving it a new sid when it has none. */
    public JSONObject insert(String table, JSONObject rec) {
        if (rec.get("sid") == null) rec.put("sid", newSid());
        table(table).add(rec);
        return rec;
    }

    /** Puts fields into the record with that sid; returns it, or null when there is none. */
    public JSONObject update(String table, Object sid, Map<String, ?> fields) {
        JSONObject r = find(table, "sid", sid);
        if (r != null) r.putAll(fields);
        return r;
    }

    public boolean delete(String table, Object sid) {
        return table(table).remove(find(table, "sid", sid));
    }

    public static boolean eq(Object a, Object b) {
        return a != null && b != null && Objects.equals(String.valueOf(a), String.valueOf(b));
    }
}
