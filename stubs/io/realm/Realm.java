package io.realm;

/**
 * Stand-in for Realm under its published name: an alias of bm, which holds the store.
 */
public class Realm extends bm {

    Realm() {
    }

    public static Realm n() {
        return new Realm();
    }

    public static Realm getDefaultInstance() {
        return n();
    }
}
