package io.realm;

/**
 * Stand-in for the accessor interface Realm generates for ConversationV1.
 */
public interface ConversationV1RealmProxyInterface {
    String realmGet$contactMedia();
    String realmGet$contactName();
    String realmGet$contactReference();
    String realmGet$lastMessage();
    String realmGet$lastMessageDate();
    String realmGet$numberMessage();
    String realmGet$project();
    String realmGet$ref();
    String realmGet$title();
    int realmGet$unread();
    void realmSet$contactMedia(String contactMedia);
    void realmSet$contactName(String contactName);
    void realmSet$contactReference(String contactReference);
    void realmSet$lastMessage(String lastMessage);
    void realmSet$lastMessageDate(String lastMessageDate);
    void realmSet$numberMessage(String numberMessage);
    void realmSet$project(String project);
    void realmSet$ref(String ref);
    void realmSet$title(String title);
    void realmSet$unread(int unread);
}
