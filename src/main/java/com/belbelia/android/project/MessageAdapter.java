/*
 * Binds a conversation held in a Realm collection to a RecyclerView, with one row per message.
 * Every row uses one layout that holds a left and a right bubble. onBindViewHolder shows the right
 * bubble when the message's sender id equals the current user's id and the left bubble otherwise.
 * It then rebuilds that bubble's content from scratch: an optional text bubble, an avatar, and one
 * masked preview per attached document id. Sender and document lookups go through a Realm instance
 * opened and closed within each bind, and taps on previews reach the DocumentClickListener through
 * the row's MessageViewHolder.
 */
package com.belbelia.android.project;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.belbelia.android.model.realm.v2.Document;
import com.belbelia.android.model.realm.v2.Message;
import com.belbelia.android.model.realm.v2.Person;
import com.belbelia.android.model.realm.v2.RealmInteger;
import com.belbelia.android.model.realm.v2.User;
import com.belbelia.android.ui.FontTextView;
import com.belbelia.android.ui.ThemeColors;
import com.belbelia.android.util.ImageUtils;
import com.belbelia.android.util.ViewEffects;

import fr.verrecchia.belbelia.android.R;

import io.realm.Realm;
import io.realm.OrderedRealmCollection;

public final class MessageAdapter extends RecyclerView.Adapter {

    /** Current user */
    private User user;
    /** Messages list */
    private OrderedRealmCollection<Message> messages;
    /** Listener for document clicks */
    private DocumentClickListener listener;

    /** View resources */
    Context context;
    /**
     * Preview size in pixels, read from dimension resources once in the constructor and used to
     * mask every loaded attachment bitmap.
     */
    int previewWidth;
    int previewHeight;

    /**
     * Constructor for the message adapter.
     *
     * @param context       Application context
     * @param user          Current user
     * @param messages      Messages list
     * @param listener      DocumentClickListener
     */
    public MessageAdapter(Context context, User user, OrderedRealmCollection<Message> messages, DocumentClickListener listener) {
        this.context = context;
        this.user = user;
        this.messages = messages;
        this.listener = listener;
        // getDimension returns a float in pixels and the cast truncates it, so 120.75 becomes 120.
        this.previewWidth = (int)context.getResources().getDimension(R.dimen.message_preview_width);
        this.previewHeight = (int)context.getResources().getDimension(R.dimen.message_preview_height);
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v, int i) {
        final MessageViewHolder holder = (MessageViewHolder)v;
        // The listener is set again on every bind, so a recycled holder always reports to this
        // adapter's listener.
        holder.setListener(listener);

        // Populate the view
        Message message = messages.get(i);
        // Binding is skipped when the message's Realm object is no longer valid, for example after
        // it was deleted. In that case the holder keeps whatever it showed before.
        if (message.isValid()) {
            // Opens a Realm instance for the lookups below; it is closed at the end of whichever
            // branch runs.
            Realm realm = Realm.getDefaultInstance();
            // Messages whose sender id matches the current user go to the right bubble; all others
            // go to the left.
            if (message.getSender() == user.getId()) {
                // Right
                holder.rightLayout.removeAllViews();

                // Both bubbles live in the same row layout, so exactly one is shown and the other
                // is set to GONE.
                holder.leftBubble.setVisibility(View.GONE);
                holder.rightBubble.setVisibility(View.VISIBLE);

                // The date label takes the text that a_2.a returns for the posting time.
                holder.rightDate.setText(android.support.a.a_2.a(context, message.getPostedAt()));

                // A text bubble is added only for non-null, non-empty content, so a message with
                // only attachments gets no text view.
                if (message.getContent() != null && !message.getContent().isEmpty()) {
                    FontTextView tvContent = new FontTextView(context);
                    tvContent.setText(message.getContent());
                    tvContent.setTextColor(ThemeColors.colorPrimaryDark);
                    tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    // The right-hand text uses the theme's dark primary color on a bubble_right
                    // background tinted with the value3 color.
                    tvContent.setBackground(ViewEffects.tintDrawable(ContextCompat.getDrawable(context, R.drawable.bubble_right),
                            ContextCompat.getColor(context, R.color.value3), false));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Gravity END pushes the text bubble to the trailing edge of the right-hand
                    // layout.
                    layoutParams.gravity = Gravity.END;
                    layoutParams.setMargins(0, 0, 0, (int)context.getResources().
                            getDimension(R.dimen.message_padding_bottom));
                    holder.rightLayout.addView(tvContent, layoutParams);
                }

                // The right side shows the current user's own avatar. When one exists, the date
                // gains a right margin to leave room for it.
                if (this.user != null && this.user.getAvatar() != null) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.rightDate.getLayoutParams();
                    params.rightMargin = (int)context.getResources().getDimension(R.dimen.message_right_date_margin_right);
                    holder.rightDate.setLayoutParams(params);

                    holder.rightMedia.setVisibility(View.VISIBLE);

                    // The avatar URL is built from the avatar's file path and loaded as a
                    // center-cropped bitmap.
                    String baseUrl = ImageUtils.buildImageUrl(1, (user.getAvatar().getFileWebPath()), false);
                    Glide.with(context).load(baseUrl)
                            .asBitmap()
                            .centerCrop()
                            .into(holder.rightMedia);
                } else {
                    // Hide media profile pictures
                    holder.rightMedia.setVisibility(View.GONE);

                    // The margin is reset to zero because holders are recycled; a row that last
                    // showed an avatar would otherwise keep the old margin.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.rightDate.getLayoutParams();
                    params.rightMargin = 0;
                    holder.rightDate.setLayoutParams(params);
                }

                // Attachments
                holder.rightAttachment.setVisibility(message.getDocuments().size() > 0 ? View.VISIBLE : View.GONE);
                // The attachment indicator above is shown when the id list is non-empty and is
                // hidden as soon as any id resolves to a Document. It therefore stays visible only
                // when none resolve; with two ids and neither found, it remains shown.
                for (RealmInteger realmInteger : message.getDocuments()) {
                    final ImageView iv = new ImageView(context);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    iv.setAdjustViewBounds(true);
                    // The preview is added before its document is looked up and stays transparent
                    // until its image loads. An id that matches no Document therefore leaves an
                    // empty, preview-sized gap.
                    iv.setAlpha(0.0f);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            (int)context.getResources().getDimension(R.dimen.message_preview_width),
                            (int)context.getResources().getDimension(R.dimen.message_preview_height));
                    params.setMargins(0, 0, 0, (int)context.getResources().getDimension(R.dimen.message_padding_top));
                    holder.rightLayout.addView(iv, params);

                    // findFirst returns null when no Document has this id; the preview then gets
                    // neither a click listener nor an image.
                    final Document document = realm.where(Document.class).equalTo("id", realmInteger.getValue()).findFirst();
                    if (document != null) {
                        // Click listener
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The captured document is handed to the holder, which forwards it
                                // to its listener if one is set.
                                holder.notifyDocumentClicked(v, document);
                            }
                        });

                        String baseUrl = ImageUtils.buildImageUrl(6, document.getThumbWebPath() != null ? document.getThumbWebPath() : document.getFileWebPath(), false);
                        holder.rightAttachment.setVisibility(View.GONE);
                        // Glide loads the bitmap asynchronously. The overridden setResource cuts
                        // it to the bubble_right nine-patch shape at the cached preview size
                        // before showing it, instead of setting the raw bitmap.
                        Glide.with(context).load(baseUrl).asBitmap().centerCrop().into(new BitmapImageViewTarget(iv) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                iv.setImageBitmap(ViewEffects.maskWithNinePatch(context, resource,
                                        R.drawable.bubble_right,
                                        previewWidth,
                                        previewHeight));
                                // Fades the preview in from the zero alpha set when it was
                                // created.
                                iv.animate().alpha(1.0f).start();
                            }
                        });
                    }
                }
            } else {
                // Left
                holder.leftLayout.removeAllViews();

                // The left branch mirrors the right one: its content layout was cleared just
                // above, and now only the left bubble is shown.
                holder.leftBubble.setVisibility(View.VISIBLE);
                holder.rightBubble.setVisibility(View.GONE);

                // Same date source as the right side: the text a_2.a returns for the posting time.
                holder.leftDate.setText(android.support.a.a_2.a(context, message.getPostedAt()));

                if (message.getContent() != null && !message.getContent().isEmpty()) {
                    FontTextView tvContent = new FontTextView(context);
                    tvContent.setText(message.getContent());
                    // Left-hand text uses the value5 color on a bubble_left background tinted with
                    // the theme's primary color. It gets no gravity, so it stays at the layout's
                    // start.
                    tvContent.setTextColor(ContextCompat.getColor(context, R.color.value5));
                    tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    tvContent.setBackground(ViewEffects.tintDrawable(ContextCompat.getDrawable(context, R.drawable.bubble_left),
                            ThemeColors.colorPrimary, false));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, 0, (int)context.getResources().getDimension(R.dimen.message_padding_bottom));
                    holder.leftLayout.addView(tvContent, layoutParams);
                }

                // Unlike the right side, the avatar here comes from the Person whose id equals the
                // message's sender, narrowed to int for the query. If there is no such person, or
                // the person has no avatar, the avatar is hidden.
                Person sender = realm.where(Person.class).equalTo("id", (int)message.getSender()).findFirst();
                if (sender != null && sender.getAvatar() != null) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.leftDate.getLayoutParams();
                    params.leftMargin = (int)context.getResources().getDimension(R.dimen.message_left_date_margin_left);
                    holder.leftDate.setLayoutParams(params);

                    holder.leftMedia.setVisibility(View.VISIBLE);

                    String baseUrl = ImageUtils.buildImageUrl(1, (sender.getAvatar().getFileWebPath()), false);
                    Glide.with(context).load(baseUrl)
                            .asBitmap()
                            .centerCrop()
                            .into(holder.leftMedia);
                } else {
                    // Hide media profile pictures
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.leftDate.getLayoutParams();
                    // The margin is reset for recycled rows, for the same reason as on the right
                    // side.
                    params.leftMargin = 0;
                    holder.leftDate.setLayoutParams(params);

                    holder.leftMedia.setVisibility(View.GONE);
                }

                // Attachments
                holder.leftAttachment.setVisibility(message.getDocuments().size() > 0 ? View.VISIBLE : View.GONE);
                // Builds one preview per document id, following the same rules as the right side.
                for (RealmInteger realmInteger : message.getDocuments()) {
                    final ImageView iv = new ImageView(context);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    iv.setAdjustViewBounds(true);
                    iv.setAlpha(0.0f);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            (int)context.getResources().getDimension(R.dimen.message_preview_width),
                            (int)context.getResources().getDimension(R.dimen.message_preview_height));
                    params.setMargins(0, 0, 0, (int)context.getResources().getDimension(R.dimen.message_padding_top));
                    holder.leftLayout.addView(iv, params);

                    // A null result leaves a transparent gap with no click handling.
                    final Document document = realm.where(Document.class).equalTo("id", realmInteger.getValue()).findFirst();
                    if (document != null) {
                        // Click listener
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                holder.notifyDocumentClicked(v, document);
                            }
                        });

                        String baseUrl = ImageUtils.buildImageUrl(6, document.getThumbWebPath() != null ? document.getThumbWebPath() : document.getFileWebPath(), false);
                        // The left attachment indicator is hidden once any id resolves.
                        holder.leftAttachment.setVisibility(View.GONE);
                        // Masks the loaded bitmap to the bubble_left shape at preview size.
                        Glide.with(context).load(baseUrl).asBitmap().centerCrop().into(new BitmapImageViewTarget(iv) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                iv.setImageBitmap(ViewEffects.maskWithNinePatch(context, resource,
                                        R.drawable.bubble_left,
                                        previewWidth,
                                        previewHeight));
                                iv.animate().alpha(1.0f).start();
                            }
                        });
                    }
                }
            }
            // Closes the instance opened at the start of this bind; either branch has finished by
            // this point.
            realm.close();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored, so every message inflates the same two-sided layout.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_message, viewGroup, false);
        return new MessageViewHolder(view);
    }

}
