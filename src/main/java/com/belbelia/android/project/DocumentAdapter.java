/*
 * Backs a list or grid of documents held in a Realm collection, with one row per document. getView
 * reuses a recycled row when the widget offers one, and it finds that row's thumbnail and name
 * views through a DocumentViewHolder kept in the row's tag. It then loads the thumbnail with Glide
 * and sets the name.
 */
package com.belbelia.android.project;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belbelia.android.model.realm.v2.Document;
import com.belbelia.android.ui.FontTextView;
import com.belbelia.android.util.ImageUtils;

import fr.verrecchia.belbelia.android.R;

import io.realm.OrderedRealmCollection;

public final class DocumentAdapter extends BaseAdapter {

    /** Application context */
    private Context context;

    /** Data */
    private OrderedRealmCollection<Document> documents;

    /**
     * Constructor for the document inner adapter.
     *
     * @param context           Application context
     * @param documents         Documents list
     */
    public DocumentAdapter(Context context, OrderedRealmCollection<Document> documents) {
        this.context = context;
        this.documents = documents;
    }

    @Override
    public int getCount() {
        return this.documents.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the managed Document at that position, which must lie between 0 and getCount() -
        // 1.
        return this.documents.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DocumentViewHolder holder;

        final Document document = this.documents.get(i);
        if (view == null) {
            // The context must be an Activity because its inflater is reached through a cast; any
            // other Context fails here with a ClassCastException.
            view = ((Activity)context).getLayoutInflater().inflate(R.layout.layout_practical_document, viewGroup, false);

            holder = new DocumentViewHolder();
            holder.thumb = (ImageView)view.findViewById(R.id.practical_document_thumb);
            holder.name = (FontTextView)view.findViewById(R.id.practical_document_name);

            // Storing the holder in the tag lets later calls that get this recycled row skip the
            // findViewById lookups.
            view.setTag(holder);
        } else {
            holder = (DocumentViewHolder)view.getTag();
        }

        // Media
        String baseUrl = ImageUtils.buildImageUrl(8,
                document.getThumbWebPath() != null ? document.getThumbWebPath() : document.getFileWebPath(),
                false);
        // The URL built above uses the thumbnail path when there is one and falls back to the file
        // path otherwise. Glide loads it asynchronously and cross-fades it into the reused
        // ImageView.
        Glide.with(context)
                .load(baseUrl)
                .crossFade()
                .into(holder.thumb);

        // Title
        holder.name.setText(document.getOriginalName());

        return view;
    }

}
