/*
 * Starts MainActivity under Robolectric and waits for the playlist load to end. It then prints
 * each film title on screen, the tv_msg text if shown and the latest dialog's message. It does not
 * extend ServerTestBase, so the api_domain preference is unset and the app uses the
 * R.string.api_domain server.
 */
package com.velrinia.tv;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrinia.tv.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// The start, run with `mvn test -Dtest=Launcher`: MainActivity as the host starts it, against the
// api_domain server, printing what the playlist screen shows.
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits up to about ten seconds for the progress bar to hide; if it never does, the
        // assertion fails before anything is printed.
        ServerTestBase.idleUntil(() -> activity.findViewById(R.id.pb_loading).getVisibility() == View.GONE);

        ViewGroup grid = activity.findViewById(R.id.rv_featured);
        // Only attached children are printed, so films scrolled out of the grid are not listed.
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("Film: " + ((TextView) grid.getChildAt(i)).getText());
        }
        TextView message = activity.findViewById(R.id.tv_msg);
        if (message.getVisibility() == View.VISIBLE) {
            System.out.println("Message: " + message.getText());
        }
        if (ShadowAlertDialog.getLatestAlertDialog() != null) {
            System.out.println("Dialog: " + ServerTestBase.dialogMessage());
        }
    }
}
