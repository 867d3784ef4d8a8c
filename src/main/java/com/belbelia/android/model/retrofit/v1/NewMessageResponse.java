/*
 * Gson target for the reply to sending a message: a response string, an attachment thumbnail and
 * URL, and a conversation reference, with plain getters and setters and no logic.
 */
package com.belbelia.android.model.retrofit.v1;

import com.google.gson.annotations.SerializedName;

public class NewMessageResponse {

    /**
     * Has no annotation, so it is filled from the key named after the field and stays null when
     * that key is absent.
     */
    private String response;

    @SerializedName("attachment_thumb")
    private String attachmentThumb;

    @SerializedName("attachment_url")
    private String attachmentUrl;

    /**
     * The annotation, not the shorter Java name, decides which JSON key fills this field, so only
     * a change to the annotation alters what is read.
     */
    @SerializedName("conversation_reference")
    private String reference;

    public String getAttachmentThumb() {
        return attachmentThumb;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public String getReference() {
        return reference;
    }

    public String getResponse() {
        return response;
    }

    public void setAttachmentThumb(String attachmentThumb) {
        this.attachmentThumb = attachmentThumb;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
