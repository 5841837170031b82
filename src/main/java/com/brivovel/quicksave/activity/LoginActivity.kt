package com.brivovel.quicksave.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView

import instagram.photo.video.downloader.R

import app.listeners.LoginPrimaryDialogClickListener
import app.listeners.LoginSecondaryDialogClickListener
import app.listeners.TermsClickListener

/**
 * Login screen offering Instagram login, with links to the terms and privacy policy.
 */
class LoginActivity() : AppCompatActivity() {

    @JvmField
    var termsCheckBox: AppCompatCheckBox? = null

    var termsText: AppCompatTextView? = null

    var privacyPolicyText: AppCompatTextView? = null

    companion object{
        const val defaultCode = 0
    }

    /**
     * Sets up the views and the click listeners of the login button, the terms and the
     * privacy policy.
     *
     * @param savedInstanceState The state saved by the system when the activity was recreated
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        termsCheckBox = findViewById(R.id.cbTnc)

        val skipText: AppCompatTextView = findViewById(R.id.tvSkip)

        privacyPolicyText = findViewById(R.id.tvPrivacyPolicy)

        termsText = findViewById(R.id.tvTerms)

        val loginInstagramBtn: AppCompatButton = findViewById(R.id.btnLoginInstagram)

        loginInstagramBtn.setOnClickListener(TermsClickListener(this))

        termsText?.setOnClickListener(LoginPrimaryDialogClickListener(this))

        privacyPolicyText?.setOnClickListener(LoginSecondaryDialogClickListener(this))
    }

    /**
     * If you start an Activity expecting a result back, you get that result here.
     *
     * @param requestCode The request code that was sent when originally launching the Activity.
     * @param resultCode Whether the result was CANCELED, OK, or something unknown.
     * @param data An intent containing the result values.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The super call forwards results to this activity's fragments before request 1000 is
        // checked.
        super.onActivityResult(requestCode, resultCode, data)
        //When request 1000 finished successfully, this screen is replaced by the home feed
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            // Finishing first removes this screen from the back stack, so Back from the home feed
            // does not return to login.
            finish()
            startActivity(Intent(this, HomeFeedActivity::class.java))
        }
    }
}
