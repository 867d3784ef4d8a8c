/*
 * Realm record of one message. The conversation, the sender and the attached documents are stored
 * as ids rather than links, so the related records must be looked up by those ids.
 */
package com.belbelia.android.model.realm.v2;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Date;

/**
 * A message of a conversation. The conversation and the sender are kept as ids, attached documents
 * as a list of document ids.
 */
public class Message extends RealmObject {

    private int id;
    private String content;
    private int conversation;
    /**
     * The list holds records rather than plain ints, so each RealmInteger wraps one document id;
     * for example, ids 4 and 9 are stored as RealmInteger(4) and RealmInteger(9).
     */
    private RealmList<RealmInteger> documents;
    private Date postedAt;
    /**
     * The only field besides id that has a setter, so marking a message as read is the one change
     * that code here can make.
     */
    private Date readAt;
    private int sender;

    /* Getters and setters */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public RealmList<RealmInteger> getDocuments() {
        return documents;
    }

    public Date getPostedAt() {
        return postedAt;
    }

    public Date getReadAt() {
        return readAt;
    }

    public void setReadAt(Date readAt) {
        this.readAt = readAt;
    }

    public int getSender() {
        return sender;
    }
}
