/*
 * Realm record of one timeline entry: a title, a description and plain text, a news date, a
 * category number and a list of linked Image media.
 */
package com.belbelia.android.model.realm.v2;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Date;

/**
 * A timeline publication of the project.
 */
public class Publication extends RealmObject {

    private int id;
    private String description;
    private RealmList<Image> medias;
    private Date newsDate;
    private String plainText;
    /**
     * Kept as a bare int; nothing in this class names its values.
     */
    private int publicationCategory;
    /**
     * title is the only text field with a setter, so it can be changed after the record is loaded.
     */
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

    public RealmList<Image> getMedias() {
        return medias;
    }

    public Date getNewsDate() {
        return newsDate;
    }

    public String getPlainText() {
        return plainText;
    }

    public int getPublicationCategory() {
        return publicationCategory;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
