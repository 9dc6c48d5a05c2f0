/*
 * Shows the completion screen in the saved theme, taking its app, background and text colors from
 * PrefManager. onCreate must read those colors before changeThemeColors applies them to the views.
 * The back button and the home button both just finish the activity.
 */
package com.zaldaria.pomotimer.activity

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zaldaria.pomotimer.databinding.ActivityTimeCompletionBinding
import com.zaldaria.pomotimer.utils.PrefManager

class TimeCompletionActivity : AppCompatActivity() {

    private var BG_COLOR = Color.WHITE
    private var APP_COLOR = Color.WHITE
    private var TEXT_COLOR = Color.WHITE

    private lateinit var binding: ActivityTimeCompletionBinding
    private lateinit var prefManager: PrefManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTimeCompletionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        prefManager = PrefManager(this)
        APP_COLOR = prefManager.appColor
        BG_COLOR = prefManager.backgroundColor
        TEXT_COLOR = prefManager.textColor
        changeThemeColors()
        setListener()
    }

    private fun changeThemeColors() {
        window.statusBarColor = BG_COLOR
        binding.rootView.setBackgroundColor(BG_COLOR)
        binding.imgBack.setColorFilter(APP_COLOR)
        binding.txt1.setTextColor(APP_COLOR)
        binding.txt2.setTextColor(APP_COLOR)
        binding.txt3.setTextColor(TEXT_COLOR)
        // As on the premium screen, the home button shows background-colored text on an app-color
        // tint.
        binding.btnHome.setTextColor(BG_COLOR)
        binding.btnHome.backgroundTintList = ColorStateList.valueOf(APP_COLOR)
    }

    private fun setListener() {
        // Neither button starts another screen; both return to whatever activity lies below on the
        // back stack.
        binding.btnBack.setOnClickListener { finish() }
        binding.btnHome.setOnClickListener { finish() }
    }
}
