// Stand-in for Cloud Firestore (not served here): documents are read from <root>/<collection>/<document>/.../<docId>.json.
package com.google.firebase.firestore;

import org.json.JSONObject;

public class DocumentSnapshot {
    private final String id;
    private final JSONObject data;

    DocumentSnapshot(String id, JSONObject data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    /** Null when the field is missing or null; a non-string value throws ClassCastException. */
    public String getString(String field) {
        Object value = data.opt(field);
        return value == null || value == JSONObject.NULL ? null : (String) value;
    }
}
