/*
 * Request body that wraps a single email in a User object with a temporary flag; the constructor
 * always sets the flag to 0, and setTemporary can change it before sending.
 */
package com.belbelia.android.model.retrofit.v2;

public class ServerUserEmail {

    private User user;

    class User {
        /**
         * An int rather than a boolean; only setTemporary moves it away from 0.
         */
        private int temporary;
        private String email;

        public User(String email) {
            this.email = email;
            this.temporary = 0;
        }

        public String getEmail() {
            return email;
        }

        public int getTemporary() {
            return temporary;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setTemporary(int temporary) {
            this.temporary = temporary;
        }
    }

    public ServerUserEmail(String email) {
        user = new User(email);
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
