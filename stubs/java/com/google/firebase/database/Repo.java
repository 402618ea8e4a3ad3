// Stand-in for the Firebase Realtime Database backend: one in-memory JSON tree per process, shared by
// the app and the server stand-in's cloud functions (same JVM). Value listeners get the current value
// and then every change of what their query sees, posted to the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps one in-memory tree, guarded by the instance lock. update converts each value with toTree,
 * writes it with write, then recomputes the view of each registration whose path overlaps a
 * written path and posts a snapshot only when that view differs from the one last delivered.
 * listen posts the current view at once. Nothing here checks security rules, so no listener's
 * onCancelled is ever called, unlike Firebase, which cancels a listener that loses read access.
 */
final class Repo {

    static final Repo INSTANCE = new Repo();
    static final Gson GSON = new Gson();

    /** Firebase key order: keys that are 32-bit integers first (numerically), then the others. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer ia = asInt(a), ib = asInt(b);
            if (ia != null && ib != null) return ia.compareTo(ib);
            if (ia != null) return -1;
            if (ib != null) return 1;
            return a.compareTo(b);
        }
    };

    /** A value listener on a query, with the value it was last given. */
    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        Object last;
        volatile boolean active = true;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    /** null, a leaf (String, Long, Double, Boolean) or a TreeMap of children in key order. */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    static Integer asInt(String key) {
        if (key.isEmpty() || key.length() > 11) return null;
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String[] split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) out.add(s);
        return out.toArray(new String[0]);
    }

    static String join(String parent, String child) {
        String c = String.join("/", split(child));
        return parent.isEmpty() ? c : c.isEmpty() ? parent : parent + "/" + c;
    }

    // ---- reading ----

    @SuppressWarnings("unchecked")
    private Object node(String path) {
        Object n = root;
        for (String k : split(path)) {
            if (!(n instanceof Map)) return null;
            n = ((Map<String, Object>) n).get(k);
        }
        return n;
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object n) {
        if (!(n instanceof Map)) return n;
        Map<String, Object> out = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<String, Object> e : ((Map<String, Object>) n).entrySet()) out.put(e.getKey(), copy(e.getValue()));
        return out;
    }

    synchronized Object view(Query q) {
        return q.apply(copy(node(q.path)));
    }

    // ---- writing ----

    /** Turns what the app hands to setValue into tree form; ServerValue.TIMESTAMP becomes the time now. */
    @SuppressWarnings("unchecked")
    static Object toTree(Object v, long now) {
        if (v == null || v instanceof String || v instanceof Boolean) return v;
        if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9.0e15 ? (Object) (long) d : (Object) d;
        }
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof Map) {
            Map<Object, Object> m = (Map<Object, Object>) v;
            if (m.size() == 1 && "timestamp".equals(m.get(".sv"))) return now;
            Map<String, Object> out = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<Object, Object> e : m.entrySet()) put(out, String.valueOf(e.getKey()), toTree(e.getValue(), now));
            return out.isEmpty() ? null : out;
        }
        if (v instanceof Collection) {
            Map<String, Object> out = new TreeMap<>(KEY_ORDER);
            int i = 0;
            for (Object o : (Collection<Object>) v) put(out, String.valueOf(i++), toTree(o, now));
            return out.isEmpty() ? null : out;
        }
        return fromJson(GSON.toJsonTree(v));
    }

    private static Object fromJson(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isBoolean()) return p.getAsBoolean();
            if (p.isString()) return p.getAsString();
            return toTree(p.getAsDouble(), 0);
        }
        Map<String, Object> out = new TreeMap<>(KEY_ORDER);
        if (e.isJsonArray()) {
            for (int i = 0; i < e.getAsJsonArray().size(); i++) put(out, String.valueOf(i), fromJson(e.getAsJsonArray().get(i)));
        } else {
            for (Map.Entry<String, JsonElement> c : ((JsonObject) e).entrySet()) put(out, c.getKey(), fromJson(c.getValue()));
        }
        return out.isEmpty() ? null : out;
    }

    private static void put(Map<String, Object> m, String k, Object v) {
        if (v == null) m.remove(k); else m.put(k, v);
    }

    @SuppressWarnings("unchecked")
    private void write(String path, Object value) {
        String[] keys = split(path);
        if (keys.length == 0) {
            root = value;
            return;
        }
        if (!(root instanceof Map)) {
            if (value == null) return;
            root = new TreeMap<String, Object>(KEY_ORDER);
        }
        List<Map<String, Object>> trail = new ArrayList<>();
        Map<String, Object> n = (Map<String, Object>) root;
        for (int i = 0; i < keys.length - 1; i++) {
            trail.add(n);
            Object c = n.get(keys[i]);
            if (!(c instanceof Map)) {
                if (value == null) return;
                c = new TreeMap<String, Object>(KEY_ORDER);
                n.put(keys[i], c);
            }
            n = (Map<String, Object>) c;
        }
        put(n, keys[keys.length - 1], value);
        // Firebase keeps no empty nodes.
        for (int i = keys.length - 2; i >= 0 && n.isEmpty(); i--) {
            n = trail.get(i);
            n.remove(keys[i]);
        }
        if (((Map<String, Object>) root).isEmpty()) root = null;
    }

    /** Writes each path (relative to base) at once, then tells the listeners whose view changed. */
    void update(String base, Map<String, Object> values, final DatabaseReference.CompletionListener done, final DatabaseReference ref) {
        // ServerValue.TIMESTAMP becomes this device's clock, read once so every path in one update
        // gets the same value; Firebase fills it in with the server's time instead.
        long now = System.currentTimeMillis();
        synchronized (this) {
            for (Map.Entry<String, Object> e : values.entrySet()) write(join(base, e.getKey()), toTree(e.getValue(), now));
            for (Registration r : registrations) {
                String p = r.query.path;
                boolean related = false;
                for (String k : values.keySet()) {
                    String w = join(base, k);
                    related |= w.isEmpty() || p.isEmpty() || p.equals(w) || p.startsWith(w + "/") || w.startsWith(p + "/");
                }
                if (!related) continue;
                Object v = view(r.query);
                if (v == null ? r.last == null : v.equals(r.last)) continue;
                r.last = v;
                deliver(r, v);
            }
        }
        // The completion listener always gets a null error here; Firebase passes a DatabaseError
        // when it rejects a write.
        if (done != null) post(new Runnable() {
            @Override
            public void run() {
                done.onComplete(null, ref);
            }
        });
    }

    // ---- listening ----

    synchronized void listen(Query q, ValueEventListener l, boolean once) {
        final Registration r = new Registration(q, l);
        r.last = view(q);
        if (!once) registrations.add(r);
        deliver(r, r.last);
    }

    synchronized void unlisten(String path, ValueEventListener l) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration r = it.next();
            if (r.listener == l && r.query.path.equals(path)) {
                r.active = false;
                it.remove();
            }
        }
    }

    private void deliver(final Registration r, final Object value) {
        final DataSnapshot s = new DataSnapshot(r.query.getRefForSnapshot(), value);
        post(new Runnable() {
            @Override
            public void run() {
                if (r.active) r.listener.onDataChange(s);
            }
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
