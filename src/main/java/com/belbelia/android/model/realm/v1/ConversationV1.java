/*
 * Stores a conversation summary as a Realm object filled by Gson from conversation_* JSON keys:
 * contact details, last message, message count, project, reference, title and an unread count. The
 * constructor sets a default for every field. Every getter and setter goes through the realmGet$
 * and realmSet$ methods of ConversationV1RealmProxyInterface, which read the plain fields on an
 * unmanaged instance and are overridden by Realm's managed proxies.
 */
package com.belbelia.android.model.realm.v1;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.ConversationV1RealmProxyInterface;

public class ConversationV1 extends RealmObject implements ConversationV1RealmProxyInterface {

    @SerializedName("conversation_contact_media")
    private String contactMedia;

    @SerializedName("conversation_contact_name")
    private String contactName;

    @SerializedName("conversation_contact_reference")
    private String contactReference;

    @SerializedName("conversation_lastmessage")
    private String lastMessage;

    @SerializedName("conversation_lastmessage_date")
    private String lastMessageDate;

    /**
     * The message count is held as a String, so any numeric use has to parse it.
     */
    @SerializedName("conversation_number_message")
    private String numberMessage;

    @SerializedName("conversation_project")
    private String project;

    @SerializedName("conversation_ref")
    private String ref;

    @SerializedName("conversation_title")
    private String title;

    /**
     * The only primitive field; a JSON body without this key leaves it at 0.
     */
    @SerializedName("conversation_unread")
    private int unread;

    /**
     * Gson uses this no-argument constructor, so any key missing from the JSON keeps the default
     * set here instead of null. Every String defaults to the empty string except lastMessage,
     * which starts as "0", and unread starts at 0. The defaults go through realmSet$ rather than
     * straight to the fields.
     */
    public ConversationV1() {
        // Set default values
        realmSet$ref("");
        realmSet$numberMessage("");
        realmSet$project("");
        realmSet$title("");
        realmSet$contactReference("");
        realmSet$contactName("");
        realmSet$contactMedia("");
        // Unlike the other String fields, this one defaults to "0" rather than to the empty
        // string.
        realmSet$lastMessage("0");
        realmSet$lastMessageDate("");
        realmSet$unread(0);
    }

    public String getContactMedia() {
        return realmGet$contactMedia();
    }

    public void setContactMedia(String contactMedia) {
        realmSet$contactMedia(contactMedia);
    }

    public String getContactName() {
        return realmGet$contactName();
    }

    public void setContactName(String contactName) {
        realmSet$contactName(contactName);
    }

    public String getContactReference() {
        return realmGet$contactReference();
    }

    public void setContactReference(String contactReference) {
        realmSet$contactReference(contactReference);
    }

    public String getLastMessage() {
        return realmGet$lastMessage();
    }

    public void setLastMessage(String lastMessage) {
        realmSet$lastMessage(lastMessage);
    }

    public String getLastMessageDate() {
        return realmGet$lastMessageDate();
    }

    public void setLastMessageDate(String lastMessageDate) {
        realmSet$lastMessageDate(lastMessageDate);
    }

    public String getNumberMessage() {
        return realmGet$numberMessage();
    }

    public void setNumberMessage(String numberMessage) {
        realmSet$numberMessage(numberMessage);
    }

    public String getProject() {
        return realmGet$project();
    }

    public void setProject(String project) {
        realmSet$project(project);
    }

    public String getRef() {
        return realmGet$ref();
    }

    public void setRef(String ref) {
        realmSet$ref(ref);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public int getUnread() {
        return realmGet$unread();
    }

    public void setUnread(int unread) {
        realmSet$unread(unread);
    }

    /**
     * Direct field reads and writes used on an unmanaged instance; managed Realm objects override
     * these methods.
     */
    @Override
    public String realmGet$contactMedia() {
        return contactMedia;
    }

    @Override
    public String realmGet$contactName() {
        return contactName;
    }

    @Override
    public String realmGet$contactReference() {
        return contactReference;
    }

    @Override
    public String realmGet$lastMessage() {
        return lastMessage;
    }

    @Override
    public String realmGet$lastMessageDate() {
        return lastMessageDate;
    }

    @Override
    public String realmGet$numberMessage() {
        return numberMessage;
    }

    @Override
    public String realmGet$project() {
        return project;
    }

    @Override
    public String realmGet$ref() {
        return ref;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public int realmGet$unread() {
        return unread;
    }

    @Override
    public void realmSet$contactMedia(String contactMedia) {
        this.contactMedia = contactMedia;
    }

    @Override
    public void realmSet$contactName(String contactName) {
        this.contactName = contactName;
    }

    @Override
    public void realmSet$contactReference(String contactReference) {
        this.contactReference = contactReference;
    }

    @Override
    public void realmSet$lastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    @Override
    public void realmSet$lastMessageDate(String lastMessageDate) {
        this.lastMessageDate = lastMessageDate;
    }

    @Override
    public void realmSet$numberMessage(String numberMessage) {
        this.numberMessage = numberMessage;
    }

    @Override
    public void realmSet$project(String project) {
        this.project = project;
    }

    @Override
    public void realmSet$ref(String ref) {
        this.ref = ref;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$unread(int unread) {
        this.unread = unread;
    }
}
