/*
 * Realm record that joins a project id to a Person; the setters for hide, project and user let
 * code here build the link.
 */
package com.belbelia.android.model.realm.v2;

import io.realm.RealmObject;

/**
 * Links a referent Person to a project. The project is kept as its id.
 */
public class ProjectReferent extends RealmObject {

    private int id;
    /**
     * Write-only in this class: there is no getter for hide or for project.
     */
    private boolean hide;
    private int project;
    private Person user;

    /* Getters and setters */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public void setProject(int project) {
        this.project = project;
    }

    public Person getUser() {
        return user;
    }

    public void setUser(Person user) {
        this.user = user;
    }
}
