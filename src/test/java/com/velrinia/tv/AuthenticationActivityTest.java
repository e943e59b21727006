/*
 * Drives AuthenticationActivity against the mock server. A success answer must store a premium
 * session and close the screen. An empty field or an error answer must show a dialog and keep no
 * session.
 */
package com.velrinia.tv;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;

import com.velrinia.tv.activities.AuthenticationActivity;
import com.velrinia.tv.session.UserSessionManager;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AuthenticationActivityTest extends ServerTestBase {

    /**
     * Types both values and presses the button; any request is answered asynchronously, so callers
     * wait with idleUntil.
     */
    private Activity signIn(String username, String password) {
        Activity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_username)).setText(username);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_sign_in).performClick();
        return activity;
    }

    @Test
    public void signInKeepsUser() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":\"success\",\"user\":{\"username\":\"ann\",\"premium\":true}}"));
        Activity activity = signIn("ann", "secret");
        idleUntil(activity::isFinishing);
        assertTrue(new UserSessionManager(app).getUserSession().isPremium());
        // The form is sent in the order username, password, os, then device id, so only the fixed
        // prefix is compared.
        assertTrue(server.takeRequest().getBody().readUtf8().startsWith("username=ann&password=secret&os=android"));
    }

    @Test
    public void refusedOrIncompleteSignInKeepsNoSession() throws Exception {
        signIn("ann", "");
        assertEquals(app.getString(R.string.error_empty_fields), dialogMessage());
        // The empty-field check returns before any request is sent.
        assertEquals(0, server.getRequestCount());

        server.enqueue(new MockResponse().setBody("{\"status\":\"error\",\"message\":\"Wrong password\"}"));
        signIn("ann", "nope");
        idleUntil(() -> dialogMessage().equals("Wrong password"));
        // Robolectric gives each test fresh preferences, so a null here can only come from this
        // refused sign-in.
        assertNull(new UserSessionManager(app).getUserSession());
    }
}
