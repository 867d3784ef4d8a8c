/*
 * Follows the login screen's forgot-password link into the email screen and checks what reaches
 * the server. An invalid address is refused with a toast and the send button stays enabled. A
 * valid address is recorded exactly once by the server as a password request.
 */
package com.belbelia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belbelia.android.activity.AskEmailActivity;
import com.belbelia.android.activity.LoginActivity;

import fr.verrecchia.belbelia.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** J5 forgot password (J6, the missing email, runs in LoginTest as the login joins it). */
public class AskEmailTest extends RunsApp {

    @Test
    public void forgotPasswordSendsOnlyAValidAddress() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_forgot_password).performClick();
        // The intent that the login screen started is used to build the next screen, so that
        // screen gets the extras that put it in forgot-password mode.
        Intent forgot = Shadows.shadowOf(login).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(AskEmailActivity.class, forgot).setup().get();
        // The title proves the screen opened in forgot-password mode rather than in another of its
        // uses.
        assertEquals(activity.getString(R.string.askemailvc_forgotpassword_title), ((TextView) activity.findViewById(R.id.ask_email_title)).getText().toString());
        EditText input = activity.findViewById(R.id.ask_email_email_field);

        // An invalid address shows the message and sends nothing (sending disables the button)
        input.setText("claire.martin@");
        activity.findViewById(R.id.ask_email_send).performClick();
        // An address with nothing after "@" is rejected on the device before any request is made.
        assertEquals(activity.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.ask_email_send).isEnabled());

        input.setText("claire.martin@example.com");
        activity.findViewById(R.id.ask_email_send).performClick();
        String success = activity.getString(R.string.askemailvc_forgotpassword_success);
        // The request runs asynchronously, so the test polls until the success toast appears.
        waitFor(() -> success.equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one request is recorded, and it carries the address as typed.
        assertEquals(1, server.list("passwordRequests").size());
        assertEquals("claire.martin@example.com", server.list("passwordRequests").get(0).getAsJsonObject().get("email").getAsString());
    }
}
