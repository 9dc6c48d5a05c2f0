/*
 * Presents a settings screen where the user picks an alarm sound, the number of intervals, and
 * focus, short-break and long-break lengths from horizontal pickers, plus two auto-start switches.
 * onCreate creates prefManager, applies the stored theme colors and restores the switches. It then
 * calls initiate(), which reads the saved values into labels and scroll positions, and
 * setListener(), which wires the clicks. Each picker's item-changed listener writes its choice
 * straight to PrefManager; the timer pickers also flag WidgetData and refresh the home-screen
 * widget. The expandable rows and both switch cards check the premium flag on every click and open
 * PremiumActivity when it is off. A single MediaPlayer field holds the sound preview; it is
 * replaced on each sound change and released in onDestroy.
 */
package com.zaldaria.pomotimer.activity

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zaldaria.pomotimer.adapter.AlarmSoundAdapter
import com.zaldaria.pomotimer.adapter.TimeSelectorAdapter
import com.zaldaria.pomotimer.databinding.ActivityCustomizeTimerBinding
import com.zaldaria.pomotimer.utils.Constants
import com.zaldaria.pomotimer.utils.DiscreteScrollViewOptions
import com.zaldaria.pomotimer.utils.PrefManager
import com.zaldaria.pomotimer.widget.PomodoroWidget
import com.zaldaria.pomotimer.widget.WidgetData
import com.yarolegovich.discretescrollview.DSVOrientation
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.ScaleTransformer

class CustomizeTimerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCustomizeTimerBinding
    /**
     * Created in onCreate before setColors(), initiate() or any listener runs, and every setting
     * on this screen is read or written through it; the premium checks build their own PrefManager
     * on each call instead.
     */
    private lateinit var prefManager: PrefManager

    /**
     * Null until the first sound change; the alarm listener releases the old player before
     * replacing it, and onDestroy releases whichever one remains.
     */
    private var mediaPlayer: MediaPlayer? = null

    private lateinit var mIntervalSelectorAdapter: TimeSelectorAdapter
    /**
     * Shared by the focus, short-break and long-break pickers, which all show
     * Constants.TIME_SELECT_LIST; each view still keeps its own scroll position and listener.
     */
    private lateinit var mTimeSelectorAdapter: TimeSelectorAdapter
    private lateinit var mAlarmSoundsAdapter: AlarmSoundAdapter

    /**
     * Copied from prefs once in initiate() to set the starting label and scroll position; the
     * listener writes new choices to prefManager, not here, so after a scroll this field no longer
     * matches the stored value.
     */
    private var soundPosition = 0

    /**
     * These four defaults are overwritten from prefs in initiate() before any use and, like
     * soundPosition, are never updated by the listeners.
     */
    private var TOTAL_INTERVALS = 4
    private var WORK_TIME_INTERVAL = 25
    private var SHORT_BREAK_INTERVAL = 5
    private var LONG_BREAK_INTERVAL = 15

    /**
     * -1 is 0xFFFFFFFF, opaque white as an ARGB color. It only applies until setColors() replaces
     * it with the stored theme.
     */
    private var BG_COLOR = -1
    /**
     * Used only for the switches' on-state fill and stroke.
     */
    private var APP_COLOR = -1
    private var CARD_COLOR = -1
    private var TEXT_COLOR = -1


    /**
     * Stops and releases any preview before it starts a new one, so scrolling through sounds
     * never plays two at once.
     */
    private val alarmSoundChangeListener =
        DiscreteScrollView.OnItemChangedListener<AlarmSoundAdapter.ViewHolder> { _, position ->
            binding.txtAlarmSound.text = Constants.ALARM_SOUNDS[position].name
            // The index is stored rather than the sound itself, so initiate() can pass it straight
            // to ALARM_SOUNDS and scrollToPosition on the next visit.
            prefManager.soundPosition = position
            mediaPlayer?.let {
                if (it.isPlaying) {
                    it.stop()
                }
                it.release()
            }
            mediaPlayer = MediaPlayer.create(this, Constants.ALARM_SOUNDS[position].sound).also {
                it.isLooping = false
                it.start()
            }
        }

    private val totalIntervalChangeListener =
        DiscreteScrollView.OnItemChangedListener<TimeSelectorAdapter.ViewHolder> { _, position ->
            binding.txtTotalIntervals.text = Constants.INTERVAL_SELECT_LIST[position].toString()
            // Stored as the list value, not the index; initiate() later scrolls to value minus 1,
            // so this round trip lands on the same item only when INTERVAL_SELECT_LIST holds
            // consecutive numbers starting at 1.
            prefManager.totalIntervals = Constants.INTERVAL_SELECT_LIST[position]
            // The flag is raised before updateWidget is called, so it is already set when the
            // refresh runs; a new PomodoroWidget instance is created just to push that refresh
            // with this activity as context.
            WidgetData.setToDefault = true
            PomodoroWidget().updateWidget(this)
        }

    private val focusTimeChangeListener =
        DiscreteScrollView.OnItemChangedListener<TimeSelectorAdapter.ViewHolder> { _, position ->
            binding.txtFocusTime.text = (Constants.TIME_SELECT_LIST[position].toString()+" min")
            // Minutes are stored as Long and read back with toInt() in initiate(); picking 30
            // stores 30L, shows "30 min" and reopens this picker at index 29.
            prefManager.workTime = Constants.TIME_SELECT_LIST[position].toLong()
            WidgetData.setToDefault = true
            PomodoroWidget().updateWidget(this)
        }

    private val shortBreakChangeListener =
        DiscreteScrollView.OnItemChangedListener<TimeSelectorAdapter.ViewHolder> { _, position ->
            binding.txtShortBreak.text = (Constants.TIME_SELECT_LIST[position].toString()+" min")
            // Same store, flag and refresh order as the focus listener, writing shortBreakTime
            // instead; the long-break listener below does the same for longBreakTime.
            prefManager.shortBreakTime = Constants.TIME_SELECT_LIST[position].toLong()
            WidgetData.setToDefault = true
            PomodoroWidget().updateWidget(this)
        }

    private val longBreakChangeListener =
        DiscreteScrollView.OnItemChangedListener<TimeSelectorAdapter.ViewHolder> { _, position ->
            binding.txtLongBreak.text = (Constants.TIME_SELECT_LIST[position].toString()+" min")
            prefManager.longBreakTime = Constants.TIME_SELECT_LIST[position].toLong()
            WidgetData.setToDefault = true
            PomodoroWidget().updateWidget(this)
        }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so returning from PremiumActivity after unlocking shows the two
        // switches without recreating the screen; nothing here hides them again.
        if(PrefManager(this).isPremium){
            binding.autoStartBreak.visibility = View.VISIBLE
            binding.autoStartPomodoro.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the player from the last sound change is left here, because each earlier one was
        // released by the listener when it was replaced.
        mediaPlayer?.release()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomizeTimerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefManager = PrefManager(this)

        // Has to come after prefManager is assigned because it reads all four colors from it;
        // reading the lateinit field earlier would throw.
        setColors()

        // The switches are restored here, before setListener() adds their status listeners, so no
        // listener is attached while their stored state is applied.
        binding.autoStartBreak.isChecked = prefManager.autoStartSb

        binding.autoStartPomodoro.isChecked = prefManager.autoStartPd

        // initiate() comes before setListener(), so the pickers are filled and scrolled to their
        // stored values before the rows that expand them become clickable.
        initiate()
        setListener()

    }

    private fun setColors() {

        BG_COLOR = prefManager.backgroundColor
        CARD_COLOR = prefManager.cardColor
        APP_COLOR = prefManager.appColor
        TEXT_COLOR = prefManager.textColor

        // The status bar takes the same color as rootView.
        window.statusBarColor = BG_COLOR

        binding.rootView.setBackgroundColor(BG_COLOR)

        binding.imgBack.setColorFilter(TEXT_COLOR)

        binding.img1.setColorFilter(TEXT_COLOR)
        binding.img2.setColorFilter(TEXT_COLOR)
        binding.img3.setColorFilter(TEXT_COLOR)
        binding.img4.setColorFilter(TEXT_COLOR)
        binding.img5.setColorFilter(TEXT_COLOR)

        binding.asArrowDown.setColorFilter(TEXT_COLOR)
        binding.asArrowUp.setColorFilter(TEXT_COLOR)
        binding.tiArrowDown.setColorFilter(TEXT_COLOR)
        binding.tiArrowUp.setColorFilter(TEXT_COLOR)
        binding.focusArrowUp.setColorFilter(TEXT_COLOR)
        binding.focusArrowDown.setColorFilter(TEXT_COLOR)
        binding.shortBreakArrowUp.setColorFilter(TEXT_COLOR)
        binding.shortBreakArrowDown.setColorFilter(TEXT_COLOR)
        binding.longBreakArrowUp.setColorFilter(TEXT_COLOR)
        binding.longBreakArrowDown.setColorFilter(TEXT_COLOR)

        binding.view1.setBackgroundColor(TEXT_COLOR)
        binding.view2.setBackgroundColor(TEXT_COLOR)
        binding.view3.setBackgroundColor(TEXT_COLOR)
        binding.view4.setBackgroundColor(TEXT_COLOR)
        binding.view5.setBackgroundColor(TEXT_COLOR)

        binding.txt1.setTextColor(TEXT_COLOR)
        binding.txt2.setTextColor(TEXT_COLOR)
        binding.txt3.setTextColor(TEXT_COLOR)
        binding.txt4.setTextColor(TEXT_COLOR)
        binding.txt5.setTextColor(TEXT_COLOR)
        binding.txt6.setTextColor(TEXT_COLOR)
        binding.txt7.setTextColor(TEXT_COLOR)
        binding.txt8.setTextColor(TEXT_COLOR)
        binding.txtAlarmSound.setTextColor(TEXT_COLOR)
        binding.txtTotalIntervals.setTextColor(TEXT_COLOR)
        binding.txtFocusTime.setTextColor(TEXT_COLOR)
        binding.txtShortBreak.setTextColor(TEXT_COLOR)
        binding.txtLongBreak.setTextColor(TEXT_COLOR)

        // In both switches the on state uses APP_COLOR for fill and stroke, the off state uses
        // TEXT_COLOR, and the thumb takes BG_COLOR either way.
        binding.autoStartBreak.setBackgroundColorOnSwitchOff(TEXT_COLOR)
        binding.autoStartBreak.setThumbColorOnSwitchOn(BG_COLOR)
        binding.autoStartBreak.setStrokeColorOnSwitchOff(TEXT_COLOR)
        binding.autoStartBreak.setBackgroundColorOnSwitchOn(APP_COLOR)
        binding.autoStartBreak.setThumbColorOnSwitchOff(BG_COLOR)
        binding.autoStartBreak.setStrokeColorOnSwitchOn(APP_COLOR)

        binding.autoStartPomodoro.setBackgroundColorOnSwitchOff(TEXT_COLOR)
        binding.autoStartPomodoro.setThumbColorOnSwitchOn(BG_COLOR)
        binding.autoStartPomodoro.setStrokeColorOnSwitchOff(TEXT_COLOR)
        binding.autoStartPomodoro.setBackgroundColorOnSwitchOn(APP_COLOR)
        binding.autoStartPomodoro.setThumbColorOnSwitchOff(BG_COLOR)
        binding.autoStartPomodoro.setStrokeColorOnSwitchOn(APP_COLOR)

        binding.cdASBreak.setCardBackgroundColor(CARD_COLOR)
        binding.cdASPomodoro.setCardBackgroundColor(CARD_COLOR)
        binding.cdAlarmSound.setCardBackgroundColor(CARD_COLOR)
        binding.cdFocusTime.setCardBackgroundColor(CARD_COLOR)
        binding.cdTotalInterval.setCardBackgroundColor(CARD_COLOR)
        binding.cdShortBreak.setCardBackgroundColor(CARD_COLOR)
        binding.cdLongBreak.setCardBackgroundColor(CARD_COLOR)

    }

    private fun setListener() {

        binding.btnBack.setOnClickListener {
            finish()
        }

        // Each toggle is written to prefs at once; nothing is saved when the screen is left.
        binding.autoStartBreak.addOnStatusChangedListener { isChecked ->
            prefManager.autoStartSb = isChecked
        }

        binding.autoStartPomodoro.addOnStatusChangedListener { isChecked ->
            prefManager.autoStartPd = isChecked
        }

        // The up arrow's visibility acts as the expanded flag: when it is GONE the row is
        // collapsed, so a click shows the hidden picker and swaps the arrows, and otherwise it
        // collapses. For non-premium users the row never expands and PremiumActivity opens
        // instead. The four rows below repeat this with their own views.
        binding.alarmSoundsLayout.setOnClickListener {
            if(PrefManager(this).isPremium) {
                if (binding.asArrowUp.visibility == View.GONE) {
                    binding.asArrowDown.visibility = View.GONE
                    binding.asArrowUp.visibility = View.VISIBLE
                    binding.alarmSoundHiddenLayout.visibility = View.VISIBLE
                } else {
                    binding.asArrowDown.visibility = View.VISIBLE
                    binding.asArrowUp.visibility = View.GONE
                    binding.alarmSoundHiddenLayout.visibility = View.GONE
                }
            }else{
                startActivity(Intent(this,PremiumActivity::class.java))
            }
        }
        binding.totalIntervalsLayout.setOnClickListener {
            if(PrefManager(this).isPremium) {
                if (binding.tiArrowUp.visibility == View.GONE) {
                    binding.tiArrowDown.visibility = View.GONE
                    binding.tiArrowUp.visibility = View.VISIBLE
                    binding.totalIntervalsHiddenLayout.visibility = View.VISIBLE
                } else {
                    binding.tiArrowDown.visibility = View.VISIBLE
                    binding.tiArrowUp.visibility = View.GONE
                    binding.totalIntervalsHiddenLayout.visibility = View.GONE
                }
            }else{
                startActivity(Intent(this,PremiumActivity::class.java))
            }
        }
        binding.focusTimeLayout.setOnClickListener {
            if(PrefManager(this).isPremium) {
                if (binding.focusArrowUp.visibility == View.GONE) {
                    binding.focusArrowDown.visibility = View.GONE
                    binding.focusArrowUp.visibility = View.VISIBLE
                    binding.focusTimeHiddenLayout.visibility = View.VISIBLE
                } else {
                    binding.focusArrowDown.visibility = View.VISIBLE
                    binding.focusArrowUp.visibility = View.GONE
                    binding.focusTimeHiddenLayout.visibility = View.GONE
                }
            }else{
                startActivity(Intent(this,PremiumActivity::class.java))
            }
        }
        binding.shortBreakLayout.setOnClickListener {
            if(PrefManager(this).isPremium) {
                if (binding.shortBreakArrowUp.visibility == View.GONE) {
                    binding.shortBreakArrowDown.visibility = View.GONE
                    binding.shortBreakArrowUp.visibility = View.VISIBLE
                    binding.shortBreakHiddenLayout.visibility = View.VISIBLE
                } else {
                    binding.shortBreakArrowDown.visibility = View.VISIBLE
                    binding.shortBreakArrowUp.visibility = View.GONE
                    binding.shortBreakHiddenLayout.visibility = View.GONE
                }
            }else{
                startActivity(Intent(this,PremiumActivity::class.java))
            }
        }
        binding.longBreakLayout.setOnClickListener {
            if(PrefManager(this).isPremium) {
                if (binding.longBreakArrowUp.visibility == View.GONE) {
                    binding.longBreakArrowDown.visibility = View.GONE
                    binding.longBreakArrowUp.visibility = View.VISIBLE
                    binding.longBreakHiddenLayout.visibility = View.VISIBLE
                } else {
                    binding.longBreakArrowDown.visibility = View.VISIBLE
                    binding.longBreakArrowUp.visibility = View.GONE
                    binding.longBreakHiddenLayout.visibility = View.GONE
                }
            }else{
                startActivity(Intent(this,PremiumActivity::class.java))
            }
        }

        // For premium users these card clicks do nothing, so the switch inside handles the change;
        // otherwise the premium screen opens.
        binding.cdASBreak.setOnClickListener {
            if(!PrefManager(this).isPremium){
                startActivity(Intent(this,PremiumActivity::class.java))
            }
        }

        binding.cdASPomodoro.setOnClickListener {
            if(!PrefManager(this).isPremium){
                startActivity(Intent(this,PremiumActivity::class.java))
            }
        }
    }

    private fun initiate() {
        // Values come from prefs on every creation, so the labels and pickers show the last saved
        // choice rather than the field defaults.
        soundPosition = prefManager.soundPosition
        WORK_TIME_INTERVAL = prefManager.workTime.toInt()
        SHORT_BREAK_INTERVAL = prefManager.shortBreakTime.toInt()
        LONG_BREAK_INTERVAL = prefManager.longBreakTime.toInt()
        TOTAL_INTERVALS = prefManager.totalIntervals

        // soundPosition indexes ALARM_SOUNDS directly, so a stored position outside that list
        // would throw here.
        binding.txtAlarmSound.text = Constants.ALARM_SOUNDS[soundPosition].name
        binding.txtTotalIntervals.text = TOTAL_INTERVALS.toString()
        binding.txtFocusTime.text = (WORK_TIME_INTERVAL.toString()+" min")
        binding.txtShortBreak.text = (SHORT_BREAK_INTERVAL.toString()+" min")
        binding.txtLongBreak.text = (LONG_BREAK_INTERVAL.toString()+" min")


        // Interval counts and minute values use the same adapter type but separate lists.
        mIntervalSelectorAdapter = TimeSelectorAdapter(Constants.INTERVAL_SELECT_LIST, this)
        mTimeSelectorAdapter = TimeSelectorAdapter(Constants.TIME_SELECT_LIST, this)
        mAlarmSoundsAdapter = AlarmSoundAdapter(Constants.ALARM_SOUNDS, this)

        binding.alarmSoundsRecycler.apply {
            setOrientation(DSVOrientation.HORIZONTAL)
            // The listener is attached before the adapter and the first scroll, so it is already
            // in place for any item-change report the view makes during setup.
            addOnItemChangedListener(alarmSoundChangeListener)
            adapter = mAlarmSoundsAdapter
            setSlideOnFling(true)
            setSlideOnFlingThreshold(1000)
            setItemTransitionTimeMillis(DiscreteScrollViewOptions.getTransitionTime())
            // With a minimum scale of 0.7, items away from the center shrink down to 70% of their
            // size.
            setItemTransformer(ScaleTransformer.Builder()
                .setMinScale(0.7f)
                .build())
            // The sound picker uses the stored index as it is, while the other pickers convert a
            // stored value into an index.
            scrollToPosition(soundPosition)
        }

        binding.totalIntervalsRecycler.apply {
            setOrientation(DSVOrientation.HORIZONTAL)
            addOnItemChangedListener(totalIntervalChangeListener)
            adapter = mIntervalSelectorAdapter
            setSlideOnFling(true)
            setSlideOnFlingThreshold(1000)
            setItemTransitionTimeMillis(DiscreteScrollViewOptions.getTransitionTime())
            setItemTransformer(ScaleTransformer.Builder()
                .setMinScale(0.7f)
                .build())
            // A stored value v maps to index v - 1, so 4 intervals opens at index 3; this only
            // holds when the list starts at 1 and steps by 1.
            scrollToPosition(TOTAL_INTERVALS-1)
        }

        binding.focusTimeRecycler.apply {
            setOrientation(DSVOrientation.HORIZONTAL)
            addOnItemChangedListener(focusTimeChangeListener)
            adapter = mTimeSelectorAdapter
            setSlideOnFling(true)
            setSlideOnFlingThreshold(1000)
            setItemTransitionTimeMillis(DiscreteScrollViewOptions.getTransitionTime())
            setItemTransformer(ScaleTransformer.Builder()
                .setMinScale(0.7f)
                .build())
            // Under the same start-at-1, step-of-1 assumption, 25 minutes opens at index 24 of
            // TIME_SELECT_LIST.
            scrollToPosition(WORK_TIME_INTERVAL-1)
        }

        binding.shortBreakRecycler.apply {
            setOrientation(DSVOrientation.HORIZONTAL)
            addOnItemChangedListener(shortBreakChangeListener)
            // Reuses mTimeSelectorAdapter, but the short-break picker has its own listener and
            // scroll position.
            adapter = mTimeSelectorAdapter
            setSlideOnFling(true)
            setSlideOnFlingThreshold(1000)
            setItemTransitionTimeMillis(DiscreteScrollViewOptions.getTransitionTime())
            setItemTransformer(ScaleTransformer.Builder()
                .setMinScale(0.7f)
                .build())
            scrollToPosition(SHORT_BREAK_INTERVAL-1)
        }

        binding.longBreakRecycler.apply {
            setOrientation(DSVOrientation.HORIZONTAL)
            addOnItemChangedListener(longBreakChangeListener)
            adapter = mTimeSelectorAdapter
            setSlideOnFling(true)
            setSlideOnFlingThreshold(1000)
            setItemTransitionTimeMillis(DiscreteScrollViewOptions.getTransitionTime())
            setItemTransformer(ScaleTransformer.Builder()
                .setMinScale(0.7f)
                .build())
            // With the field default of 15 minutes this would open at index 14; in practice the
            // value always comes from prefs.
            scrollToPosition(LONG_BREAK_INTERVAL-1)
        }
    }
}
