/*
 * Signs a user in: the button sends both fields, the OS string and the device's ANDROID_ID to the
 * sign-in endpoint of the server named by AppConstants.getApiDomain. An empty field stops at a
 * dialog before any request is made. A "success" status stores the returned user through
 * UserSessionManager and closes the screen. Another status shows the server's "message", and a
 * failed or unreadable answer shows one generic sign-in error.
 */
package com.velrinia.tv.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.velrinia.tv.R;
import com.velrinia.tv.interfaces.WebServices;
import com.velrinia.tv.models.User;
import com.velrinia.tv.session.UserSessionManager;
import com.velrinia.tv.utils.AppConstants;
import com.velrinia.tv.utils.Utils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * SIGN IN; THE USER IS KEPT BY UserSessionManager
 */
public class AuthenticationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        final EditText etUsername = findViewById(R.id.et_username);
        final EditText etPassword = findViewById(R.id.et_password);
        // The fields are read when the button is pressed, so each press sends whatever is typed at
        // that moment.
        findViewById(R.id.btn_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signIn(etUsername.getText().toString(), etPassword.getText().toString());
            }
        });
    }

    private void signIn(String username, String password) {

        if (username.isEmpty() || password.isEmpty()) {
            Utils.showDialog(this, getString(R.string.error_empty_fields), "Okay");
            return;
        }

        // A new Retrofit client is built for each attempt, so a changed api_domain preference
        // applies from the next press.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.getApiDomain(this))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        WebServices webServices = retrofit.create(WebServices.class);
        Call<ResponseBody> call = webServices.signIn(username, password, getString(R.string.os), Utils.getUniqueDeviceId(this));
        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, where dialogs and finish() may be called.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx answer has no body, and fails like a bad answer.
                try {
                    JSONObject jsnobject = new JSONObject(response.body().string());
                    // A missing status, user, username or premium key throws a JSONException and
                    // ends in the generic error below.
                    if ("success".equals(jsnobject.getString("status"))) {
                        JSONObject user = jsnobject.getJSONObject("user");
                        new UserSessionManager(AuthenticationActivity.this)
                                .createUserSession(new User(user.getString("username"), user.getBoolean("premium")));
                        // Closing the screen returns to whatever opened it; the tests wait on
                        // isFinishing() for this.
                        finish();
                    } else {
                        Utils.showDialog(AuthenticationActivity.this, jsnobject.getString("message"), "Okay");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Sending parse errors to onFailure gives a bad body the same dialog as a
                    // network error.
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utils.showDialog(AuthenticationActivity.this, getString(R.string.error_sign_in), "Okay");
            }
        });
    }
}
