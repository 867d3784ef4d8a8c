/*
 * Backs a list or grid of services held in a Realm collection, with one row per service. getView
 * reuses recycled rows through a ServiceViewHolder kept in the row's tag. It then loads the
 * service icon with Glide and sets the title.
 */
package com.belbelia.android.project;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belbelia.android.model.realm.v2.Service;
import com.belbelia.android.ui.FontTextView;
import com.belbelia.android.util.ImageUtils;

import fr.verrecchia.belbelia.android.R;

import io.realm.OrderedRealmCollection;

public final class ServiceAdapter extends BaseAdapter {

    /** Application context */
    private Context context;

    /** Data */
    private OrderedRealmCollection<Service> services;

    /**
     * Constructor for the service inner adapter.
     *
     * @param context           Application context
     * @param services          Service list
     */
    public ServiceAdapter(Context context, OrderedRealmCollection<Service> services) {
        this.context = context;
        this.services = services;
    }

    @Override
    public int getCount() {
        return this.services.size();
    }

    @Override
    public Object getItem(int i) {
        return this.services.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ServiceViewHolder holder;

        final Service service = this.services.get(i);
        if (view == null) {
            // The context must be an Activity for the cast that reaches its inflater to succeed.
            view = ((Activity)context).getLayoutInflater().inflate(R.layout.layout_practical_service, viewGroup, false);

            holder = new ServiceViewHolder();
            holder.media = (ImageView)view.findViewById(R.id.practical_service_media);
            holder.title = (FontTextView)view.findViewById(R.id.practical_service_title);

            view.setTag(holder);
        } else {
            holder = (ServiceViewHolder)view.getTag();
        }

        // Media
        String url = service.getIcon();
        // A path ending in .svg gets .png appended, so "icons/cart.svg" becomes
        // "icons/cart.svg.png"; any other path is used as is. The match is case-sensitive, so
        // ".SVG" is left unchanged.
        if (url.endsWith(".svg"))
            url += ".png";
        String baseUrl = ImageUtils.buildImageUrl(0, url, false);
        // Loads asynchronously and cross-fades into the reused ImageView.
        Glide.with(context)
                .load(baseUrl)
                .crossFade()
                .into(holder.media);

        // Title
        holder.title.setText(service.getTitle());

        return view;
    }

}
