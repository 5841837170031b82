// Stand-in for Google Sign-In's GoogleSignInAccount (see GoogleSignIn).
package com.google.android.gms.auth.api.signin;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class GoogleSignInAccount {
    private final String id;
    private final String idToken;

    GoogleSignInAccount(String email, String displayName, String photoUrl) {
        // The ID is a hash of the email, not the account's Google ID, so it differs from what the
        // SDK gives.
        id = String.valueOf(Math.abs((long) email.hashCode()));
        try {
            // an unsigned ID token carrying the claims Firebase Auth reads
            JSONObject claims = new JSONObject().put("email", email)
                    .put("name", displayName).put("picture", photoUrl);
            int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
            idToken = Base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8), flags) + "."
                    + Base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8), flags) + ".";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }
}
