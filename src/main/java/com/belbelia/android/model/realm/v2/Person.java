/*
 * Realm record read through getters; referent can only be written, and unreachable has no accessor
 * at all in this class.
 */
package com.belbelia.android.model.realm.v2;

import io.realm.RealmObject;

/**
 * Another user of the project, a referent or a contact of a conversation.
 */
public class Person extends RealmObject {

    private int id;
    private Image avatar;
    private String function;
    private String name;
    private boolean referent;
    private boolean unreachable;

    /* Getters and setters */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Image getAvatar() {
        return avatar;
    }

    public String getFunction() {
        return function;
    }

    public String getName() {
        return name;
    }

    /**
     * This class has no getter for referent, so the value is written here but not read back.
     */
    public void setReferent(boolean referent) {
        this.referent = referent;
    }
}
