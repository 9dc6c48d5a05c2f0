/*
 * Shows the settings screen and paints it in colors read from PrefManager. The four color fields
 * cache the colors last painted: onViewCreated seeds them and paints once, and onResume repaints
 * only when a stored color differs from its cache. The notification switch writes its state back
 * to preferences and, when turned off, sends a broadcast. The other rows open the theme and timer
 * activities or a URL in an outside app. In landscape, a tap on the screen shows or hides the
 * bottom navigation.
 */
package com.zaldaria.pomotimer.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.zaldaria.pomotimer.R
import com.zaldaria.pomotimer.activity.CustomizeTimerActivity
import com.zaldaria.pomotimer.activity.MainActivity
import com.zaldaria.pomotimer.activity.MyThemeActivity
import com.zaldaria.pomotimer.databinding.FragmentSettingsBinding
import com.zaldaria.pomotimer.utils.PrefManager

class SettingsFragment : Fragment() {
    private lateinit var binding: FragmentSettingsBinding
    private lateinit var prefManager: PrefManager

    /**
     * Each field holds -1 until onViewCreated loads the stored color, and then holds the color
     * last applied to the views.
     */
    private var CARD_COLOR = -1
    private var TEXT_COLOR = -1
    private var BG_COLOR = -1
    private var APP_COLOR = -1

    override fun onResume() {
        super.onResume()
        // onViewCreated normally sets prefManager first, so this guard only builds one when
        // onResume finds it unset.
        if (!this::prefManager.isInitialized)
            prefManager = PrefManager(requireContext())

        val cardColor = prefManager.cardColor
        val textColor = prefManager.textColor
        val bgColor = prefManager.backgroundColor
        val appColor = prefManager.appColor

        // Any single change, such as a new app color picked in MyThemeActivity, repaints every
        // themed view; if all four match, nothing is redrawn.
        if (cardColor != CARD_COLOR || textColor != TEXT_COLOR || bgColor != BG_COLOR || appColor != APP_COLOR){
            CARD_COLOR = cardColor
            TEXT_COLOR = textColor
            BG_COLOR = bgColor
            APP_COLOR = appColor
            changeThemeColors()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In landscape, a tap toggles the bottom navigation
        view.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP)
                if (!MainActivity.isPortrait) {
                    if (MainActivity.isBottomNavVisible()) {
                        MainActivity.hideBottomNav()
                    } else {
                        MainActivity.showBottomNav()
                    }
                }
            true
        }

        // The cache is filled before the first paint. Because onViewCreated runs before onResume,
        // the first onResume finds equal values and skips a second repaint.
        prefManager = PrefManager(requireContext())
        CARD_COLOR = prefManager.cardColor
        TEXT_COLOR = prefManager.textColor
        BG_COLOR = prefManager.backgroundColor
        APP_COLOR = prefManager.appColor
        // The switch is restored before setListener attaches its listener, so this restore does
        // not rewrite the preference or send the broadcast.
        binding.enableNotifications.setChecked(prefManager.isNotificationsEnabled)

        changeThemeColors()
        setListener()
    }

    private fun setListener() {
        binding.enableNotifications.addOnStatusChangedListener {
            if (!this::prefManager.isInitialized)
                prefManager = PrefManager(requireContext())
            prefManager.isNotificationsEnabled = it

            // Tell the app that notifications were turned off
            if (!it) {
                // Only turning notifications off sends this broadcast with nDisabled set to true;
                // turning them on just saves the preference.
                val intent = Intent("com.zaldaria.pomotimer.ACTION_CLICKED")
                intent.putExtra("nDisabled", true)
                requireActivity().sendBroadcast(intent)
            }
        }
        binding.layoutAppTheme.setOnClickListener {
            val intent = Intent(requireContext(), MyThemeActivity::class.java)
            startActivity(intent)
        }
        binding.cdContactUs.setOnClickListener {
            val url = requireContext().getString(R.string.contact_us_url)
            openUrl(url)
        }
        binding.cdPrivacyPolicy.setOnClickListener {
            val url = requireContext().getString(R.string.privacy_policy_url)
            openUrl(url)
        }
        binding.layoutCustomizeTimer.setOnClickListener {
            val intent = Intent(requireContext(), CustomizeTimerActivity::class.java)
            startActivity(intent)
        }
    }

    private fun openUrl(url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            // A null resolveActivity means no installed app handles the URI, so a toast is shown
            // instead of launching. Exceptions thrown while launching get the same toast.
            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(intent)
            } else
                Toast.makeText(requireContext(), "No app found to open url!", Toast.LENGTH_SHORT)
                    .show()
        } catch (error: Exception) {
            Toast.makeText(requireContext(), "No App found to open url!", Toast.LENGTH_SHORT).show()
        }
    }

    private fun changeThemeColors() {
        binding.apply {
            img1.setColorFilter(TEXT_COLOR)
            img2.setColorFilter(TEXT_COLOR)
            txt1.setTextColor(TEXT_COLOR)
            txt2.setTextColor(TEXT_COLOR)
            txt3.setTextColor(TEXT_COLOR)
            txt4.setTextColor(TEXT_COLOR)
            txt5.setTextColor(TEXT_COLOR)
            txt6.setTextColor(TEXT_COLOR)
            txtN.setTextColor(TEXT_COLOR)
            layoutCustomizeTimer.setCardBackgroundColor(CARD_COLOR)
            layoutAppTheme.setCardBackgroundColor(CARD_COLOR)
            cdContactUs.setCardBackgroundColor(CARD_COLOR)
            cdPrivacyPolicy.setCardBackgroundColor(CARD_COLOR)
            cdNotifications.setCardBackgroundColor(CARD_COLOR)
            // When off, the switch uses the text color for its track and stroke; when on, it uses
            // the app color. The thumb takes the background color in both states.
            enableNotifications.setBackgroundColorOnSwitchOff(TEXT_COLOR)
            enableNotifications.setThumbColorOnSwitchOn(BG_COLOR)
            enableNotifications.setStrokeColorOnSwitchOff(TEXT_COLOR)
            enableNotifications.setBackgroundColorOnSwitchOn(APP_COLOR)
            enableNotifications.setThumbColorOnSwitchOff(BG_COLOR)
            enableNotifications.setStrokeColorOnSwitchOn(APP_COLOR)
        }
    }
}
