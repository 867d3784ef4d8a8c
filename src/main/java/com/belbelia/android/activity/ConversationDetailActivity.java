/*
 * Shows one chat conversation from the local Realm store, fetches its messages from the server,
 * and lets the user send text messages or photo attachments. onCreate looks up the conversation by
 * the "id" extra, binds a newest-first query of its messages to a reversed RecyclerView, and
 * requests the message list. Server responses are written into Realm, and a change listener on the
 * query refreshes the adapter. Sending a photo first uploads it as a document, then calls
 * sendMessage with the new document id so the message carries it.
 */
package com.belbelia.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belbelia.android.api.BelbeLiaApi;
import com.belbelia.android.databinding.ConversationBindingBase;
import com.belbelia.android.model.realm.v2.Conversation;
import com.belbelia.android.model.realm.v2.Document;
import com.belbelia.android.model.realm.v2.Message;
import com.belbelia.android.model.realm.v2.RealmInteger;
import com.belbelia.android.model.retrofit.v2.ServerDocument;
import com.belbelia.android.model.retrofit.v2.ServerMessage;
import com.belbelia.android.project.DocumentClickListener;
import com.belbelia.android.project.MessageAdapter;
import com.belbelia.android.ui.PhotoActivity;
import com.belbelia.android.ui.ThemeColors;
import com.belbelia.android.util.ImageUtils;

import fr.verrecchia.belbelia.android.R;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConversationDetailActivity extends PhotoActivity {

	ConversationBindingBase binding;
	Conversation conversation;
	MessageAdapter adapter;
	/**
	 * Live Realm query of this conversation's messages sorted by postedAt descending, so index 0
	 * is the newest; the adapter, the reversed layout and the read check all rely on that order.
	 */
	RealmResults<Message> messages;

	@Override public final String getAnalyticsScreenName() {
		return "/chats/conversation";
	}

	private boolean isRefreshing = false;
	/**
	 * When true, the next change to messages is treated as one insertion at position 0 and
	 * scrolled into view instead of a full refresh; the listener clears it.
	 */
	boolean scrollPending = false;

	private boolean isLocked = false;

	/**
	 * Builds and posts a message from the current input text; documentId is a document already
	 * uploaded, or -1 for a text-only message.
	 */
	private void sendMessage(int documentId) {
		View view = getCurrentFocus();
		if (view != null) {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}

		showLoading(R.string.loading);

		ArrayList<Integer> docs = new ArrayList<>();
		// -1 means the message has no attached document
		if (documentId != -1) docs.add(documentId);
		// The third argument is null for a new message; the read update further down passes a date
		// in that position.
		ServerMessage serverMessage = new ServerMessage(binding.messageInput.getText().toString(), conversation.getId(), null, docs);

		Callback<Message> callback = new Callback<Message>() {
			@Override
			public void onFailure(Call<Message> call, Throwable t) {
				hideLoading();
				showToast(getString(R.string.error));
				t.printStackTrace();
			}

			@Override
			public void onResponse(Call<Message> call, Response<Message> response) {
				hideLoading();
				if (!BelbeLiaApi.checkResponse(response, ConversationDetailActivity.this)) {
					showToast(getString(R.string.error));
					return;
				}
				// The message is stored only when a body arrived and the activity's realm is still
				// open; the input is cleared only after the store, so a failed send keeps the
				// typed text.
				if (response.body() == null || realm.isClosed()) return;

				// Writing inside a transaction changes the messages query, which fires its change
				// listener.
				realm.beginTransaction();
				realm.copyToRealmOrUpdate(response.body());
				realm.commitTransaction();

				binding.messageInput.setText("");
				adapter.notifyDataSetChanged();
			}
		};

		BelbeLiaApi.getService(this, true).createMessage(serverMessage).enqueue(callback);
	}

	@Override
	public final void onPhotoReady(File file) {
		// Loading stays shown through the document upload and is hidden either when the upload
		// fails or by sendMessage's own callbacks.
		showLoading(R.string.loading);

		final ServerDocument serverDocument = new ServerDocument(false, file.getName(), ImageUtils.encodeFileToBase64(file));

		retrofit2.Callback<Document> callback = new retrofit2.Callback<Document>() {
			@Override
			public void onFailure(Call<Document> call, Throwable t) {
				hideLoading();
				showToast(getString(R.string.error));
				t.printStackTrace();
			}

			@Override
			public void onResponse(Call<Document> call, Response<Document> response) {
				if (!BelbeLiaApi.checkResponse(response, ConversationDetailActivity.this)) {
					hideLoading();
					return;
				}
				if (!response.isSuccessful() || response.body() == null) {
					hideLoading();
					return;
				}

				// A separate default Realm instance is opened and closed within this callback
				// rather than using the activity's realm field.
				Realm realm = Realm.getDefaultInstance();
				realm.beginTransaction();
				realm.copyToRealmOrUpdate(response.body());
				realm.commitTransaction();
				realm.close();

				// The message sent next attaches this document id and uses whatever text is in the
				// input at this moment, which may be empty.
				final int docId = response.body().getId();

				sendMessage(docId);
			}
		};

		BelbeLiaApi.getService(ConversationDetailActivity.this, true).createProjectDocument(serverDocument).enqueue(callback);
	}

	@Override
	public void onBackPressed() {
		// Back returns RESULT_OK with "refresh" false, the same result as the toolbar home button.
		Intent intent = new Intent();
		intent.putExtra("refresh", false);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_conversation);

		if (getCurrentUser() == null || getCurrentProject() == null) Log.e("ProjectApp", "No user or project.");

		// The conversation is resolved from local Realm only, and the rest of onCreate
		// dereferences it, so callers must pass an "id" already present in the store.
		if (getIntent().hasExtra("id")) {
			int id = getIntent().getIntExtra("id", -1);
			conversation = realm.where(Conversation.class).equalTo("id", id).findFirst();
		}

		messages = realm.where(Message.class).equalTo("conversation", conversation.getId()).findAllSorted("postedAt", Sort.DESCENDING);
		RealmChangeListener messagesListener = new RealmChangeListener() {
			@Override
			public void onChange(final Object element) {
				if (scrollPending) {
					scrollPending = false;
					adapter.notifyItemInserted(0);
					binding.recyclerView.smoothScrollToPosition(0);
				} else {
					adapter.notifyDataSetChanged();
				}
			}
		};

		messages.addChangeListener(messagesListener);

		setSupportActionBar(binding.toolbar);
		setTitle(conversation.getSubject());
		setupToolbar();

		binding.messageInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) { }
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			@Override
			public void afterTextChanged(Editable s) {
				// Send is enabled only for non-empty text; attachments go through onPhotoReady and
				// need no text.
				binding.sendButton.setEnabled(s.length() > 0);
			}
		});

		binding.recyclerView.setHasFixedSize(true);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		// Reverse layout draws position 0, the newest message, at the bottom, matching the
		// descending sort.
		layoutManager.setReverseLayout(true);
		binding.recyclerView.setLayoutManager(layoutManager);

		adapter = new MessageAdapter(this, getCurrentUser(), messages, new DocumentClickListener() {
			@Override public void onDocumentClick(Document doc) {
				if (doc == null) return;
				if (!doc.isValid()) return;
				String imageUrl = ImageUtils.buildImageUrl(5, doc.getFileWebPath(), false);
				// Documents whose mime type contains "pdf" open in PDFActivity with their original
				// name as the title; everything else opens as a single image in GalleryActivity.
				if (doc.getMimeType().contains("pdf")) {
					Intent intent = new Intent(ConversationDetailActivity.this, PDFActivity.class);
					intent.putExtra("title", doc.getOriginalName());
					intent.putExtra("url", ImageUtils.buildImageUrl(0, doc.getFileWebPath(), false));
					startActivity(intent);
				} else {
					Intent intent = new Intent(ConversationDetailActivity.this, GalleryActivity.class);
					intent.putExtra("url", imageUrl);
					startActivity(intent);
				}
			}
		});

		binding.recyclerView.setAdapter(adapter);

		binding.addAttachmentButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				showPhotoChoiceDialog();
			}
		});

		binding.sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendMessage(-1);
			}
		});

		// Archived conversations hide the input row, so no message can be sent from them.
		binding.messageLayout.setVisibility(conversation.isArchived() ? View.GONE : View.VISIBLE);

		binding.addAttachmentButton.setTextColor(ThemeColors.buildColorStateList());
		binding.sendButton.setTextColor(ThemeColors.buildColorStateList());

		Callback<List<Message>> callback = new Callback<List<Message>>() {
			@Override
			public void onFailure(Call<List<Message>> call, Throwable t) {
				showToast(getString(R.string.error));
				t.printStackTrace();
			}

			@Override
			public void onResponse(Call<List<Message>> call, Response<List<Message>> response) {
				if (!BelbeLiaApi.checkResponse(response, ConversationDetailActivity.this)) {
					showToast(getString(R.string.error));
					return;
				}

				// Server messages are merged into Realm by primary key, and then the list jumps to
				// the newest.
				realm.beginTransaction();
				realm.copyToRealmOrUpdate(response.body());
				realm.commitTransaction();
				adapter.notifyDataSetChanged();

				binding.recyclerView.scrollToPosition(0);

				// check if the last message has been read
				if (messages.size() == 0) return;
				// Marks the newest message read only when it has no read date yet and was sent by
				// someone else; a newest message from the current user is left untouched.
				if (messages.first().getReadAt() != null) return;
				final Message lastMessage = messages.first();
				if (lastMessage.getSender() == getCurrentUser().getId()) return;

				// The read date is set locally first, so it is kept in Realm even if the update
				// request below fails.
				realm.beginTransaction();
				lastMessage.setReadAt(new Date());
				realm.commitTransaction();

				// build an array with documents ids
				ArrayList<Integer> docIds = new ArrayList<>();
				for (RealmInteger doc : lastMessage.getDocuments()) {
					docIds.add(doc.getValue());
				}

				// upload updated message
				ServerMessage updateMessage = new ServerMessage(lastMessage.getContent(), conversation.getId(), new Date(), docIds);
				Callback<Message> updateCallback = new Callback<Message>() {
					@Override public void onFailure(Call<Message> call, Throwable t) {
						t.printStackTrace();
					}

					@Override public void onResponse(Call<Message> call, Response<Message> response) {
						if (!BelbeLiaApi.checkResponse(response, ConversationDetailActivity.this)) return;
						if (!response.isSuccessful() || response.body() == null) return;

						Realm realm = Realm.getDefaultInstance();
						realm.beginTransaction();
						realm.copyToRealmOrUpdate(response.body());
						realm.commitTransaction();
						realm.close();
					}
				};

				BelbeLiaApi.getService(ConversationDetailActivity.this, true).updateMessage(lastMessage.getId(), updateMessage).enqueue(updateCallback);
			}
		};

		BelbeLiaApi.getService(this, true).getMessages(conversation.getId()).enqueue(callback);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			Intent intent = new Intent();
			intent.putExtra("refresh", false);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
