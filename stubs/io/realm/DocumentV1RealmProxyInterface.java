package io.realm;

/**
 * Stand-in for the accessor interface Realm generates for DocumentV1.
 */
public interface DocumentV1RealmProxyInterface {
    String realmGet$date();
    String realmGet$name();
    String realmGet$thumb();
    String realmGet$url();
    void realmSet$date(String date);
    void realmSet$name(String name);
    void realmSet$thumb(String thumb);
    void realmSet$url(String url);
}
