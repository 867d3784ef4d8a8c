package io.realm;

/**
 * Stand-in for Realm's RealmConfiguration. The in-memory store keeps one default store for the
 * process, so there is nothing to configure.
 */
public final class RealmConfiguration {

    RealmConfiguration() {
    }

    /** name(name), deleteRealmIfMigrationNeeded() (nothing to migrate in memory), build(). */
    public static final class Builder {

        public Builder name(String name) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
