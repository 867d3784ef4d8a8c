package com.belbelia.android.model.realm.v1;

import io.realm.RealmObject;

/**
 * Version 1 sale, received in the sales list of UserResponse. None of its fields is read by the
 * app.
 */
public class Sale extends RealmObject {
}
