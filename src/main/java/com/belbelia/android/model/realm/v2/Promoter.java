/*
 * Realm record of a promoter, linking its HomePage settings and its logo Image; id and color can
 * be set from code, and the rest is read-only here.
 */
package com.belbelia.android.model.realm.v2;

import io.realm.RealmObject;

/**
 * Promoter of the projects. In the generic build it gives the flavor (target) and the colour.
 */
public class Promoter extends RealmObject {

    private int id;
    /**
     * Held as a String rather than a parsed colour int; setColor can overwrite it after loading.
     */
    private String color;
    private HomePage homePage;
    private Image logo;
    private String name;
    private String target;

    /* Getters and setters */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public HomePage getHomePage() {
        return homePage;
    }

    public Image getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getTarget() {
        return target;
    }
}
