/*
 * Realm record holding just the web path of an image, linked from Person, User, Project, Promoter
 * and Publication.
 */
package com.belbelia.android.model.realm.v2;

import io.realm.RealmObject;

/**
 * An image file referenced by other records (avatar, logo, imagery, publication media).
 */
public class Image extends RealmObject {

    private String fileWebPath;

    /* Getters and setters */
    public String getFileWebPath() {
        return fileWebPath;
    }
}
