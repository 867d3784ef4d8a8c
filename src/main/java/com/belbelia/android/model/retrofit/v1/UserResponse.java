/*
 * Gson target for replies about a user: a message, a UserV1, that user's Sale list, a user key and
 * a status string, plus the integer codes in Status that the status is meant to be compared with.
 */
package com.belbelia.android.model.retrofit.v1;

import com.google.gson.annotations.SerializedName;
import com.belbelia.android.model.realm.v1.Sale;
import com.belbelia.android.model.realm.v1.UserV1;

import java.util.List;

public class UserResponse {

    private String message;
    private List<Sale> sales;
    private UserV1 user;

    @SerializedName("user_key")
    private String userKey;

    /**
     * These codes are ints while userStatus is a String, so a caller must convert before
     * comparing; for example "1", once parsed, equals ACTIVE.
     */
    public static class Status {
        public static final int INACTIVE = 0;
        public static final int ACTIVE = 1;
        public static final int MISSING_EMAIL = 2;
    }

    /**
     * Gson creates this class through its implicit no-argument constructor, so "-1" stays when the
     * reply has no user_status key; that value matches none of the Status codes.
     */
    @SerializedName("user_status")
    private String userStatus = "-1";

    public String getMessage() {
        return message;
    }

    public List<Sale> getSales() {
        return sales;
    }

    public UserV1 getUser() {
        return user;
    }

    public String getUserKey() {
        return userKey;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSales(List<Sale> sales) {
        this.sales = sales;
    }

    public void setUser(UserV1 user) {
        this.user = user;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }
}
