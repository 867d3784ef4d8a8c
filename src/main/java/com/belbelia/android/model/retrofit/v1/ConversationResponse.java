/*
 * Gson target for a reply that lists conversations: it carries the ConversationV1 items together
 * with two counters and has no logic beyond getters and setters.
 */
package com.belbelia.android.model.retrofit.v1;

import com.google.gson.annotations.SerializedName;
import com.belbelia.android.model.realm.v1.ConversationV1;

import java.util.List;

public class ConversationResponse {

    /**
     * Has no SerializedName, so the JSON key must match the field name; it stays null when the key
     * is absent.
     */
    private List<ConversationV1> conversations;

    /**
     * A primitive int, so a missing key leaves 0 rather than null.
     */
    @SerializedName("conversations_numbers")
    private int conversationsNumbers;

    @SerializedName("conversations_unread")
    private int conversationsUnread;

    public List<ConversationV1> getConversations() {
        return conversations;
    }

    public int getConversationsNumbers() {
        return conversationsNumbers;
    }

    public int getConversationsUnread() {
        return conversationsUnread;
    }

    public void setConversations(List<ConversationV1> conversations) {
        this.conversations = conversations;
    }

    public void setConversationsNumbers(int conversationsNumbers) {
        this.conversationsNumbers = conversationsNumbers;
    }

    public void setConversationsUnread(int conversationsUnread) {
        this.conversationsUnread = conversationsUnread;
    }
}
