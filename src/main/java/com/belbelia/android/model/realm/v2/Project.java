/*
 * Realm record of a project, read through getters, with only id settable; its imagery is a linked
 * Image record.
 */
package com.belbelia.android.model.realm.v2;

import io.realm.RealmObject;

import java.util.Date;

/**
 * A property project of the user, with the dates the timeline counts between.
 */
public class Project extends RealmObject {

    private int id;
    /**
     * Both dates are object fields, so either one can be null when it is not set.
     */
    private Date firstDate;
    private Image imagery;
    private Date lastDate;
    private String name;

    /* Getters and setters */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Date getFirstDate() {
        return firstDate;
    }

    public Image getImagery() {
        return imagery;
    }

    public Date getLastDate() {
        return lastDate;
    }

    public String getName() {
        return name;
    }
}
