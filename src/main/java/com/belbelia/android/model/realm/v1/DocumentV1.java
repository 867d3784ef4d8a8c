/*
 * Stores one document's date, name, thumbnail and URL as a Realm object filled by Gson from
 * document_* JSON keys. All four fields are Strings, and every getter and setter goes through the
 * realmGet$ and realmSet$ methods of DocumentV1RealmProxyInterface, which Realm's managed proxies
 * override.
 */
package com.belbelia.android.model.realm.v1;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.DocumentV1RealmProxyInterface;

public class DocumentV1 extends RealmObject implements DocumentV1RealmProxyInterface {

    @SerializedName("document_date")
    private String date;

    /**
     * Gson matches this key exactly as written, including its trailing underscore.
     */
    @SerializedName("document_name_")
    private String name;

    @SerializedName("document_miniature")
    private String thumb;

    @SerializedName("document_url")
    private String url;

    /* Getters and setters */
    public String getDate() {
        return realmGet$date();
    }

    public void setDate(String date) {
        realmSet$date(date);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getThumb() {
        return realmGet$thumb();
    }

    public void setThumb(String thumb) {
        realmSet$thumb(thumb);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    /**
     * Field access used while the object is unmanaged.
     */
    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$thumb() {
        return thumb;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$thumb(String thumb) {
        this.thumb = thumb;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
