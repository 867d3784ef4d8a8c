package com.belbelia.android.model.retrofit.v1;

/**
 * Answer of the push registration. Only its status code is looked at, so it holds no field.
 */
public class PushResponse {
}
