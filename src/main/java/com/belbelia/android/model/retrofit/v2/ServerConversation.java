/*
 * Request body that nests a conversation's subject, two user ids, a project id and an archived
 * flag inside one ConversationObject held by the outer class. The outer constructor builds that
 * object and always starts it unarchived. The setters let a caller change any value before the
 * body is sent.
 */
package com.belbelia.android.model.retrofit.v2;

public class ServerConversation {

    private ConversationObject conversation;

    /**
     * Inner, non-static and package-private, so code outside this package can't name the type and
     * reaches it only through the outer constructor and getConversation.
     */
    class ConversationObject {

        private String subject;
        private int userPromoter;
        private int userConsumer;
        private int project;
        private boolean archived;

        /**
         * The order is subject, promoter, consumer, project; the two user ids are both int, so
         * passing them swapped still compiles.
         */
        public ConversationObject(String subject, int userPromoter, int userConsumer, int project) {
            this.archived = false;
            this.subject = subject;
            this.userPromoter = userPromoter;
            this.userConsumer = userConsumer;
            this.project = project;
        }

        public int getProject() {
            return project;
        }

        public String getSubject() {
            return subject;
        }

        public int getUserConsumer() {
            return userConsumer;
        }

        public int getUserPromoter() {
            return userPromoter;
        }

        public boolean isArchived() {
            return archived;
        }

        public void setArchived(boolean archived) {
            this.archived = archived;
        }

        public void setProject(int project) {
            this.project = project;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setUserConsumer(int userConsumer) {
            this.userConsumer = userConsumer;
        }

        public void setUserPromoter(int userPromoter) {
            this.userPromoter = userPromoter;
        }
    }

    public ServerConversation(String subject, int userPromoter, int userConsumer, int project) {
        conversation = new ConversationObject(subject, userPromoter, userConsumer, project);
    }

    public ConversationObject getConversation() {
        return conversation;
    }

    public void setConversation(ConversationObject conversation) {
        this.conversation = conversation;
    }
}
