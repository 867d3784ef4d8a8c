/*
 * Realm record of the signed-in account, with contact and address fields and a linked avatar
 * Image. Only id and firstname have setters here; everything else is read through getters.
 */
package com.belbelia.android.model.realm.v2;

import io.realm.RealmObject;

/**
 * Signed-in account. Filled from the current-user request and saved back by the profile screen.
 */
public class User extends RealmObject {

    private int id;
    private String address;
    /**
     * address2 is a second address line kept apart from address; postCode and city complete the
     * postal address.
     */
    private String address2;
    private Image avatar;
    private String cellphone;
    private String city;
    private String email;
    private String firstname;
    private String lastname;
    private String postCode;

    /* Getters and setters */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress2() {
        return address2;
    }

    public Image getAvatar() {
        return avatar;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getCity() {
        return city;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstname() {
        return firstname;
    }

    /**
     * The only profile field with a setter in this class.
     */
    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getPostCode() {
        return postCode;
    }
}
