/*
 * Lets the user choose the app's colour palette, either a preset from Constants.THEMES through the
 * adapter callback or a custom palette built from four colour cards edited in a picker dialog.
 * onCreate loads the four colour fields and selectedIndex from PrefManager. After that,
 * applyUpdatedColors is the only method that rewrites them: it saves selectedTheme, reloads the
 * fields from preferences, recolours the screen and refreshes the widget. Every choice path sets
 * selectedTheme and selectedIndex first, then calls applyUpdatedColors and then
 * updateNotification. An index of -1 marks the custom palette throughout.
 */
package com.zaldaria.pomotimer.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zaldaria.pomotimer.adapter.ThemesAdapter
import com.zaldaria.pomotimer.databinding.ActivityMyThemeBinding
import com.zaldaria.pomotimer.databinding.DialogChoosecolorBinding
import com.zaldaria.pomotimer.model.AppThemeColors
import com.zaldaria.pomotimer.utils.Constants
import com.zaldaria.pomotimer.utils.PrefManager
import com.zaldaria.pomotimer.widget.PomodoroWidget
import com.zaldaria.pomotimer.widget.WidgetData

class MyThemeActivity : AppCompatActivity(), ThemesAdapter.OnThemeSelect {

    /**
     * Holds the palette that applyUpdatedColors saves; every branch of onCreate assigns it before
     * any click can read it.
     */
    private lateinit var selectedTheme: AppThemeColors
    private lateinit var prefManager: PrefManager
    private lateinit var mAdapter: ThemesAdapter
    private lateinit var binding: ActivityMyThemeBinding

    /**
     * Read only once in onCreate, so a change to the notification setting made while this screen
     * is open has no effect here.
     */
    private var isNotificationsEnabled = false
    /**
     * Index into Constants.THEMES, or -1 when the custom palette from the four colour cards is
     * active.
     */
    private var selectedIndex = 0

    /**
     * Colour ints currently applied to this screen; the -1 start value is replaced from
     * preferences in onCreate.
     */
    private var BG_COLOR = -1
    private var TEXT_COLOR = -1
    private var CARD_COLOR = -1
    private var APP_COLOR = -1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyThemeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        prefManager = PrefManager(this)
        isNotificationsEnabled = prefManager.isNotificationsEnabled
        selectedIndex = prefManager.selectedTheme


        BG_COLOR = prefManager.backgroundColor
        APP_COLOR = prefManager.appColor
        TEXT_COLOR = prefManager.textColor
        CARD_COLOR = prefManager.cardColor

        // A saved preset takes its title from Constants.THEMES but its colours from the saved
        // preference values, not from the preset entry itself.
        if (selectedIndex != -1) {
            selectedTheme = AppThemeColors(
                Constants.THEMES[selectedIndex].title,
                BG_COLOR,
                APP_COLOR,
                TEXT_COLOR,
                CARD_COLOR
            )
        } else {
            // When the custom palette is saved, the marker and switch start out selected, and the
            // visible marker is what lets the colour cards below open the picker.
            binding.imgSelected.visibility = View.VISIBLE
            binding.sbSelected.isChecked = true
            selectedTheme = AppThemeColors("", BG_COLOR, APP_COLOR, TEXT_COLOR, CARD_COLOR)
        }

        // Must run after the colour fields are loaded; for the custom palette it also paints the
        // four cards, whose colours later feed any custom theme.
        setColors()

        mAdapter = ThemesAdapter(Constants.THEMES, this, prefManager.selectedTheme, prefManager.isPremium)

        mAdapter.setOnThemeSelect(this)
        binding.themesRecycler.adapter = mAdapter

        binding.btnBack.setOnClickListener { finish() }

        // Without premium the lock overlay stays visible, and tapping it opens PremiumActivity.
        if (prefManager.isPremium) binding.lockView.visibility = View.GONE

        binding.lockView.setOnClickListener {
            startActivity(Intent(this, PremiumActivity::class.java))
        }

        // Switching to custom clears the adapter's highlight and builds the palette from whatever
        // colours the four cards show right now.
        binding.viewButton.setOnClickListener {
            mAdapter.resetSelection()
            selectedIndex = -1
            selectedTheme = AppThemeColors(
                "",
                binding.cdBackgroundColor.cardBackgroundColor.defaultColor,
                binding.cdAppColor.cardBackgroundColor.defaultColor,
                binding.cdTextColor.cardBackgroundColor.defaultColor,
                binding.cdCardColor.cardBackgroundColor.defaultColor
            )

            if (binding.imgSelected.visibility != View.VISIBLE) {
                binding.imgSelected.visibility = View.VISIBLE
                binding.sbSelected.isChecked = true
            }

            applyUpdatedColors()
            updateNotification()
        }

        // Each card opens the picker only while the custom marker is visible; the number 0 to 3
        // tells the dialog which card to recolour.
        binding.cdBackgroundColor.setOnClickListener {
            if (binding.imgSelected.visibility == View.VISIBLE) showColorPickerDialog(0)
        }

        binding.cdAppColor.setOnClickListener {
            if (binding.imgSelected.visibility == View.VISIBLE) showColorPickerDialog(1)
        }

        binding.cdTextColor.setOnClickListener {
            if (binding.imgSelected.visibility == View.VISIBLE) showColorPickerDialog(2)
        }

        binding.cdCardColor.setOnClickListener {
            if (binding.imgSelected.visibility == View.VISIBLE) showColorPickerDialog(3)
        }

    }

    /**
     * Applies the loaded colours once at start-up. The switch gets six colours so that both its on
     * and off states stand out against the background.
     */
    private fun setColors() {
        window.statusBarColor = BG_COLOR
        binding.rootView.setBackgroundColor(BG_COLOR)

        binding.imgBack.setColorFilter(TEXT_COLOR)
        binding.iconLock.setColorFilter(APP_COLOR)
        binding.title.setTextColor(TEXT_COLOR)
        binding.txtTitle.setTextColor(TEXT_COLOR)
        binding.txtBgColor.setTextColor(TEXT_COLOR)
        binding.txtAppColor.setTextColor(TEXT_COLOR)
        binding.txtCardColor.setTextColor(TEXT_COLOR)
        binding.txtTextColor.setTextColor(TEXT_COLOR)


        binding.sbSelected.backgroundColorOnSwitchOff = TEXT_COLOR
        binding.sbSelected.thumbColorOnSwitchOn = BG_COLOR
        binding.sbSelected.strokeColorOnSwitchOff = TEXT_COLOR
        binding.sbSelected.backgroundColorOnSwitchOn = APP_COLOR
        binding.sbSelected.thumbColorOnSwitchOff = BG_COLOR
        binding.sbSelected.strokeColorOnSwitchOn = APP_COLOR

        // Cards are painted only for the custom palette, and applyUpdatedColors never repaints
        // them, so after a preset is picked they keep their earlier colours.
        if (selectedIndex == -1) {
            binding.cdBackgroundColor.setCardBackgroundColor(BG_COLOR)
            binding.cdAppColor.setCardBackgroundColor(APP_COLOR)
            binding.cdTextColor.setCardBackgroundColor(TEXT_COLOR)
            binding.cdCardColor.setCardBackgroundColor(CARD_COLOR)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun applyUpdatedColors() {
        // Saves first and then reads the four fields back from preferences, so the screen shows
        // exactly what was stored.
        prefManager.textColor = selectedTheme.textColor
        prefManager.backgroundColor = selectedTheme.backgroundColor
        prefManager.cardColor = selectedTheme.cardColor
        prefManager.appColor = selectedTheme.appColor
        // Storing -1 here makes the next onCreate open in custom mode with the cards painted.
        prefManager.selectedTheme = selectedIndex

        BG_COLOR = prefManager.backgroundColor
        APP_COLOR = prefManager.appColor
        TEXT_COLOR = prefManager.textColor
        CARD_COLOR = prefManager.cardColor

        window.statusBarColor = BG_COLOR
        binding.rootView.setBackgroundColor(BG_COLOR)
        binding.imgBack.setColorFilter(TEXT_COLOR)
        binding.iconLock.setColorFilter(APP_COLOR)
        binding.title.setTextColor(TEXT_COLOR)
        binding.txtTitle.setTextColor(TEXT_COLOR)
        binding.txtBgColor.setTextColor(TEXT_COLOR)
        binding.txtAppColor.setTextColor(TEXT_COLOR)
        binding.txtCardColor.setTextColor(TEXT_COLOR)
        binding.txtTextColor.setTextColor(TEXT_COLOR)


        binding.sbSelected.backgroundColorOnSwitchOff = TEXT_COLOR
        binding.sbSelected.thumbColorOnSwitchOn = BG_COLOR
        binding.sbSelected.strokeColorOnSwitchOff = TEXT_COLOR
        binding.sbSelected.backgroundColorOnSwitchOn = APP_COLOR
        binding.sbSelected.thumbColorOnSwitchOff = BG_COLOR
        binding.sbSelected.strokeColorOnSwitchOn = APP_COLOR

        // Rebinds every adapter row so the list picks up the new colours and selection; the widget
        // flag is set before updateWidget is called.
        mAdapter.notifyDataSetChanged()
        WidgetData.changeTheme = true
        PomodoroWidget().updateWidget(this)

    }

    /**
     * Builds a new dialog on each call. A pos outside 0 to 3 recolours no card, but confirming
     * still applies and saves the palette.
     */
    private fun showColorPickerDialog(pos: Int) {
        val dialogBinding = DialogChoosecolorBinding.inflate(LayoutInflater.from(this))
        val dialog = Dialog(this)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.colorPickerView.setHueSliderView(dialogBinding.hueSlider)
        dialog.show()

        dialogBinding.btnOk.setOnClickListener {
            when (pos) {
                0 -> binding.cdBackgroundColor.setCardBackgroundColor(dialogBinding.colorPickerView.color)
                1 -> binding.cdAppColor.setCardBackgroundColor(dialogBinding.colorPickerView.color)
                2 -> binding.cdTextColor.setCardBackgroundColor(dialogBinding.colorPickerView.color)
                3 -> binding.cdCardColor.setCardBackgroundColor(dialogBinding.colorPickerView.color)
            }

            // Any confirmed pick switches to the custom palette built from all four cards. For
            // example, editing only the text card combines the new text colour with the three
            // unchanged cards.
            selectedIndex = -1
            selectedTheme = AppThemeColors(
                "",
                binding.cdBackgroundColor.cardBackgroundColor.defaultColor,
                binding.cdAppColor.cardBackgroundColor.defaultColor,
                binding.cdTextColor.cardBackgroundColor.defaultColor,
                binding.cdCardColor.cardBackgroundColor.defaultColor
            )
            applyUpdatedColors()
            updateNotification()
            // Dismissed only after the colours are saved and applied; Cancel closes the dialog
            // without changing anything.
            dialog.dismiss()
        }

        dialogBinding.btnCancel.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Adapter callback for a preset row; pos becomes the saved index. Hiding the marker and
     * unchecking the switch also stops the colour cards from opening the picker until custom is
     * chosen again.
     */
    override fun onThemeSelect(theme: AppThemeColors, pos: Int) {
        selectedTheme = theme
        selectedIndex = pos

        if (binding.imgSelected.visibility == View.VISIBLE) {
            binding.imgSelected.visibility = View.GONE
            binding.sbSelected.isChecked = false
        }

        applyUpdatedColors()
        updateNotification()
    }

    /**
     * Sends a broadcast with an extra asking for recoloured notifications; nothing is sent if
     * notifications were off when onCreate ran.
     */
    private fun updateNotification() {
        if (isNotificationsEnabled) {
            val intent = Intent("com.zaldaria.pomotimer.ACTION_CLICKED")
            intent.putExtra("shouldChangeColors", true)
            sendBroadcast(intent)
        }
    }

}
