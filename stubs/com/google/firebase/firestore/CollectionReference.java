// Stand-in for Cloud Firestore (not served here): documents are read from <root>/<collection>/<document>/.../<docId>.json.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CollectionReference {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "firestore-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private final File dir;

    CollectionReference(File dir) {
        this.dir = dir;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(new File(dir, documentPath));
    }

    /** Reads every <docId>.json of this folder on a background thread, ordered by id; a missing folder gives no documents. */
    public Task<QuerySnapshot> get() {
        return Tasks.call(EXECUTOR, () -> {
            List<DocumentSnapshot> documents = new ArrayList<>();
            File[] files = dir.listFiles((parent, name) -> name.endsWith(".json"));
            if (files != null) {
                Arrays.sort(files);
                for (File file : files) {
                    String name = file.getName();
                    documents.add(new DocumentSnapshot(name.substring(0, name.length() - 5), new JSONObject(readText(file))));
                }
            }
            return new QuerySnapshot(documents);
        });
    }

    private static String readText(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
