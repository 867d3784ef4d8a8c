/*
 * Holds the views of one ContactsAdapter row. Type 1 finds the contact container, image, name and
 * role and forwards row clicks to the listener. Any other type finds only the header text, so the
 * contact fields stay null and no click is registered.
 */
package com.belbelia.android.project;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belbelia.android.ui.FontTextView;

import fr.verrecchia.belbelia.android.R;

public final class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ContactClickListener listener;

    public FrameLayout container;
    public ImageView media;
    public FontTextView name;
    public FontTextView role;
    public FontTextView header;

    public ContactViewHolder(View view, int type) {
        super(view);

        // The type must match ContactsAdapter.getItemViewType. Header holders never get a listener
        // and are never clickable.
        if (type == 1) {
            container = (FrameLayout) view.findViewById(R.id.contact_container);
            media = (ImageView) view.findViewById(R.id.contact_media);
            name = (FontTextView) view.findViewById(R.id.contact_name);
            role = (FontTextView) view.findViewById(R.id.contact_role);
            view.setOnClickListener(this);
        } else {
            header = (FontTextView) view.findViewById(R.id.contact_header);
        }
    }

    public void setListener(ContactClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The listener is set in onBindViewHolder. getAdapterPosition can be -1 while the row is
        // being removed, so the receiver should check it.
        listener.onContactClick(this.getAdapterPosition());
    }
}
