/*
 * Realm record of a conversation, keyed by id; only id has a setter here, and the other fields are
 * read through getters.
 */
package com.belbelia.android.model.realm.v2;

import io.realm.RealmObject;

/**
 * A conversation between the user and a promoter's referent, with its last message.
 */
public class Conversation extends RealmObject {

    private int id;
    private boolean archived;
    /**
     * Held as a linked Message record rather than an id, unlike the promoter, which is kept as
     * promoterId with its name copied into promoterName.
     */
    private Message lastMessage;
    private int promoterId;
    private String promoterName;
    private String subject;

    /* Getters and setters */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isArchived() {
        return archived;
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    public int getPromoterId() {
        return promoterId;
    }

    public String getPromoterName() {
        return promoterName;
    }

    public String getSubject() {
        return subject;
    }
}
