// Stand-in for Firebase Authentication's AuthCredential (see FirebaseAuth).
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class AuthCredential {
    private final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }

    /** The Google ID token's claims (email, name, picture) give the user. */
    FirebaseUser toUser() {
        // The claims are read without checking any signature, whereas Firebase Auth sends the
        // token to its server for verification.
        try {
            String payload = idToken.split("\\.")[1];
            JSONObject claims = new JSONObject(new String(Base64.decode(payload, Base64.URL_SAFE), StandardCharsets.UTF_8));
            String picture = claims.optString("picture", "");
            return new FirebaseUser(claims.optString("name", null), claims.optString("email", null),
                    picture.isEmpty() ? null : Uri.parse(picture));
        } catch (Exception e) {
            throw new IllegalArgumentException("not a Google ID token", e);
        }
    }
}
