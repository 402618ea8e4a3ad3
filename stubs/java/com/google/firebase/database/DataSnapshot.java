// Stand-in for com.google.firebase.database.DataSnapshot: an immutable copy of what a query saw in
// the in-memory tree. getValue(Class) maps the data onto the class with Gson (fields and their
// @SerializedName names), as Firebase maps it onto the class's properties.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public String getKey() {
        String[] keys = Repo.split(ref.path);
        return keys.length == 0 ? null : keys[keys.length - 1];
    }

    @SuppressWarnings("unchecked")
    public DataSnapshot child(String path) {
        Object n = value;
        for (String k : Repo.split(path)) n = n instanceof Map ? ((Map<String, Object>) n).get(k) : null;
        return new DataSnapshot(ref.child(path), n);
    }

    /** The direct children, in the query's order. */
    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> out = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                out.add(new DataSnapshot(ref.child(e.getKey()), e.getValue()));
            }
        }
        return out;
    }

    /** String, Long, Double, Boolean, Map&lt;String, Object&gt;, List&lt;Object&gt; (for 0..n keys) or null. */
    public Object getValue() {
        return plain(value);
    }

    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : Repo.GSON.fromJson(Repo.GSON.toJsonTree(plain(value)), valueType);
    }

    @SuppressWarnings("unchecked")
    private static Object plain(Object n) {
        if (!(n instanceof Map)) return n;
        Map<String, Object> m = (Map<String, Object>) n;
        int max = -1;
        for (String k : m.keySet()) {
            Integer i = Repo.asInt(k);
            if (i == null || i < 0) {
                max = Integer.MAX_VALUE;
                break;
            }
            max = Math.max(max, i);
        }
        if (max < 2 * m.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) list.add(plain(m.get(String.valueOf(i))));
            return list;
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : m.entrySet()) out.put(e.getKey(), plain(e.getValue()));
        return out;
    }
}
