/*
 * Realm record with two read-only settings that a promoter's home page uses for the delivery
 * timer.
 */
package com.belbelia.android.model.realm.v2;

import io.realm.RealmObject;

/**
 * Home page settings of a promoter: whether and how the delivery timer shows.
 */
public class HomePage extends RealmObject {

    /**
     * Kept as free text rather than an enum, so any value received is stored.
     */
    private String deliveryTimerType;
    private boolean displayDeliveryTimer;

    /* Getters and setters */
    public String getDeliveryTimerType() {
        return deliveryTimerType;
    }

    public boolean isDisplayDeliveryTimer() {
        return displayDeliveryTimer;
    }
}
