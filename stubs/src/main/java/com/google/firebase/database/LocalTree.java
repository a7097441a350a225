/*
 * Stand-in for the Firebase Realtime Database back end (not an SDK class): the one in-process JSON
 * tree that every DatabaseReference and the back-end stand-in (stubs/server) read and write, plus
 * the value listeners registered on it.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The tree holds maps (TreeMap in key order), String, Long, Double and Boolean. Nodes are never
 * changed in place: a write copies the maps along its path, so snapshots can keep the nodes they
 * were given. All access goes through LOCK. Listeners are called later on the main looper, and
 * only when the value they watch has changed.
 */
public final class LocalTree {

    private static final Object LOCK = new Object();

    /**
     * Firebase key order: keys that are 32-bit integers come first, numerically, then the other
     * keys as strings.
     */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer ia = asInt(a);
            Integer ib = asInt(b);
            if (ia != null && ib != null) {
                int c = ia.compareTo(ib);
                return c != 0 ? c : a.compareTo(b);
            }
            if (ia != null) return -1;
            if (ib != null) return 1;
            return a.compareTo(b);
        }
    };

    private static Object root;
    private static final List<Registration> registrations = new ArrayList<>();

    private LocalTree() {
    }

    /**
     * Deep copy of the value at path (Map&lt;String,Object&gt; / String / Long / Double / Boolean),
     * or null when absent.
     */
    public static Object read(String path) {
        synchronized (LOCK) {
            return toPlain(get(root, segments(path)));
        }
    }

    /**
     * Writes a plain JSON-like value (or a bean) at path; null deletes. Listeners are notified as
     * for setValue.
     */
    public static void write(String path, Object value) {
        Map<String, Object> update = new HashMap<>();
        update.put(path, value);
        update(update);
    }

    /**
     * Multi-path write: each key is a path, each value is written there (null deletes), then
     * listeners are notified once.
     */
    public static void update(Map<String, Object> pathToValue) {
        synchronized (LOCK) {
            Object newRoot = root;
            for (Map.Entry<String, Object> entry : pathToValue.entrySet()) {
                Object value = normalize(ClassMapper.serialize(entry.getValue()));
                newRoot = set(newRoot, segments(entry.getKey()), 0, value);
            }
            root = newRoot;
            notifyChanged();
        }
    }

    /**
     * Empties the tree, so tests start clean. Listeners stay registered; they are not called for
     * the clearing itself, only for later changes.
     */
    public static void clear() {
        synchronized (LOCK) {
            root = null;
            for (Registration registration : registrations) {
                registration.last = null;
            }
        }
    }

    static void listen(Query query, ValueEventListener listener, boolean single) {
        synchronized (LOCK) {
            Registration registration = new Registration(query, listener);
            registration.last = query.view(get(root, segments(query.path)));
            if (!single) {
                registrations.add(registration);
            }
            deliver(registration, registration.last, single);
        }
    }

    /**
     * Removes the listener's registrations at the query's path: those with the same query, or all
     * of them when the query is a plain reference.
     */
    static void unlisten(Query query, ValueEventListener listener) {
        synchronized (LOCK) {
            Iterator<Registration> iterator = registrations.iterator();
            while (iterator.hasNext()) {
                Registration registration = iterator.next();
                if (registration.listener == listener && registration.query.path.equals(query.path)
                        && (query.isDefault() || registration.query.sameSpec(query))) {
                    registration.active = false;
                    iterator.remove();
                }
            }
        }
    }

    private static void notifyChanged() {
        for (Registration registration : registrations) {
            Object view = registration.query.view(get(root, segments(registration.query.path)));
            if (view == null ? registration.last != null : !view.equals(registration.last)) {
                registration.last = view;
                deliver(registration, view, false);
            }
        }
    }

    private static void deliver(final Registration registration, Object value, final boolean single) {
        String[] path = segments(registration.query.path);
        final DataSnapshot snapshot = new DataSnapshot(path.length == 0 ? null : path[path.length - 1], value);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (single || registration.active) {
                    registration.listener.onDataChange(snapshot);
                }
            }
        });
    }

    static String[] segments(String path) {
        List<String> list = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                list.add(segment);
            }
        }
        return list.toArray(new String[0]);
    }

    static String join(String path, String child) {
        StringBuilder builder = new StringBuilder();
        for (String segment : segments(path + "/" + child)) {
            if (builder.length() > 0) builder.append('/');
            builder.append(segment);
        }
        return builder.toString();
    }

    static Object get(Object node, String[] path) {
        for (String segment : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(segment);
        }
        return node;
    }

    private static Object set(Object node, String[] path, int index, Object value) {
        if (index == path.length) {
            return value;
        }
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            map.putAll((Map<String, Object>) node);
        }
        Object child = set(map.get(path[index]), path, index + 1, value);
        if (child == null) {
            map.remove(path[index]);
        } else {
            map.put(path[index], child);
        }
        return map.isEmpty() ? null : map;
    }

    /**
     * Turns a serialized value into a tree node: maps become TreeMaps without null or empty
     * children (an empty map is null), lists become maps keyed "0", "1", ..., whole doubles become
     * Longs.
     */
    static Object normalize(Object value) {
        if (value instanceof Map || value instanceof List) {
            TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
            if (value instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    Object child = normalize(entry.getValue());
                    if (child != null) map.put(String.valueOf(entry.getKey()), child);
                }
            } else {
                List<?> list = (List<?>) value;
                for (int i = 0; i < list.size(); i++) {
                    Object child = normalize(list.get(i));
                    if (child != null) map.put(String.valueOf(i), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Double) {
            double d = (Double) value;
            if (d == Math.rint(d) && Math.abs(d) < 9.007199254740992E15) {
                return (long) d;
            }
        }
        return value;
    }

    /**
     * Deep, mutable copy of a node: maps become LinkedHashMaps in the node's order.
     */
    static Object toPlain(Object node) {
        if (node instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                copy.put((String) entry.getKey(), toPlain(entry.getValue()));
            }
            return copy;
        }
        return node;
    }

    private static Integer asInt(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})") || key.equals("-0")) {
            return null;
        }
        long value = Long.parseLong(key);
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (int) value : null;
    }

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        volatile boolean active = true;
        Object last;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }
}
