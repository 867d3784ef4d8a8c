/*
 * Stores one contact as a Realm object whose five String fields Gson fills from the contact_* JSON
 * keys. Each public getter and setter goes through the matching realmGet$ or realmSet$ method of
 * ContactRealmProxyInterface. On an unmanaged instance those methods read and write the plain
 * fields. Realm's managed proxy subclasses override them to use the database, so callers should
 * use the getters and setters rather than the fields.
 */
package com.belbelia.android.model.realm.v1;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.ContactRealmProxyInterface;

public class Contact extends RealmObject implements ContactRealmProxyInterface {

    /**
     * Gson matches the annotated key, so a field can be renamed without affecting parsing as long
     * as the key string stays the same.
     */
    @SerializedName("contact_media")
    private String media;

    @SerializedName("contact_name")
    private String name;

    @SerializedName("contact_reference")
    private String reference;

    @SerializedName("contact_role")
    private String role;

    @SerializedName("contact_tel")
    private String tel;

    /* Getters and setters */
    public String getMedia() {
        return realmGet$media();
    }

    public void setMedia(String media) {
        realmSet$media(media);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getReference() {
        return realmGet$reference();
    }

    public void setReference(String reference) {
        realmSet$reference(reference);
    }

    public String getRole() {
        return realmGet$role();
    }

    public void setRole(String role) {
        realmSet$role(role);
    }

    public String getTel() {
        return realmGet$tel();
    }

    public void setTel(String tel) {
        realmSet$tel(tel);
    }

    /**
     * Plain field access, which is what an object not yet managed by Realm uses.
     */
    @Override
    public String realmGet$media() {
        return media;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$reference() {
        return reference;
    }

    @Override
    public String realmGet$role() {
        return role;
    }

    @Override
    public String realmGet$tel() {
        return tel;
    }

    @Override
    public void realmSet$media(String media) {
        this.media = media;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$reference(String reference) {
        this.reference = reference;
    }

    @Override
    public void realmSet$role(String role) {
        this.role = role;
    }

    @Override
    public void realmSet$tel(String tel) {
        this.tel = tel;
    }
}
