/*
 * Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database SDK): a
 * location in the in-process tree (LocalTree) with child, setValue, removeValue and updateChildren.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(String path) {
        super(path, null, null, null);
    }

    /**
     * The path may hold several segments ("profile/uid") and a leading "/".
     */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(LocalTree.join(path, pathString));
    }

    /**
     * Writes a value or a bean (null deletes). The returned task has already succeeded; its
     * listeners run on the main looper after the value listeners.
     */
    public Task<Void> setValue(Object value) {
        LocalTree.write(path, value);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    /**
     * Each key is a path relative to this reference, with or without a leading "/"; null values
     * delete. All writes land before listeners are notified.
     */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<String, Object> absolute = new HashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            absolute.put(LocalTree.join(path, entry.getKey()), entry.getValue());
        }
        LocalTree.update(absolute);
        return Tasks.forResult(null);
    }
}
