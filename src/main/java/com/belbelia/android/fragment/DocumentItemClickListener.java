/*
 * Opens the document tapped in the practical documents grid. A MIME type containing "pdf" goes to
 * PDFActivity with the original file name as title and a URL, any other document to
 * GalleryActivity as an image URL. position indexes the fragment's live documents result, which
 * the grid adapter also displays.
 */
package com.belbelia.android.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belbelia.android.activity.GalleryActivity;
import com.belbelia.android.activity.PDFActivity;
import com.belbelia.android.model.realm.v2.Document;
import com.belbelia.android.util.ImageUtils;


final class DocumentItemClickListener implements AdapterView.OnItemClickListener
{
    private PracticalDocumentsFragment fragment;

    DocumentItemClickListener(PracticalDocumentsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, final int position, long id)
    {
        Document document = fragment.documents.get(position);

        // Built on every tap but used only in the gallery branch; the PDF branch builds its own
        // URL with a different first argument.
        String imageUrl = ImageUtils.buildImageUrl(5, document.getFileWebPath(), false);

        // A substring test, so any MIME type containing "pdf", such as "application/pdf", takes
        // the PDF branch.
        if (document.getMimeType().contains("pdf"))
        {
            Intent i = new Intent(fragment.activity, PDFActivity.class);
            i.putExtra("title", document.getOriginalName());
            i.putExtra("url", ImageUtils.buildImageUrl(0, document.getFileWebPath(), false));

            fragment.startActivity(i);
        }
        else
        {
            Intent i = new Intent(fragment.activity, GalleryActivity.class);
            i.putExtra("url", imageUrl);

            fragment.startActivity(i);
        }
    }
}
