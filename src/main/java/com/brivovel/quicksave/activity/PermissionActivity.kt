/*
 * Shows a single button and turns the permission result into navigation. A grant opens
 * HomeActivity, carrying this activity's extras, while anything else opens the app's system
 * settings page. Both paths finish this activity.
 */
package com.brivovel.quicksave.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton

import instagram.photo.video.downloader.R

import app.listeners.RequestStoragePermissionClickListener
import app.listeners.StartupActivity

class PermissionActivity : StartupActivity() {

    var allowPermissionButton: AppCompatButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission)
        allowPermissionButton = findViewById(R.id.btnAllowPermission)
        allowPermissionButton?.setOnClickListener(RequestStoragePermissionClickListener(this))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Ignores requestCode and reads only the first result, so an empty array, as when the
        // request is interrupted, counts as denied.
        if (grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(Intent(this@PermissionActivity, HomeActivity::class.java).putExtras(intent))
            finish()
        } else
        {
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts(
                    "package", packageName, null
                )
            )
            // NEW_TASK opens the settings screen in a task of its own, apart from this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show()
            finish()
        }
    }
}
