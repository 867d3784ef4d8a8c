package com.belbelia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbelia.android.activity.ConversationDetailActivity;
import com.belbelia.android.activity.GalleryActivity;
import com.belbelia.android.activity.PDFActivity;
import com.belbelia.android.api.BelbeLiaApi;
import com.belbelia.android.project.MessageViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import fr.verrecchia.belbelia.android.R;

import io.realm.bm;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** J11: a conversation's messages, sending a text or a photo, and opening attached documents. */
public class ConversationDetailTest extends RunsApp {

    /** Opens conversation 101, its project's documents stored as the practical tab leaves them. */
    static ConversationDetailActivity openKitchenConversation() throws Exception {
        logIn("claire.martin@example.com", "secret1");
        Context context = RuntimeEnvironment.getApplication();
        bm store = bm.n();
        store.b();
        store.a(BelbeLiaApi.getService(context, true).getConversations().execute().body());
        store.a(BelbeLiaApi.getService(context, true).getDocuments(1).execute().body());
        store.c();
        Intent intent = new Intent(context, ConversationDetailActivity.class).putExtra("id", 101);
        ConversationDetailActivity detail = Robolectric.buildActivity(ConversationDetailActivity.class, intent).setup().get();
        RecyclerView list = detail.findViewById(R.id.conversation_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        return detail;
    }

    static MessageViewHolder row(ConversationDetailActivity detail, int position) {
        RecyclerView list = detail.findViewById(R.id.conversation_recycler_view);
        list.scrollToPosition(position);
        idle(50);
        return (MessageViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    static JsonObject last(JsonArray array) {
        return array.get(array.size() - 1).getAsJsonObject();
    }

    @Test
    public void messagesNewestAtTheBottomMarkedReadAndSent() throws Exception {
        ConversationDetailActivity detail = openKitchenConversation();
        assertEquals("Kitchen options", detail.getTitle().toString());
        // The referent's answer under the user's question
        MessageViewHolder answer = row(detail, 0);
        MessageViewHolder question = row(detail, 1);
        assertTrue(answer.itemView.getTop() > question.itemView.getTop());
        assertEquals("Yes, here is the catalogue.", ((TextView) answer.leftLayout.getChildAt(0)).getText().toString());
        assertEquals("Hello, can I choose the kitchen colour?", ((TextView) question.rightLayout.getChildAt(0)).getText().toString());
        waitFor(() -> server.list("messages").get(1).getAsJsonObject().has("readAt"));

        EditText input = detail.findViewById(R.id.conversation_new_message);
        input.setText("When is the visit?");
        detail.findViewById(R.id.conversation_send).performClick();
        RecyclerView list = detail.findViewById(R.id.conversation_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        JsonObject sent = last(server.list("messages"));
        assertEquals("When is the visit?", sent.get("content").getAsString());
        assertEquals(101, sent.get("conversation").getAsInt());
        assertEquals("", input.getText().toString());
        assertEquals("When is the visit?", ((TextView) row(detail, 0).rightLayout.getChildAt(0)).getText().toString());
    }

    @Test
    public void attachedPhotoIsUploadedAndSentAndDocumentsOpen() throws Exception {
        ConversationDetailActivity detail = openKitchenConversation();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail.findViewById(R.id.conversation_add_attachment).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent pick = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(detail.getCacheDir(), "balcony.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mOYlueGFTEMLQkAUKhSgSleZvcAAAAASUVORK5CYII="));
        }
        Shadows.shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        RecyclerView list = detail.findViewById(R.id.conversation_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        JsonObject document = last(server.list("documents"));
        assertEquals("image/jpeg", document.get("mimeType").getAsString());
        assertEquals(document.get("id"), last(server.list("messages")).getAsJsonArray("documents").get(0));

        // The photo opens in the gallery, the catalogue in the PDF screen
        attachment(row(detail, 0).rightLayout).performClick();
        Intent opened = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("url").endsWith(document.get("fileWebPath").getAsString()));
        attachment(row(detail, 1).leftLayout).performClick();
        opened = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Kitchen catalogue.pdf", opened.getStringExtra("title"));
    }

    static ImageView attachment(LinearLayout bubble) {
        for (int i = 0; i < bubble.getChildCount(); i++) {
            if (bubble.getChildAt(i) instanceof ImageView) {
                return (ImageView) bubble.getChildAt(i);
            }
        }
        return null;
    }
}
