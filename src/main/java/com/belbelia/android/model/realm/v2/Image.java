package com.belbelia.android.model.realm.v2;

import io.realm.cc;

/**
 * An image file referenced by other records (avatar, logo, imagery, publication media).
 */
public class Image extends cc {

    private String fileWebPath;

    /* Getters and setters */
    public String getFileWebPath() {
        return fileWebPath;
    }
}
