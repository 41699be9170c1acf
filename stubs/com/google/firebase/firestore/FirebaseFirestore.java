// Stand-in for Cloud Firestore (not served here): documents are read from <root>/<collection>/<document>/.../<docId>.json.
package com.google.firebase.firestore;

import android.os.Environment;

import java.io.File;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    /** Root folder: system property "firestore.dir", else <external storage>/firestore. */
    public CollectionReference collection(String collectionPath) {
        String dir = System.getProperty("firestore.dir");
        File root = dir != null ? new File(dir) : new File(Environment.getExternalStorageDirectory(), "firestore");
        return new CollectionReference(new File(root, collectionPath));
    }
}
