/*
 * Drives the conversation screen against the test server. openKitchenConversation logs in, stores
 * the conversations and project 1's documents in Realm in one transaction, opens conversation 101
 * and waits for its two messages. row scrolls and idles so that a view holder exists, and last
 * takes an array's final element. choosePhoto answers the attachment dialog and returns the
 * started intent, and attachment finds a bubble's image. The tests cover message order, read
 * marking, sending text, photo uploads from the camera across a recreation and from the gallery,
 * opening images and PDFs, and the loading dialog after a refused upload.
 */
package com.belbelia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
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

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** J11: a conversation's messages, sending a text or a photo, and opening attached documents. */
public class ConversationDetailTest extends RunsApp {

    /** Opens conversation 101, its project's documents stored as the practical tab leaves them. */
    static ActivityController<ConversationDetailActivity> openKitchenConversation() throws Exception {
        logIn("claire.martin@example.com", "secret1");
        Context context = RuntimeEnvironment.getApplication();
        Realm store = Realm.getDefaultInstance();
        // Realm writes must happen inside a transaction; copyToRealmOrUpdate replaces rows that
        // have the same primary key instead of duplicating them.
        store.beginTransaction();
        store.copyToRealmOrUpdate(BelbeLiaApi.getService(context, true).getConversations().execute().body());
        store.copyToRealmOrUpdate(BelbeLiaApi.getService(context, true).getDocuments(1).execute().body());
        store.commitTransaction();
        // The screen finds its conversation through the "id" extra.
        Intent intent = new Intent(context, ConversationDetailActivity.class).putExtra("id", 101);
        ActivityController<ConversationDetailActivity> detail = Robolectric.buildActivity(ConversationDetailActivity.class, intent).setup();
        RecyclerView list = detail.get().findViewById(R.id.conversation_recycler_view);
        // Messages load asynchronously, so the test waits for the conversation's two rows before
        // returning.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        return detail;
    }

    static MessageViewHolder row(ConversationDetailActivity detail, int position) {
        RecyclerView list = detail.findViewById(R.id.conversation_recycler_view);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // is scrolled into view and the layout is given time to run first.
        list.scrollToPosition(position);
        idle(50);
        return (MessageViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    static JsonObject last(JsonArray array) {
        // Takes the element at size minus one, so an empty array throws instead of returning null.
        return array.get(array.size() - 1).getAsJsonObject();
    }

    @Test
    public void messagesNewestAtTheBottomMarkedReadAndSent() throws Exception {
        ConversationDetailActivity detail = openKitchenConversation().get();
        assertEquals("Kitchen options", detail.getTitle().toString());
        // The referent's answer under the user's question
        MessageViewHolder answer = row(detail, 0);
        MessageViewHolder question = row(detail, 1);
        // Position 0 is drawn lower than position 1, so the newest message sits at the bottom at
        // position 0.
        assertTrue(answer.itemView.getTop() > question.itemView.getTop());
        // The other party's messages go into leftLayout and the user's own messages go into
        // rightLayout.
        assertEquals("Yes, here is the catalogue.", ((TextView) answer.leftLayout.getChildAt(0)).getText().toString());
        assertEquals("Hello, can I choose the kitchen colour?", ((TextView) question.rightLayout.getChildAt(0)).getText().toString());
        // Showing the conversation marks the other party's message as read on the server, which
        // sets its readAt.
        waitFor(() -> server.list("messages").get(1).getAsJsonObject().has("readAt"));

        EditText input = detail.findViewById(R.id.conversation_new_message);
        input.setText("When is the visit?");
        detail.findViewById(R.id.conversation_send).performClick();
        RecyclerView list = detail.findViewById(R.id.conversation_recycler_view);
        // A sent message adds a third row once the server accepts it.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        JsonObject sent = last(server.list("messages"));
        assertEquals("When is the visit?", sent.get("content").getAsString());
        assertEquals(101, sent.get("conversation").getAsInt());
        // The input is cleared after sending, and the new message appears as the newest row on the
        // right.
        assertEquals("", input.getText().toString());
        assertEquals("When is the visit?", ((TextView) row(detail, 0).rightLayout.getChildAt(0)).getText().toString());
    }

    /** Attach, then the dialog's item: 0 takes a photo, 1 picks one. Returns what it started. */
    static Intent choosePhoto(ConversationDetailActivity detail, int item) {
        detail.findViewById(R.id.conversation_add_attachment).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        return Shadows.shadowOf(detail).getNextStartedActivity();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photosFromCameraAndGalleryAreUploadedAndSentAndDocumentsOpen() throws Exception {
        ActivityController<ConversationDetailActivity> controller = openKitchenConversation();
        ConversationDetailActivity detail = controller.get();
        // Writing the camera output needs this permission to be granted first.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // png holds the image bytes used for every photo in this test.
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mOYlueGFTEMLQkAUKhSgSleZvcAAAAASUVORK5CYII=");

        // The catalogue's preview shows
        waitFor(() -> { idle(100); return attachment(row(controller.get(), 0).leftLayout).getAlpha() == 1f; });

        // A camera app writes its photo where it is told; public folders lie in the external storage, as on a device
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Registers an activity for ACTION_IMAGE_CAPTURE with the default category, so the capture
        // intent has an app to resolve to.
        ComponentName camera = new ComponentName("org.example.camera", "org.example.camera.Capture");
        Shadows.shadowOf(detail.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        Shadows.shadowOf(detail.getPackageManager()).addIntentFilterForActivity(camera, capture);
        Intent shot = choosePhoto(detail, 0);
        // Like a camera app, the test writes the photo to the EXTRA_OUTPUT URI that the app
        // passed.
        try (OutputStream out = detail.getContentResolver().openOutputStream(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(png);
        }
        // The system recreates the screen while the camera is in front
        detail = controller.recreate().get();
        Shadows.shadowOf(detail).receiveResult(shot, Activity.RESULT_OK, null);
        RecyclerView list = detail.findViewById(R.id.conversation_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        JsonObject document = last(server.list("documents"));
        // The upload is declared as image/jpeg, and the new message lists the uploaded document's
        // id.
        assertEquals("image/jpeg", document.get("mimeType").getAsString());
        assertEquals(document.get("id"), last(server.list("messages")).getAsJsonArray("documents").get(0));
        // It opens in the gallery
        attachment(row(detail, 0).rightLayout).performClick();
        Intent opened = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), opened.getComponent().getClassName());
        // The gallery receives a URL that ends with the document's server path.
        assertTrue(opened.getStringExtra("url").endsWith(document.get("fileWebPath").getAsString()));

        Intent pick = choosePhoto(detail, 1);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(detail.getCacheDir(), "balcony.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(png);
        }
        // A picked photo comes back as a file URI in the result's data.
        Shadows.shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(last(server.list("documents")).get("id"), last(server.list("messages")).getAsJsonArray("documents").get(0));

        // The catalogue opens in the PDF screen
        attachment(row(detail, 2).leftLayout).performClick();
        opened = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), opened.getComponent().getClassName());
        // The PDF screen gets the document's name as its title.
        assertEquals("Kitchen catalogue.pdf", opened.getStringExtra("title"));

        // An upload refused for an ended session hides the loading
        PreferenceManager.getDefaultSharedPreferences(detail).edit().putString("ssp_token", "expired").commit();
        Shadows.shadowOf(detail).receiveResult(choosePhoto(detail, 1), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Even after the refusal, the loading dialog must close.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    static ImageView attachment(LinearLayout bubble) {
        // Returns the first ImageView child, or null when the bubble has no attachment.
        for (int i = 0; i < bubble.getChildCount(); i++) {
            if (bubble.getChildAt(i) instanceof ImageView) {
                return (ImageView) bubble.getChildAt(i);
            }
        }
        return null;
    }
}
