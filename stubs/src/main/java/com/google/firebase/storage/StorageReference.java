/*
 * Stand-in for com.google.firebase.storage.StorageReference (Firebase Storage SDK): a file path in
 * the bucket folder (files/storage/ under the app's files folder).
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    /**
     * The name may hold several segments and leading or trailing "/".
     */
    public StorageReference child(String pathString) {
        StringBuilder builder = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                if (builder.length() > 0) builder.append('/');
                builder.append(segment);
            }
        }
        return new StorageReference(builder.toString());
    }

    /**
     * Writes the bytes to the file at once; the task then succeeds with the file's file:// URI
     * as download URL, or fails with the write error.
     */
    public UploadTask putBytes(byte[] bytes) {
        TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        File file = new File(new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(), "storage"), path);
        try {
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
            source.setResult(new UploadTask.TaskSnapshot(Uri.fromFile(file)));
        } catch (IOException e) {
            source.setException(e);
        }
        return new UploadTask(source.getTask());
    }
}
