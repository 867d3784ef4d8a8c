/*
 * Realm record of a practical service: a title, a description and an icon name, with setters for
 * id, icon and title.
 */
package com.belbelia.android.model.realm.v2;

import io.realm.RealmObject;

/**
 * A practical service of the project, opened in a web view.
 */
public class Service extends RealmObject {

    private int id;
    private String description;
    /**
     * Held as a String rather than a drawable or a resource id; setIcon can replace it.
     */
    private String icon;
    private String title;

    /* Getters and setters */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
