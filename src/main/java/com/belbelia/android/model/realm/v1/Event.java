/*
 * Stores one event as a Realm object whose nine fields are all Strings, filled by Gson from
 * event_* JSON keys: category and its title, date, description, id, a survey flag, media, survey
 * URL and title. Every getter and setter goes through the realmGet$ and realmSet$ methods of
 * EventRealmProxyInterface. Those methods read and write the plain fields on an unmanaged
 * instance, and Realm's managed proxies override them to use the database. No conversion is done,
 * so the date stays a String and is never parsed here.
 */
package com.belbelia.android.model.realm.v1;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.EventRealmProxyInterface;

public class Event extends RealmObject implements EventRealmProxyInterface {

    @SerializedName("event_category")
    private String category;

    @SerializedName("event_category_title")
    private String categoryTitle;

    @SerializedName("event_date")
    private String date;

    @SerializedName("event_description")
    private String description;

    /**
     * The id is a plain String with no primary-key annotation, so Realm does not stop two Event
     * objects from sharing the same id.
     */
    @SerializedName("event_id")
    private String id;

    /**
     * The survey flag is stored as a String rather than a boolean, so any check on it has to
     * compare its text.
     */
    @SerializedName("event_isSurvey")
    private String isSurvey;

    @SerializedName("event_media")
    private String media;

    @SerializedName("event_survey_url")
    private String surveyUrl;

    @SerializedName("event_title")
    private String title;

    /* Getters and setters */
    public String getCategory() {
        return realmGet$category();
    }

    public void setCategory(String category) {
        realmSet$category(category);
    }

    public String getCategoryTitle() {
        return realmGet$categoryTitle();
    }

    public void setCategoryTitle(String categoryTitle) {
        realmSet$categoryTitle(categoryTitle);
    }

    public String getDate() {
        return realmGet$date();
    }

    public void setDate(String date) {
        realmSet$date(date);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getIsSurvey() {
        return realmGet$isSurvey();
    }

    public void setIsSurvey(String isSurvey) {
        realmSet$isSurvey(isSurvey);
    }

    public String getMedia() {
        return realmGet$media();
    }

    public void setMedia(String media) {
        realmSet$media(media);
    }

    public String getSurveyUrl() {
        return realmGet$surveyUrl();
    }

    public void setSurveyUrl(String surveyUrl) {
        realmSet$surveyUrl(surveyUrl);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    /**
     * Direct field reads used while the object is unmanaged; managed Realm objects override these
     * methods.
     */
    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public String realmGet$categoryTitle() {
        return categoryTitle;
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$isSurvey() {
        return isSurvey;
    }

    @Override
    public String realmGet$media() {
        return media;
    }

    @Override
    public String realmGet$surveyUrl() {
        return surveyUrl;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    /**
     * Direct field writes, the counterpart of the reads above.
     */
    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    @Override
    public void realmSet$categoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isSurvey(String isSurvey) {
        this.isSurvey = isSurvey;
    }

    @Override
    public void realmSet$media(String media) {
        this.media = media;
    }

    @Override
    public void realmSet$surveyUrl(String surveyUrl) {
        this.surveyUrl = surveyUrl;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
