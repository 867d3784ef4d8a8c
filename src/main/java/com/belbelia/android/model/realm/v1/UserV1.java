package com.belbelia.android.model.realm.v1;

import io.realm.RealmObject;

/**
 * Version 1 user, received in UserResponse. None of its fields is read by the app.
 */
public class UserV1 extends RealmObject {
}
