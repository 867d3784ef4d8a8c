/*
 * Realm record of one gallery picture: an id, a web path to load and the moderate flag.
 */
package com.belbelia.android.model.realm.v2;

import io.realm.RealmObject;

/**
 * A picture of the project gallery. Only moderated ones are shown.
 */
public class Picture extends RealmObject {

    private int id;
    private String fileWebPath;
    /**
     * This class has no getter or setter for this flag.
     */
    private boolean moderate;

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
}
