// Stand-in for Cloud Firestore (not served here): documents are read from <root>/<collection>/<document>/.../<docId>.json.
package com.google.firebase.firestore;

import java.io.File;

public class DocumentReference {
    private final File dir;

    DocumentReference(File dir) {
        this.dir = dir;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(new File(dir, collectionPath));
    }
}
