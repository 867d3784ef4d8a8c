/*
 * Realm record of a file, read through getters; only id has a setter here.
 */
package com.belbelia.android.model.realm.v2;

import io.realm.RealmObject;

/**
 * A stored file: practical document or message attachment.
 */
public class Document extends RealmObject {

    private int id;
    private String fileWebPath;
    private String mimeType;
    private String originalName;
    /**
     * Web path of a preview, kept apart from fileWebPath, which is the full file; originalName is
     * the name to show and is independent of either path.
     */
    private String thumbWebPath;

    /* Getters and setters */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFileWebPath() {
        return fileWebPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getThumbWebPath() {
        return thumbWebPath;
    }
}
