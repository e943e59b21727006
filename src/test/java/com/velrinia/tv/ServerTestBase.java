/*
 * Base for tests that talk to a local MockWebServer. Each test starts a fresh server, points the
 * api_domain preference at its root URL and shuts the server down afterwards. idleUntil and
 * dialogMessage help wait for asynchronous answers and read dialogs.
 */
package com.velrinia.tv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

// The api_domain preference points the app at a MockWebServer.
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected final MockWebServer server = new MockWebServer();
    protected final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server.start();
        // commit() writes synchronously, so the URL is in place before any activity reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("api_domain", server.url("/").toString()).commit();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Runs at most 1000 rounds of 10 ms, about ten seconds. Each round runs the main looper so
        // that callbacks posted there execute, and the final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    protected static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
