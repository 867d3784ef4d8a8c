/*
 * Request body for one message: the content text, a conversation id, a read date and a list of
 * attached document ids, all wrapped in one Message. The two outer constructors differ only in
 * where the document list comes from.
 */
package com.belbelia.android.model.retrofit.v2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ServerMessage {

    private Message message;

    class Message {
        private String content;
        private int conversation;
        private List<Integer> documents;
        private Date readAt;

        public Message(String content, int conversation, Date readAt, ArrayList documents) {
            this.content = content;
            this.conversation = conversation;
            this.readAt = readAt;
            this.documents = documents;
        }

        public String getContent() {
            return content;
        }

        public int getConversation() {
            return conversation;
        }

        public List<Integer> getDocuments() {
            return documents;
        }

        public Date getReadAt() {
            return readAt;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setConversation(int conversation) {
            this.conversation = conversation;
        }

        public void setDocuments(List<Integer> documents) {
            this.documents = documents;
        }

        public void setReadAt(Date readAt) {
            this.readAt = readAt;
        }

    }

    /**
     * Without documents it supplies a new empty list, so on this path the list is never null.
     */
    public ServerMessage(String content, int conversation, Date readAt) {
        message = new Message(content, conversation, readAt, new ArrayList<Integer>());
    }

    /**
     * Keeps the caller's list itself without copying it, so later changes to that list show in the
     * body; a null list stays null.
     */
    public ServerMessage(String content, int conversation, Date readAt, ArrayList<Integer> documents) {
        message = new Message(content, conversation, readAt, documents);
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

}
