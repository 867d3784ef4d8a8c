/*
 * Realm record wrapping one int, used for the document ids of Message.
 */
package com.belbelia.android.model.realm.v2;

import io.realm.RealmObject;

/**
 * Wraps an int so it can be kept in a list of records (a message's document ids).
 */
public class RealmInteger extends RealmObject {

    private int value;

    /**
     * Realm needs a public no-argument constructor to create records; value then stays 0.
     */
    public RealmInteger() {
    }

    public RealmInteger(int value) {
        this.value = value;
    }

    /* Getters and setters */
    public int getValue() {
        return value;
    }
}
