package com.belbelia.android.model.realm.v2;

import io.realm.cc;

import java.util.Date;

/**
 * A property project of the user, with the dates the timeline counts between.
 */
public class Project extends cc {

    private int id;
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

    public void setFirstDate(Date firstDate) {
        this.firstDate = firstDate;
    }

    public Image getImagery() {
        return imagery;
    }

    public void setImagery(Image imagery) {
        this.imagery = imagery;
    }

    public Date getLastDate() {
        return lastDate;
    }

    public void setLastDate(Date lastDate) {
        this.lastDate = lastDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
