/*
 * Request body of pushRegister: the constructor wraps the device token in a new Push, which is the
 * only nested value.
 */
package com.belbelia.android.model.retrofit.v2;

/**
 * This is a request body wrapper that serializes as {"push": {"token": ...}}.
 */
public class ServerPush {

    private Push push;

    class Push {
        private String token;

        public Push(String token) {
            this.token = token;
        }
    }

    public ServerPush(String token) {
        push = new Push(token);
    }
}
