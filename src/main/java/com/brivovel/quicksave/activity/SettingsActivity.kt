/*
 * Signs the user in with a Google account, then signs in to Firebase Authentication with that
 * account's ID token. onCreate builds sign-in options that ask for an ID token for the configured
 * client id and for the email. It creates googleSignInClient and gives the sign-in button a click
 * listener that holds this activity. The result returns through onActivityResult under request
 * code 2000. There the token becomes a Firebase credential, and SettingsSignInListener receives
 * the outcome.
 */
package com.brivovel.quicksave.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.SignInButton
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import instagram.photo.video.downloader.R
import app.listeners.SettingsSignInClickListener
import app.listeners.SettingsSignInListener

class SettingsActivity : AppCompatActivity() {
    companion object { const val initialValue = 0 }

    /**
     * Assigned in onCreate; reading this lateinit property earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var auth: FirebaseAuth
    /**
     * This is non-private and assigned in onCreate, so classes that hold this activity can use it
     * only after onCreate has run.
     */
    lateinit var googleSignInClient: GoogleSignInClient
    private lateinit var googleSignInOptions: GoogleSignInOptions
    lateinit var signInButton : SignInButton
    @JvmField val TAG: String = SettingsActivity::class.java.name

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For any other request code, only the superclass handles the result.
        if (requestCode == 2000) {
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when Google sign-in failed or was cancelled, and
                // that case is only logged below.
                val account  = task.getResult(ApiException::class.java)!!
                Log.d(TAG, "firebaseAuthWithGoogle:" + account.id)
                // requestIdToken in the options asks Google for this token, and the null second
                // argument is the access token.
                val credential = GoogleAuthProvider.getCredential(account.idToken!!, null)
                // Passing this activity scopes the completion listener to its lifecycle, so the
                // listener is removed when the activity stops.
                auth.signInWithCredential(credential).addOnCompleteListener(this, SettingsSignInListener(this))

            } catch (e: ApiException) {
                Log.w(TAG, "Google sign in failed", e)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        auth = Firebase.auth
        signInButton = findViewById(R.id.sign_in_button)
        googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.google_signin_client_id))
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions)
        signInButton.setOnClickListener(SettingsSignInClickListener(this))
    }
}
