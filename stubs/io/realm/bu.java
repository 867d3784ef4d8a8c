package io.realm;

/**
 * Stand-in for Realm's configuration builder (io.realm.bu): a(name), a() delete the store when a
 * migration is needed (nothing to migrate in memory), b() build.
 */
public final class bu {

    public final bu a(String name) {
        return this;
    }

    public final bu a() {
        return this;
    }

    public final RealmConfiguration b() {
        return new RealmConfiguration();
    }
}
