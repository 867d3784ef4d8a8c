/*
 * Shows a header row followed by one row per ProjectReferent from a Realm collection. Position 0
 * is the header, so position n shows contacts.get(n - 1). Contact rows alternate between white and
 * value4 backgrounds, and the last contact row gets a rounded-bottom drawable tinted in its row
 * color. Taps reach the listener through ContactViewHolder with the raw adapter position.
 */
package com.belbelia.android.project;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.belbelia.android.model.realm.v2.ProjectReferent;
import com.belbelia.android.util.ImageUtils;
import com.belbelia.android.util.ViewEffects;

import fr.verrecchia.belbelia.android.R;

import io.realm.OrderedRealmCollection;

public final class ContactsAdapter extends RecyclerView.Adapter {

    private Context context;
    private OrderedRealmCollection<ProjectReferent> contacts;

    private ContactClickListener listener;

    public ContactsAdapter(Context context, OrderedRealmCollection<ProjectReferent> contacts, ContactClickListener listener) {
        this.context = context;
        this.contacts = contacts;

        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Adds 1 for the header, so an empty collection still shows one row.
        return this.contacts.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header and 1 a contact; onCreateViewHolder and the ContactViewHolder
        // constructor rely on these same values.
        return (position == 0) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int contactBackground;

        ContactViewHolder holder = (ContactViewHolder) viewHolder;
        if (position > 0) {

            ProjectReferent contact = contacts.get(position - 1);
            holder.setListener(this.listener);

            // The first contact sits at odd position 1 and gets value4, the second at position 2
            // is white, and so on.
            contactBackground = (position % 2 == 0) ? android.R.color.white : R.color.value4;
            holder.container.setBackgroundColor(ContextCompat.getColor(this.context, contactBackground));

            // Clears text and image so a reused holder does not keep an earlier contact's data.
            if (contact.getUser() == null) {
                holder.name.setText("");
                holder.role.setText("");
                holder.media.setImageDrawable(null);

            } else {
                holder.name.setText(contact.getUser().getName());
                holder.role.setText(contact.getUser().getFunction());

                if (contact.getUser().getAvatar() != null) {
                    String contactImage = ImageUtils.buildImageUrl(1, contact.getUser().getAvatar().getFileWebPath(), false);
                    Glide.with(this.context).load(contactImage).asBitmap().centerCrop().into(holder.media);
                } else {
                    holder.media.setImageDrawable(null);
                }

                // Position equals size only for the last contact: with 3 contacts at positions 1
                // to 3, position 3 gets the rounded drawable. The plain color set above on every
                // bind replaces this drawable when the holder is reused for another row.
                if (position == this.contacts.size()) {
                    Drawable background = ContextCompat.getDrawable(this.context, R.drawable.bottom_rounded_background);
                    background = ViewEffects.tintDrawable(background, ContextCompat.getColor(this.context, contactBackground), false);
                    holder.container.setBackground(background);
                }
            }

        } else {

            // Here contactBackground holds a resolved color int, not a resource id as in the
            // contact branch.
            Drawable headerBackground = ContextCompat.getDrawable(this.context, R.drawable.contact_header);
            contactBackground = ContextCompat.getColor(this.context, R.color.value2);
            headerBackground = ViewEffects.tintDrawable(headerBackground, contactBackground, false);

            holder.header.setBackground(headerBackground);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View container;

        // Inflated with attachToRoot false because RecyclerView attaches the view itself; viewType
        // picks the header or the contact layout.
        if (viewType == 0) {
            container = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_contact_header, parent, false);
        } else {
            container = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_contact, parent, false);
        }

        return new ContactViewHolder(container, viewType);
    }
}
