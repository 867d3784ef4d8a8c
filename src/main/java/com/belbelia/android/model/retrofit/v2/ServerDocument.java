/*
 * Request body for a single file upload: the file content as base64 text, its original file name
 * and a moderate flag, kept in a DocumentObject that the outer constructor creates.
 */
package com.belbelia.android.model.retrofit.v2;

/**
 * This is a request body wrapper that serializes as {"document": {...}}. The JSON key comes from
 * the field name "document", not from the getDocument/setDocument accessor names.
 */
public class ServerDocument {

    private DocumentObject document;

    class DocumentObject {
        /**
         * Must already hold base64 text; neither class encodes or checks it.
         */
        private String base64File;
        private String originalName;
        private boolean moderate;

        /**
         * Takes moderate first, then the name, then the content; the outer constructor passes them
         * through in the same order.
         */
        public DocumentObject(boolean moderate, String originalName, String base64File) {
            this.moderate = moderate;
            this.originalName = originalName;
            this.base64File = base64File;
        }

        public String getBase64File() {
            return base64File;
        }

        public String getOriginalName() {
            return originalName;
        }

        public boolean isModerate() {
            return moderate;
        }

        public void setBase64File(String base64File) {
            this.base64File = base64File;
        }

        public void setModerate(boolean moderate) {
            this.moderate = moderate;
        }

        public void setOriginalName(String originalName) {
            this.originalName = originalName;
        }
    }

    public ServerDocument(boolean moderate, String originalName, String base64File) {
        document = new DocumentObject(moderate, originalName, base64File);
    }

    public DocumentObject getDocument() {
        return document;
    }

    public void setDocument(DocumentObject document) {
        this.document = document;
    }
}
