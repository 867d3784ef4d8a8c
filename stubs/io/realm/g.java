package io.realm;

/**
 * Stand-in for the accessor interface Realm generates for Contact (io.realm.g).
 */
public interface g {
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
