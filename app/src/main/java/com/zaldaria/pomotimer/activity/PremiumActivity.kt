package com.zaldaria.pomotimer.activity

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zaldaria.pomotimer.databinding.ActivityPremiumBinding
import com.zaldaria.pomotimer.utils.PrefManager

class PremiumActivity : AppCompatActivity() {

    private var BG_COLOR = Color.WHITE
    private var APP_COLOR = Color.WHITE
    private var CARD_COLOR = Color.WHITE
    private var TEXT_COLOR = Color.WHITE

    private val sList = arrayListOf("sub_weekly", "sub_monthly", "sub_yearly")
    private lateinit var binding: ActivityPremiumBinding
    private lateinit var prefManager: PrefManager
    private var readyToPurchase = false
    private var selectedIndex = 0

    companion object {
        var selectedSubId = "sub_weekly"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)

        prefManager = PrefManager(this)
        setColors()

        val subscription = prefManager.selectedSubscription
        if (subscription.isNotEmpty() && sList.contains(subscription)) {
            selectedIndex = sList.indexOf(subscription)
            selectedSubId = subscription
        }

        binding.btnClose.setOnClickListener { onBackPressed() }

        binding.btnBuyNow.setOnClickListener {

        }
    }

    private fun setColors() {
        BG_COLOR = prefManager.backgroundColor
        CARD_COLOR = prefManager.cardColor
        APP_COLOR = prefManager.appColor
        TEXT_COLOR = prefManager.textColor
        window.statusBarColor = BG_COLOR
        binding.rootView.setBackgroundColor(BG_COLOR)
        binding.btnClose.setColorFilter(TEXT_COLOR)
        binding.icon1.setColorFilter(TEXT_COLOR)
        binding.icon2.setColorFilter(TEXT_COLOR)
        binding.icon3.setColorFilter(TEXT_COLOR)
        binding.icon4.setColorFilter(TEXT_COLOR)
        binding.icon5.setColorFilter(TEXT_COLOR)
        binding.icon6.setColorFilter(TEXT_COLOR)
        binding.title.setTextColor(TEXT_COLOR)
        binding.desc.setTextColor(TEXT_COLOR)
        binding.txt1.setTextColor(TEXT_COLOR)
        binding.txt2.setTextColor(TEXT_COLOR)
        binding.txt3.setTextColor(TEXT_COLOR)
        binding.txt4.setTextColor(TEXT_COLOR)
        binding.txt5.setTextColor(TEXT_COLOR)
        binding.txt6.setTextColor(TEXT_COLOR)
        binding.btnBuyNow.setTextColor(BG_COLOR)
        binding.btnBuyNow.backgroundTintList = ColorStateList.valueOf(APP_COLOR)
    }
}
