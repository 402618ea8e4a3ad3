// Stand-in for com.google.firebase.database.Query: a view of a location in the in-memory tree
// (see Repo), ordered by key, optionally ending at a key and limited to the last N children.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {

    final String path;
    private final String endAtKey;
    private final int limitLast;

    Query(String path, String endAtKey, int limitLast) {
        this.path = path;
        this.endAtKey = endAtKey;
        this.limitLast = limitLast;
    }

    /** Children are kept in key order, which is also the order without priorities. */
    public Query orderByKey() {
        return new Query(path, endAtKey, limitLast);
    }

    public Query endAt(String value) {
        return new Query(path, value, limitLast);
    }

    public Query limitToLast(int limit) {
        if (limit <= 0) throw new IllegalArgumentException("Limit must be a positive integer!");
        return new Query(path, endAtKey, limit);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Repo.INSTANCE.listen(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Repo.INSTANCE.listen(this, listener, true);
    }

    /** Removes the listener from every query at this location, as Firebase does for a plain reference. */
    public void removeEventListener(ValueEventListener listener) {
        Repo.INSTANCE.unlisten(path, listener);
    }

    DatabaseReference getRefForSnapshot() {
        return new DatabaseReference(path);
    }

    /** The part of a (copied) node this query sees. */
    @SuppressWarnings("unchecked")
    Object apply(Object node) {
        if (!(node instanceof Map) || (endAtKey == null && limitLast == 0)) return node;
        List<Map.Entry<String, Object>> kept = new ArrayList<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
            if (endAtKey == null || Repo.KEY_ORDER.compare(e.getKey(), endAtKey) <= 0) kept.add(e);
        }
        if (limitLast > 0 && kept.size() > limitLast) kept = kept.subList(kept.size() - limitLast, kept.size());
        if (kept.isEmpty()) return null;
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : kept) out.put(e.getKey(), e.getValue());
        return out;
    }
}
