/*
 * Collects a four-digit passcode from an on-screen keypad, either creating one or checking it
 * against the one already saved. Creating takes an entry and a matching re-entry, then saves the
 * code in preferences under QUICKSAVE-SCREEN-PIN and merges it into the device's Firestore users
 * document. Each keypad click goes from onClick to handlePinInput with a digit, or -1 for
 * backspace. handlePinInput edits the StringBuilder buffers and redraws the dots through
 * updatePinDots. The create-or-check choice is re-read from the stored PIN on every press, and
 * onResume recolors the screen from the dark-mode preference.
 */
package com.brivovel.quicksave.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.listeners.PinReturnRunnable
import app.listeners.StartupActivity
import app.data.PrefsManager
import com.google.android.material.snackbar.Snackbar
import instagram.photo.video.downloader.R
import com.google.firebase.firestore.SetOptions
import common.util.AppUtils
import timber.log.Timber
import java.util.ArrayList

class PinActivity : StartupActivity(), View.OnClickListener {
    private var zeroButton: AppCompatButton? = null
    private var oneButton: AppCompatButton? = null
    private var twoButton: AppCompatButton? = null
    private var threeButton: AppCompatButton? = null
    private var fourButton: AppCompatButton? = null
    private var fiveButton: AppCompatButton? = null
    private var sixButton: AppCompatButton? = null
    private var sevenButton: AppCompatButton? = null
    private var eightButton: AppCompatButton? = null
    private var nineButton: AppCompatButton? = null
    private var backSpaceButton: AppCompatButton? = null
    private var screenLockText: AppCompatTextView? = null
    private var backIcon: AppCompatImageView? = null
    private var rootLayout: LinearLayout? = null
    /**
     * Filled in onCreate with the four dot views in display order, so index i shows the (i+1)th
     * entered digit.
     */
    private val pinDots = ArrayList<AppCompatImageView>()
    /**
     * Holds the first entry when creating a PIN, or the attempt when checking an existing one.
     */
    private var pinInput = StringBuilder()
    private var reEnterInput = StringBuilder()
    /**
     * Set to true once the first entry reaches four digits, and reset nowhere in this class, so
     * later presses in create mode go to reEnterInput.
     */
    private var reEnterMode = false

    /**
     * Lights the first filledDots dots and empties the rest. For example, 2 fills dots 0 and 1 and
     * empties 2 and 3, any value of 4 or more fills all, and 0 or less empties all.
     */
    private fun updatePinDots(filledDots: Int) {
        val total = pinDots.size
        if (total > 0)
            for (i in 0 until total) {
                if (i < filledDots)
                    pinDots[i].setImageResource(R.drawable.ic_filled_circle)
                else
                    pinDots[i].setImageResource(R.drawable.ic_empty_circle)
            }
    }

    /**
     * The input is 0..9 for a digit or -1 for backspace. Backspace on an empty buffer changes
     * nothing, but the dots are still redrawn.
     */
    private fun handlePinInput(input: Int) {
        val prefsManager = PrefsManager.getInstance()!!
        // TextUtils.isEmpty is true for null or "", so a missing stored PIN selects the create
        // path.
        if (TextUtils.isEmpty(prefsManager.getString("QUICKSAVE-SCREEN-PIN"))) { // CREATE PIN
            if (!reEnterMode) {
                if (input != -1)
                    pinInput.append(input)
                else if (input == -1 && pinInput.isNotEmpty())
                    // Backspace rebuilds the buffer without its last character, for example "123"
                    // becomes "12".
                    pinInput = StringBuilder(pinInput.substring(0, pinInput.length - 1))

                updatePinDots(pinInput.length)
                // The first entry stays in pinInput for the later comparison, while the dots are
                // cleared to start the confirmation.
                if (pinInput.length == 4) { // MEANS USER HAS ENTERED A FOUR DIGIT NUMBER
                    reEnterMode = true
                    updatePinDots(0)
                    screenLockText?.text = getString(R.string.re_enter_passcode)
                }
            } else {
                // Digits are accepted while fewer than five are held, and backspace is always
                // processed.
                if (reEnterInput.length < 5 || input == -1) {
                    if (input != -1)
                        reEnterInput.append(input)
                    else if (input == -1 && reEnterInput.isNotEmpty())
                        reEnterInput = StringBuilder(reEnterInput.substring(0, reEnterInput.length - 1))

                    updatePinDots(reEnterInput.length)
                    if (reEnterInput.length == 4) {
                        // Both buffers are compared as full strings. On a mismatch only a snackbar
                        // is shown, and neither buffer is cleared here.
                        if (pinInput.toString() == reEnterInput.toString()) { // PIN CREATED
                            PrefsManager.getInstance()!!.putString("QUICKSAVE-SCREEN-PIN", pinInput.toString())
                            //add pin to firestore
                            if (deviceId.isNotEmpty()) {
                                val pin = pinInput.toString()
                                db.collection("users")
                                    .document(deviceId)
                                    .set(hashMapOf("safe_lock_pin" to pin), SetOptions.merge()).addOnSuccessListener {
                                        Timber.d("QuickSave Firebase User PinActivity Success")
                                    }
                                    .addOnFailureListener {
                                        Timber.e("QuickSave Firebase User PinActivity Failure ${it.localizedMessage}")
                                    }
                            }
                            Snackbar.make(zeroButton!!, getString(R.string.passcode_was_set_successfullt), Snackbar.LENGTH_SHORT).show()
                            // The 2000 ms delay leaves the success snackbar visible before
                            // PinReturnRunnable runs.
                            Handler(Looper.getMainLooper()).postDelayed(PinReturnRunnable(this), 2000)

                        } else // NOT CREATED
                            Snackbar.make(zeroButton!!, getString(R.string.passcode_mismatch), Snackbar.LENGTH_SHORT).show()
                    }
                }
            }
        } else { // ENTER EXISTING PIN
            // Checks an entry against the stored PIN once four digits are held.
            if (pinInput.length < 5 || input == -1) {
                if (input != -1)
                    pinInput.append(input)
                else if (input == -1 && pinInput.isNotEmpty())
                    pinInput = StringBuilder(pinInput.substring(0, pinInput.length - 1))

                updatePinDots(pinInput.length)
                if (pinInput.length == 4) {
                    //Lock matched
                    if (pinInput.toString() == PrefsManager.getInstance()!!.getString("QUICKSAVE-SCREEN-PIN")) {
                        // A caller that passed RETURN gets RESULT_OK. Otherwise ViewFilesActivity
                        // opens with the incoming "pos" extra, which defaults to 0.
                        if (intent.hasExtra("RETURN"))
                            setResult(RESULT_OK)
                        else {
                            val newIntent = Intent(this, ViewFilesActivity::class.java)
                            newIntent.putExtra("pos", intent.getIntExtra("pos", 0))
                            startActivity(newIntent)
                        }
                        finish()

                        Snackbar.make(zeroButton!!, getString(R.string.passcode_matched), Snackbar.LENGTH_SHORT).show()
                    } else
                        Snackbar.make(zeroButton!!, getString(R.string.passcode_mismatch), Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Maps each view id to a keypad value. Unknown ids and a null view fall through and do
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnZero -> handlePinInput(0)
            R.id.btnOne -> handlePinInput(1)
            R.id.btnTwo -> handlePinInput(2)
            R.id.btnThree -> handlePinInput(3)
            R.id.btnFour -> handlePinInput(4)
            R.id.btnFive -> handlePinInput(5)
            R.id.btnSix -> handlePinInput(6)
            R.id.btnSeven -> handlePinInput(7)
            R.id.btnEight -> handlePinInput(8)
            R.id.btnNine -> handlePinInput(9)
            R.id.btnBackSpace -> handlePinInput(-1)
            R.id.ivBack -> onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pin)

        // A null device id becomes "", which makes handlePinInput skip the Firestore write.
        deviceId = AppUtils.getDeviceId(this) ?: ""

        screenLockText = findViewById(R.id.tvScreenLock)
        zeroButton = findViewById(R.id.btnZero)
        oneButton = findViewById(R.id.btnOne)
        twoButton = findViewById(R.id.btnTwo)
        threeButton = findViewById(R.id.btnThree)
        fourButton = findViewById(R.id.btnFour)
        fiveButton = findViewById(R.id.btnFive)
        sixButton = findViewById(R.id.btnSix)
        sevenButton = findViewById(R.id.btnSeven)
        eightButton = findViewById(R.id.btnEight)
        nineButton = findViewById(R.id.btnNine)
        backSpaceButton = findViewById(R.id.btnBackSpace)
        backIcon = findViewById(R.id.ivBack)
        // The order in which the dots are added is what updatePinDots relies on to fill them left
        // to right.
        pinDots.add(findViewById(R.id.ivOne))
        pinDots.add(findViewById(R.id.ivTwo))
        pinDots.add(findViewById(R.id.ivThree))
        pinDots.add(findViewById(R.id.ivFour))
        rootLayout = findViewById(R.id.root)

        zeroButton?.setOnClickListener(this)
        oneButton?.setOnClickListener(this)
        twoButton?.setOnClickListener(this)
        threeButton?.setOnClickListener(this)
        fourButton?.setOnClickListener(this)
        fiveButton?.setOnClickListener(this)
        sixButton?.setOnClickListener(this)
        sevenButton?.setOnClickListener(this)
        eightButton?.setOnClickListener(this)
        nineButton?.setOnClickListener(this)
        backSpaceButton?.setOnClickListener(this)
        backIcon?.setOnClickListener(this)

        val prefsManager = PrefsManager.getInstance()!!
        // Chooses the prompt with the same empty-PIN test that handlePinInput uses to choose its
        // branch.
        if (TextUtils.isEmpty(prefsManager.getString("QUICKSAVE-SCREEN-PIN")))
            screenLockText?.text = getString(R.string.create_a_four_digit_passcode)
        else
            screenLockText?.text = getString(R.string.enter_passcode)
    }

    override fun onResume() {
        super.onResume()
        val prefsManager = PrefsManager.getInstance()!!
        // Runs on every resume, so a theme change made on another screen shows when the user
        // returns. true is passed as the fallback when the preference is absent.
        if (prefsManager.getBooleanOr("IS_DARK_MODE_ON", true)) {
            rootLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.darkBg))
            screenLockText?.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else {
            rootLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            screenLockText?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
