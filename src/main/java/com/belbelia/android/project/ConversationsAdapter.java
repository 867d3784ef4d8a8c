/*
 * Lists Realm Conversation objects one per row. Each row shows the promoter name, subject,
 * archived label, a preview of the last message, a relative date, an unread dot and the promoter's
 * avatar. The avatar comes from a Person looked up in the default Realm, which is opened and
 * closed on every bind. The current user's id decides whether the last message counts as unread.
 * findPositionById maps a conversation id to its row so callers can scroll to or select it.
 */
package com.belbelia.android.project;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.belbelia.android.model.realm.v2.Conversation;
import com.belbelia.android.model.realm.v2.Person;
import com.belbelia.android.model.realm.v2.User;
import com.belbelia.android.ui.ThemeColors;
import com.belbelia.android.util.ImageUtils;

import fr.verrecchia.belbelia.android.R;

import io.realm.Realm;
import io.realm.OrderedRealmCollection;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class ConversationsAdapter extends RecyclerView.Adapter {

    private Context context;
    private User currentUser;
    private OrderedRealmCollection<Conversation> conversations;

    private ConversationClickListener listener;

    public ConversationsAdapter(Context context, User currentUser, OrderedRealmCollection<Conversation> conversations, ConversationClickListener listener) {
        this.context = context;
        this.currentUser = currentUser;

        this.conversations = conversations;
        this.listener = listener;
    }

    /**
     * Scans in list order and returns the first row with that id, or -1 when none matches or the
     * list is empty.
     */
    public int findPositionById(int id) {
        Conversation conversation;

        for (int i = 0; i < this.conversations.size(); i++) {
            conversation = this.conversations.get(i);
            if (conversation.getId() == id) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getItemCount() {
        return this.conversations.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ConversationViewHolder holder = (ConversationViewHolder) viewHolder;

        Conversation conversation = this.conversations.get(position);
        holder.setListener(this.listener);

        // Even positions are white and odd ones value4, so row 0 is white. In ContactsAdapter the
        // first contact row is value4.
        int contactBackground = (position % 2 == 0) ? android.R.color.white : R.color.value4;
        contactBackground = ContextCompat.getColor(this.context, contactBackground);
        holder.container.setBackgroundColor(contactBackground);

        holder.contactName.setText(conversation.getPromoterName());
        holder.subject.setText(conversation.getSubject());
        holder.archivedLabel.setVisibility((conversation.isArchived()) ? View.VISIBLE : View.GONE);
        holder.date.setTextColor(ThemeColors.colorPrimary);

        String preview = (conversation.getLastMessage() != null) ? conversation.getLastMessage().getContent() : "";
        holder.preview.setText(preview);
        // Hidden by default so a reused row does not keep an earlier dot; it is shown again only
        // when the last message is unread.
        holder.unreadIndicator.setVisibility(View.GONE);

        if (conversation.getLastMessage() != null) {
            Date postedAt = conversation.getLastMessage().getPostedAt();
            Calendar now = Calendar.getInstance();
            Calendar posted = Calendar.getInstance();
            posted.setTime(postedAt);
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DAY_OF_MONTH, -1);
            Calendar lastWeek = Calendar.getInstance();
            // lastWeek is the current moment minus 7 days, time of day included. A message from 7
            // days ago at 09:00, seen at 10:00, falls before it and is shown as day and month. One
            // from 7 days ago at 11:00 is shown by weekday name, the same weekday as today.
            lastWeek.add(Calendar.DAY_OF_MONTH, -7);

            String formattedDate;
            // A message is "today" when its day, month and year all match now. If it is not today,
            // the same test against now minus one day picks the yesterday label. Anything older
            // goes to the weekday or day-and-month branch below.
            if (now.get(Calendar.DAY_OF_MONTH) == posted.get(Calendar.DAY_OF_MONTH)
                    && now.get(Calendar.MONTH) == posted.get(Calendar.MONTH)
                    && now.get(Calendar.YEAR) == posted.get(Calendar.YEAR)) {
                // Posted today: show the time only
                formattedDate = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(posted.getTime());
            } else if (posted.get(Calendar.DAY_OF_MONTH) == yesterday.get(Calendar.DAY_OF_MONTH)
                    && posted.get(Calendar.MONTH) == yesterday.get(Calendar.MONTH)
                    && posted.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)) {
                formattedDate = this.context.getString(R.string.yesterday);
            } else {
                // Within the last week: weekday name, otherwise day and month
                SimpleDateFormat format = (posted.getTimeInMillis() > lastWeek.getTimeInMillis())
                        ? new SimpleDateFormat("EEEE", Locale.getDefault())
                        : new SimpleDateFormat("dd MMMM", Locale.getDefault());
                formattedDate = format.format(posted.getTime());
            }
            holder.date.setText(formattedDate);

            // The dot shows only when the last message came from someone else and has no readAt.
            // currentUser must be non-null once a conversation has a last message.
            int visibility = (conversation.getLastMessage().getSender() == this.currentUser.getId() || conversation.getLastMessage().getReadAt() != null) ? View.GONE : View.VISIBLE;
            holder.unreadIndicator.setVisibility(visibility);

        } else {
            holder.date.setText("");
        }

        // Needs the Realm.init and default configuration from application startup. The avatar url
        // is built from the Person before the instance is closed, because Realm objects cannot be
        // read after close.
        Realm realm = Realm.getDefaultInstance();
        // The promoter id is boxed to match the equalTo(String, Integer) overload; findFirst
        // returns null when no Person has that id.
        final Person receiver = realm.where(Person.class).equalTo("id", Integer.valueOf(conversation.getPromoterId())).findFirst();
        if (receiver != null && receiver.getAvatar() != null) {
            String userImage = ImageUtils.buildImageUrl(1, receiver.getAvatar().getFileWebPath(), false);
            Glide.with(this.context).load(userImage).asBitmap().centerCrop().into(holder.avatar);
        } else {
            // Clears the image so a reused row does not show another conversation's avatar.
            holder.avatar.setImageDrawable(null);
        }

        realm.close();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View container = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_conversation, parent, false);
        return new ConversationViewHolder(container);
    }
}
