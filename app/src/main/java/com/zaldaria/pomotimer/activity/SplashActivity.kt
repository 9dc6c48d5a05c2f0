/*
 * Shows a themed splash, checks Google Play for an immediate app update and then opens
 * MainActivity. On first use, when no background color has been stored, onCreate saves the first
 * built-in theme to PrefManager. initAppUpdate fetches update info. If an immediate update can
 * run, requestUpdate starts it through activityResultLauncher; otherwise, or if the check fails,
 * MainActivity opens after 1.5 seconds. Any non-OK result from the update flow starts the flow
 * again, so MainActivity is reached only after a completed update or when no update is required.
 */
package com.zaldaria.pomotimer.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.zaldaria.pomotimer.databinding.ActivitySplashBinding
import com.zaldaria.pomotimer.utils.Constants
import com.zaldaria.pomotimer.utils.PrefManager

class SplashActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySplashBinding
    private lateinit var prefManager: PrefManager

    private var appUpdateInfo: AppUpdateInfo? = null
    private var appUpdateManager: AppUpdateManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        prefManager = PrefManager(this)

        var bgColor = prefManager.backgroundColor
        // A stored value of -1 triggers seeding all four colors and the theme index from
        // THEMES[0], and this launch uses that theme's background right away.
        if (bgColor == -1) {
            prefManager.textColor = Constants.THEMES[0].textColor
            prefManager.appColor = Constants.THEMES[0].appColor
            prefManager.backgroundColor = Constants.THEMES[0].backgroundColor
            prefManager.cardColor = Constants.THEMES[0].cardColor
            prefManager.selectedTheme = 0
            bgColor = Constants.THEMES[0].backgroundColor
        }

        window.statusBarColor = bgColor
        binding.parent.setBackgroundColor(bgColor)

        initAppUpdate()
    }

    private fun initAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { info ->
            this.appUpdateInfo = info
            // Both a newly available update and one already in progress that the developer
            // triggered resume through the immediate flow, but only if the immediate update type
            // is allowed.
            if ((info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE ||
                        info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) &&
                info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                requestUpdate()
            } else {
                // Keeps the splash visible for 1.5 seconds before opening MainActivity and
                // removing the splash from the back stack.
                Handler().postDelayed({
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }, 1500L)
            }
        }.addOnFailureListener {
            // A failed update check does not block startup; it takes the same delayed path to
            // MainActivity.
            Handler().postDelayed({
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }, 1500L)
        }
    }

    private fun requestUpdate() {
        val manager = appUpdateManager
        val info = appUpdateInfo
        if (manager != null && info != null) {
            manager.startUpdateFlowForResult(
                info,
                activityResultLauncher,
                AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
            )
        } else {
            // If the manager or the cached info is not available, the check runs again from
            // scratch and may call back here.
            initAppUpdate()
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts,
     * which registerForActivityResult requires.
     */
    private val activityResultLauncher: ActivityResultLauncher<IntentSenderRequest> = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode != RESULT_OK) {
            requestUpdate()
        } else {
            Handler().postDelayed({
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }, 0L)
        }
    }
}
