/*
 * Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database SDK): an
 * unchanging copy of one location of the in-process tree, read as plain values or mapped to beans.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    /**
     * value is a tree node (never changed afterwards); a query's node keeps its children in query
     * order.
     */
    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    /**
     * String, Long, Double, Boolean, a new mutable Map&lt;String,Object&gt; for a node, or null
     * when absent.
     */
    public Object getValue() {
        return LocalTree.toPlain(value);
    }

    public <T> T getValue(Class<T> valueType) {
        return ClassMapper.convert(value, valueType);
    }

    /**
     * The path may hold several segments and a leading "/".
     */
    public DataSnapshot child(String path) {
        String[] segments = LocalTree.segments(path);
        return new DataSnapshot(segments.length == 0 ? key : segments[segments.length - 1],
                LocalTree.get(value, segments));
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    /**
     * Children in key order, or in query order for a query's snapshot.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }
}
