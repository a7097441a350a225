/*
 * Stand-in for com.google.firebase.database.Query (Firebase Realtime Database SDK): a path plus
 * orderByChild / startAt / limitToFirst, with value listeners on the in-process tree (LocalTree).
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Query settings are applied only in-process, by view over the node LocalTree passes in. Each
 * builder call here replaces an earlier setting, where the SDK throws IllegalArgumentException on
 * a second orderBy or startAt call, or when a limit is already set.
 */
public class Query {

    final String path;
    private final String orderByChild;
    private final Double startAt;
    private final Integer limitToFirst;

    Query(String path, String orderByChild, Double startAt, Integer limitToFirst) {
        this.path = path;
        this.orderByChild = orderByChild;
        this.startAt = startAt;
        this.limitToFirst = limitToFirst;
    }

    /**
     * Any path is accepted here, while the SDK rejects an empty path and names such as $key with
     * IllegalArgumentException.
     */
    public Query orderByChild(String path) {
        return new Query(this.path, path, startAt, limitToFirst);
    }

    public Query startAt(double value) {
        return new Query(path, orderByChild, value, limitToFirst);
    }

    public Query limitToFirst(int limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit must be a positive integer!");
        }
        return new Query(path, orderByChild, startAt, limit);
    }

    /**
     * Calls the listener later on the main looper with the current value, then again each time
     * the value changes, until it is removed.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        LocalTree.listen(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        LocalTree.listen(this, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        LocalTree.unlisten(this, listener);
    }

    boolean isDefault() {
        return orderByChild == null && startAt == null && limitToFirst == null;
    }

    boolean sameSpec(Query other) {
        return equal(orderByChild, other.orderByChild) && equal(startAt, other.startAt)
                && equal(limitToFirst, other.limitToFirst);
    }

    /**
     * The part of the node this query sees: for an ordered or limited query, the children that
     * pass, in query order (null when none).
     */
    Object view(Object node) {
        if (isDefault() || !(node instanceof Map)) {
            return node;
        }
        List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) node).entrySet());
        Collections.sort(children, new Comparator<Map.Entry<String, Object>>() {
            @Override
            public int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
                int c = compareValues(orderValue(a.getValue()), orderValue(b.getValue()));
                return c != 0 ? c : LocalTree.KEY_ORDER.compare(a.getKey(), b.getKey());
            }
        });
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> child : children) {
            if (startAt != null && compareValues(orderValue(child.getValue()), startAt) < 0) {
                continue;
            }
            if (limitToFirst != null && result.size() == limitToFirst) {
                break;
            }
            result.put(child.getKey(), child.getValue());
        }
        return result.isEmpty() ? null : result;
    }

    private Object orderValue(Object child) {
        return orderByChild == null ? null : LocalTree.get(child, LocalTree.segments(orderByChild));
    }

    /**
     * Firebase value order: missing first, then false, true, numbers, strings and objects.
     */
    private static int compareValues(Object a, Object b) {
        int c = Integer.compare(rank(a), rank(b));
        if (c != 0) return c;
        if (a instanceof Boolean) return ((Boolean) a).compareTo((Boolean) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof String) return 3;
        return 4;
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
