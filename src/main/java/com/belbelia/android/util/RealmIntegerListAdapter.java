/*
 * Converts between JSON arrays and a RealmList of RealmInteger for Gson. serialize turns each list
 * element into JSON through the Gson context. deserialize reads each array element as an Integer
 * and wraps it in a new RealmInteger, keeping the order.
 */
package com.belbelia.android.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.belbelia.android.model.realm.v2.RealmInteger;

import io.realm.RealmList;

import java.lang.reflect.Type;

/**
 * Converts Realm lists of RealmInteger to and from JSON arrays.
 *
 */
public final class RealmIntegerListAdapter
        implements JsonDeserializer, JsonSerializer {

    @Override
    public final JsonElement serialize(final Object src,
                        final Type typeOfSrc,
                        final JsonSerializationContext context) {
        final JsonArray array = new JsonArray();
        // src must be a RealmList of RealmInteger; any other type fails this cast with a
        // ClassCastException.
        for (final RealmInteger integer : (RealmList<RealmInteger>) src) {
            array.add(context.serialize(integer));
        }
        return array;
    }

    @SuppressWarnings("all")
    @Override
    public final Object deserialize(final JsonElement json,
                                                       final Type typeOfT,
                                                       final JsonDeserializationContext context) throws JsonParseException {
        final RealmList<RealmInteger> integers = new RealmList<>();
        // For [3, 7] the result is a list of RealmInteger(3) then RealmInteger(7). Input that is
        // not a JSON array makes getAsJsonArray throw.
        for (final JsonElement element : json.getAsJsonArray()) {
            final int value = context.deserialize(element, Integer.class);
            integers.add(new RealmInteger(value));
        }
        return integers;
    }
}
