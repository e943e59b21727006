/*
 * Stores the signed-in user's username and premium flag in the "user_session" preferences file and
 * rebuilds a User from them. A stored username is what marks a session as present.
 */
package com.velrinia.tv.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.velrinia.tv.models.User;

/**
 * KEEPS THE SIGNED-IN USER IN SHARED PREFERENCES
 */
public class UserSessionManager {

    private SharedPreferences preferences;

    public UserSessionManager(Context context) {
        preferences = context.getSharedPreferences("user_session", Context.MODE_PRIVATE);
    }

    public void createUserSession(User user) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so getUserSession sees the user right away.
        preferences.edit()
                .putString("username", user.getUsername())
                .putBoolean("premium", user.isPremium())
                .apply();
    }

    // The kept user, or null when nobody has signed in.
    public User getUserSession() {
        String username = preferences.getString("username", null);
        if (username == null) {
            return null;
        }
        return new User(username, preferences.getBoolean("premium", false));
    }
}
