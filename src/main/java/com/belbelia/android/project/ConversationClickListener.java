/*
 * Reports a tapped conversation by adapter position, which indexes ConversationsAdapter's list
 * directly.
 */
package com.belbelia.android.project;

public interface ConversationClickListener {
    void onConversationClick(int position);
}
