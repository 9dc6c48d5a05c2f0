/*
 * Walks MainActivity's Settings page and the two screens it opens, Customize timer and Themes,
 * under Robolectric, reading results back through PrefManager, the widget's views and posted
 * notifications. The settings helper starts the app from SplashActivity for a paid or unpaid user.
 * The opened helper then turns each started intent into a built activity, so every test depends on
 * that order of calls. A create listener on ShadowMediaPlayer records every player, so sound picks
 * can be checked by source and state. pick, click and text wrap view lookups and the idle waits
 * the screens' scrolls and timers need.
 */
package com.zaldaria.pomotimer

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.zaldaria.pomotimer.activity.AddTaskActivity
import com.zaldaria.pomotimer.activity.CustomizeTimerActivity
import com.zaldaria.pomotimer.activity.MainActivity
import com.zaldaria.pomotimer.activity.MyThemeActivity
import com.zaldaria.pomotimer.activity.PremiumActivity
import com.zaldaria.pomotimer.activity.SplashActivity
import com.zaldaria.pomotimer.utils.Constants
import com.zaldaria.pomotimer.utils.PrefManager
import com.zaldaria.pomotimer.widget.PomodoroWidget
import ir.raldelio.kavehcolorpicker.KavehColorPickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

/** Settings, Customize timer and Themes, from MainActivity's Settings page (which opens both). */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * Getters rather than stored values, so each read builds a fresh PrefManager and sees what the
     * screens have just written.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val pref get() = PrefManager(context)
    /**
     * Every ShadowMediaPlayer the app creates, in creation order, so players.last() is the newest
     * sound.
     */
    private val players = mutableListOf<ShadowMediaPlayer>()
    /**
     * Read afresh on each use, so the widget and notification checks see the current state.
     */
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(context))
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        hostMedia()
        // Registered before any screen is built, so no player the app creates is missed.
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        // Granted up front so the Start click can post the notification counted in the first test.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @Test
    fun settingsStoresTheNotificationsSwitchAndOpensTheLinksOrAToast() {
        val main = settings().get()
        click(main, R.id.navigation_home)
        click(main, R.id.btnStart)
        // Starting the timer on Home posts exactly one notification.
        assertEquals(1, notifications.size())
        click(main, R.id.navigation_settings)
        click(main, R.id.enableNotifications)
        // After switching notifications off, the idle time lets the running notification be
        // cleared before the count is read.
        idle(3000)
        assertEquals(listOf(false, 0), listOf(pref.isNotificationsEnabled, notifications.size()))
        // The switch-off broadcast carries nDisabled set to true.
        assertTrue(shadowOf(context).broadcastIntents.last().getBooleanExtra("nDisabled", false))
        // Counted here so the next check proves switching back on stores true and sends no further
        // broadcast.
        val sent = shadowOf(context).broadcastIntents.size
        click(main, R.id.enableNotifications)
        assertEquals(listOf(true, sent), listOf(pref.isNotificationsEnabled, shadowOf(context).broadcastIntents.size))

        click(main, R.id.cdContactUs)
        // With nothing able to open https links, the card starts nothing and shows a toast
        // instead.
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals("No app found to open url!", ShadowToast.getTextOfLatestToast())
        val browser = ComponentName("org.example", "org.example.Browser")
        // Registers an activity that answers https VIEW intents, so the same cards now start one.
        shadowOf(context.packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        }
        // Each card must start ACTION_VIEW with its own URL string resource as the data.
        for ((card, url) in mapOf(R.id.cdContactUs to R.string.contact_us_url, R.id.cdPrivacyPolicy to R.string.privacy_policy_url)) {
            click(main, card)
            val view = shadowOf(main).nextStartedActivity
            assertEquals(listOf(Intent.ACTION_VIEW, context.getString(url)), listOf(view.action, view.dataString))
        }
    }

    @Test
    fun customizeTimerStoresAndShowsEachPickAndTheWidgetAndHomeTakeThem() {
        // Created before the screens so the widget's views can be checked once the timer picks are
        // stored.
        val widget = widgets.createWidget(PomodoroWidget::class.java, R.layout.pomodoro_widget)
        val main = settings().get()
        click(main, R.id.layoutCustomizeTimer)
        val timerScreen = opened(main, CustomizeTimerActivity::class.java)
        val timer = timerScreen.get()
        // Picker positions are zero-based: 29 gives 30 min, 9 gives 10, 19 gives 20, and 1 gives 2
        // intervals, as the next asserts show.
        pick(timer, R.id.focusTimeLayout, R.id.focusTimeRecycler, 29)
        pick(timer, R.id.shortBreakLayout, R.id.shortBreakRecycler, 9)
        pick(timer, R.id.longBreakLayout, R.id.longBreakRecycler, 19)
        pick(timer, R.id.totalIntervalsLayout, R.id.totalIntervalsRecycler, 1)
        assertEquals(listOf("30 min", "10 min", "20 min", "2"),
            listOf(R.id.txtFocusTime, R.id.txtShortBreak, R.id.txtLongBreak, R.id.txtTotalIntervals).map { text(timer, it) })
        // The times are compared as longs, so totalIntervals is converted to match.
        assertEquals(listOf(30L, 10L, 20L, 2L), pref.run { listOf(workTime, shortBreakTime, longBreakTime, totalIntervals.toLong()) })
        // The widget shows the new focus time as "30:" and the new total in its session count,
        // with no refresh call from the test.
        assertEquals(listOf("30:", "0 of 2 Session"), texts(widgets.getViewFor(widget)))

        // Position 3 is the Correct sound; the pick stores the position and plays R.raw.correct
        // through a new player.
        pick(timer, R.id.alarmSoundsLayout, R.id.alarmSoundsRecycler, 3)
        assertEquals(listOf("Correct", 3, R.raw.correct), listOf(text(timer, R.id.txtAlarmSound), pref.soundPosition, players.last().sourceResId))
        // Either state passes, since the short sound may already have finished during the pick's
        // idle time.
        assertTrue(players.last().state in setOf(ShadowMediaPlayer.State.STARTED, ShadowMediaPlayer.State.PLAYBACK_COMPLETED))
        // Each new pick and the screen's end release the sound before.
        val correct = players.last()
        // A second pick must move the Correct player to END.
        pick(timer, R.id.alarmSoundsLayout, R.id.alarmSoundsRecycler, 5)
        assertEquals(ShadowMediaPlayer.State.END, correct.state)

        // Both auto-start switches are visible for a paid user, and clicking each one turns its
        // stored flag on.
        for (switch in listOf(R.id.autoStartBreak, R.id.autoStartPomodoro)) {
            assertEquals(View.VISIBLE, timer.findViewById<View>(switch)!!.visibility)
            click(timer, switch)
        }
        assertTrue(pref.autoStartSb && pref.autoStartPd)

        timer.finish()
        timerScreen.destroy()
        // Finishing and destroying the screen must also release the last sound played.
        assertEquals(ShadowMediaPlayer.State.END, players.last().state)
        click(main, R.id.navigation_home)
        // Home reads the same stored settings, so it shows the same texts as the widget.
        assertEquals(listOf("30:", "0 of 2 Session"), texts(main.window.decorView))
    }

    @Test
    fun aPresetThemeIsStoredAndRepaintsTheScreensTheWidgetAndTheNotification() {
        val widget = widgets.createWidget(PomodoroWidget::class.java, R.layout.pomodoro_widget)
        val controller = settings()
        val main = controller.get()
        click(main, R.id.navigation_home)
        // Starting a timer first gives a notification with id 1 for the theme to repaint.
        click(main, R.id.btnStart)
        click(main, R.id.navigation_settings)
        click(main, R.id.layoutAppTheme)
        // Paused as it would be under the Themes screen, so the later resume is where MainActivity
        // repaints.
        controller.pause()
        val themes = opened(main, MyThemeActivity::class.java).get()
        // Row 1 of the themes list is THEMES[1], and its button applies that theme.
        row(themes, 1).findViewById<View>(R.id.viewButton)!!.performClick()
        idle()

        val dark = Constants.THEMES[1]
        // All four colours and the index 1 are stored.
        assertEquals(listOf(dark.backgroundColor, dark.appColor, dark.textColor, dark.cardColor, 1), stored())
        assertEquals(dark.backgroundColor, (themes.findViewById<View>(R.id.rootView)!!.background as ColorDrawable).color)
        assertEquals(dark.textColor, widgets.getViewFor(widget).findViewById<TextView>(R.id.txtSessions)!!.currentTextColor)
        // The notification's RemoteViews are inflated into a new FrameLayout so the title colour
        // can be read.
        val shown = notifications.getNotification(1).contentView.apply(context, FrameLayout(context))
        assertEquals(dark.textColor, shown.findViewById<TextView>(R.id.nTitle)!!.currentTextColor)

        themes.finish()
        // On resume, MainActivity takes the stored background for the status bar and the text
        // colour for txt1.
        controller.resume()
        assertEquals(dark.backgroundColor, main.window.statusBarColor)
        assertEquals(dark.textColor, main.findViewById<TextView>(R.id.txt1)!!.currentTextColor)
    }

    @Test
    fun forAnUnpaidUserEachTimerSectionAndEachThemeLockOpensPremium() {
        // The unpaid state is stored before the splash, so every screen starts locked.
        val main = settings(premium = false).get()
        click(main, R.id.layoutCustomizeTimer)
        val controller = opened(main, CustomizeTimerActivity::class.java)
        val timer = controller.get()
        // Every locked section, including both auto-start cards, must start PremiumActivity
        // instead of opening its picker.
        for (section in listOf(R.id.focusTimeLayout, R.id.shortBreakLayout, R.id.longBreakLayout, R.id.totalIntervalsLayout,
                R.id.alarmSoundsLayout, R.id.cdASBreak, R.id.cdASPomodoro)) {
            click(timer, section)
            assertEquals(PremiumActivity::class.java.name, shadowOf(timer).nextStartedActivity?.component?.className)
        }
        // For an unpaid user the picker layout and both switches stay GONE.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE),
            listOf(R.id.focusTimeHiddenLayout, R.id.autoStartBreak, R.id.autoStartPomodoro).map { timer.findViewById<View>(it)!!.visibility })
        pref.isPremium = true
        // Becoming paid takes effect on pause and resume, without rebuilding the screen.
        controller.pause().resume()
        assertEquals(View.VISIBLE, timer.findViewById<View>(R.id.autoStartBreak)!!.visibility)
        // Set back so the Themes part runs as unpaid.
        pref.isPremium = false

        click(main, R.id.layoutAppTheme)
        val themes = opened(main, MyThemeActivity::class.java).get()
        // The first lockView in the layout and the lock in row 1 must both be shown and lead to
        // premium.
        for (lock in listOf(themes.findViewById(R.id.lockView)!!, row(themes, 1).findViewById<View>(R.id.lockView)!!)) {
            assertEquals(View.VISIBLE, lock.visibility)
            lock.performClick()
            assertEquals(PremiumActivity::class.java.name, shadowOf(themes).nextStartedActivity?.component?.className)
        }
        // No locked theme was applied, so the Light index 0 is still stored.
        assertEquals(0, pref.selectedTheme)
    }

    @Test
    fun theHomeTimerAndANewTaskRunOnTheStoredTimerSettings() {
        // Stored before the app starts: 7 min focus, 9 min long break, one interval, breaks
        // auto-start, and sound 3.
        pref.apply { workTime = 7; longBreakTime = 9; totalIntervals = 1; autoStartSb = true; soundPosition = 3 }
        val main = settings().get()
        click(main, R.id.navigation_home)
        // Opening Home already prepares the stored alarm sound.
        assertTrue(players.any { it.sourceResId == R.raw.correct })
        click(main, R.id.btnStart)
        click(main, R.id.btnNext)
        // Yes confirms ending the focus session. With one interval the next break is the long one,
        // so a second into 9 minutes Home reads "08:" and "1 of 1 Session".
        dialog(R.id.btnYes)
        idle(1000)
        assertEquals(listOf("08:", "1 of 1 Session"), texts(main.window.decorView))
        // autoStartSb is on, so the break is already running and Stop is shown.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.btnStop)!!.visibility)

        click(main, R.id.navigation_tasks)
        click(main, R.id.btnAddNew)
        val task = opened(main, AddTaskActivity::class.java).get()
        // A new task's pickers start on the stored values at zero-based positions: one interval at
        // 0, 7 min at 6, 9 min at 8.
        assertEquals(listOf(0, 6, 8), listOf(R.id.taskIntervalRecycler, R.id.workTimeRecycler, R.id.longBreakRecycler)
            .map { task.findViewById<DiscreteScrollView>(it)!!.currentItem })
    }

    @Test
    fun eachCustomSwatchTakesItsPickedColourOnlyWhileTheCustomThemeIsInUse() {
        val main = settings().get()
        click(main, R.id.layoutAppTheme)
        val themes = opened(main, MyThemeActivity::class.java).get()
        val swatches = listOf(R.id.cdBackgroundColor, R.id.cdAppColor, R.id.cdTextColor, R.id.cdCardColor)
        click(themes, R.id.cdTextColor)
        // Before the custom theme is in use, a swatch click opens no colour dialog.
        assertNull(ShadowDialog.getLatestDialog())

        // The first viewButton found applies the custom theme, stored as index -1 with the
        // swatches' current colours.
        click(themes, R.id.viewButton)
        val colours = swatches.map { themes.findViewById<CardView>(it)!!.cardBackgroundColor.defaultColor }.toMutableList()
        assertEquals(colours + -1, stored())
        // Each swatch opens a picker, and OK stores that picker's colour in its own slot only,
        // leaving the other slots and -1 as they were.
        swatches.forEachIndexed { i, swatch ->
            click(themes, swatch)
            val dialog = ShadowDialog.getLatestDialog()
            colours[i] = dialog.findViewById<KavehColorPickerView>(R.id.colorPickerView)!!.color
            dialog.findViewById<View>(R.id.btnOk)!!.performClick()
            idle()
            assertEquals(colours + -1, stored())
        }

        // A newly built Themes screen marks the custom theme selected and shows each swatch in its
        // stored colour.
        val again = Robolectric.buildActivity(MyThemeActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.imgSelected)!!.visibility)
        assertEquals(colours, swatches.map { again.findViewById<CardView>(it)!!.cardBackgroundColor.defaultColor })
    }

    /** From the launcher (which stores the Light theme on a first run) to MainActivity's Settings page. */
    private fun settings(premium: Boolean = true): ActivityController<MainActivity> {
        pref.isPremium = premium
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Lets the splash's delayed start of MainActivity pass.
        idle(1500)
        // MainActivity is built from the intent the splash started, as a real launch would build
        // it.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        // Drains what MainActivity starts on create (PremiumActivity for an unpaid user), so later
        // checks see only what the test's clicks start.
        shadowOf(main.get()).nextStartedActivity
        click(main.get(), R.id.navigation_settings)
        return main
    }

    /**
     * Consumes the next started intent, checks that it targets type, and builds that activity from
     * the same intent so its extras arrive.
     */
    private fun <T : Activity> opened(from: Activity, type: Class<T>): ActivityController<T> {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().also { idle() }
    }

    private fun pick(screen: Activity, section: Int, picker: Int, position: Int) {
        click(screen, section)
        // A pick is made by scrolling the picker to the position; the idle time lets the scroll
        // settle and the choice be stored.
        screen.findViewById<RecyclerView>(picker)!!.smoothScrollToPosition(position)
        idle(3000)
    }

    private fun click(screen: Activity, id: Int) {
        screen.findViewById<View>(id)!!.performClick()
        idle()
    }

    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id)!!.text.toString()

    private fun texts(root: View) = listOf(R.id.txtHm, R.id.txtSessions).map { root.findViewById<TextView>(it)!!.text.toString() }

    /**
     * getChildAt counts laid-out rows, so index 1 is the second row shown.
     */
    private fun row(themes: Activity, index: Int) = themes.findViewById<RecyclerView>(R.id.themesRecycler)!!.getChildAt(index)!!

    /**
     * Same order as the expected lists: four colours, then the selected theme index.
     */
    private fun stored() = pref.run { listOf(backgroundColor, appColor, textColor, cardColor, selectedTheme) }
}
