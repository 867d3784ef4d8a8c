package io.realm;

/**
 * Stand-in for the accessor interface Realm generates for Contact.
 */
public interface ContactRealmProxyInterface {
    String realmGet$media();
    String realmGet$name();
    String realmGet$reference();
    String realmGet$role();
    String realmGet$tel();
    void realmSet$media(String media);
    void realmSet$name(String name);
    void realmSet$reference(String reference);
    void realmSet$role(String role);
    void realmSet$tel(String tel);
}
