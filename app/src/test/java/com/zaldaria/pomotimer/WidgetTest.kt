/*
 * Places PomodoroWidget on Robolectric's shadow AppWidgetManager and drives it with its own
 * buttons, reading results back from the views the host renders for one widget id. Settings are
 * written through PrefManager before place(), and the widget reads them from there; a change later
 * made on an app screen (CustomizeTimerActivity, MyThemeActivity) reaches the placed widget as
 * well. Time passes only through idle, so a phase can be run to its end: with workTime 1,
 * idle(60_000) finishes a focus phase.
 */
package com.zaldaria.pomotimer

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaldaria.pomotimer.activity.CustomizeTimerActivity
import com.zaldaria.pomotimer.activity.MyThemeActivity
import com.zaldaria.pomotimer.utils.Constants
import com.zaldaria.pomotimer.utils.PrefManager
import com.zaldaria.pomotimer.widget.PomodoroWidget
import com.zaldaria.pomotimer.widget.WidgetData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** The home-screen widget, placed by Robolectric's AppWidgetManager as a launcher would. */
@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PrefManager(app)
    private val host = shadowOf(AppWidgetManager.getInstance(app))
    /**
     * The one widget id that place() binds and that every view lookup reads.
     */
    private val id = 7

    @Before
    fun freshProcess() {
        hostMedia()
        WidgetData.setToDefault = true // as in a new process: the timer state is static
    }

    /** Places the widget as a launcher does: finds its provider info, binds an id, and the system sends the update. */
    private fun place() {
        val provider = ComponentName(app, PomodoroWidget::class.java)
        // Fails here, before any binding, if the receiver has no appwidget-provider metadata.
        assertNotNull(app.packageManager.getReceiverInfo(provider, PackageManager.GET_META_DATA)
            .loadXmlMetaData(app.packageManager, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER))
        host.bindAppWidgetId(id, provider)
        // setPackage keeps the update broadcast within the app, where the widget's receiver gets
        // id 7.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.packageName)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        idle()
    }

    /** Stores a preset theme as the theme screen does. */
    private fun theme(i: Int) = Constants.THEMES[i].also {
        // Copies the preset's index and three colours into the settings and returns the preset so
        // tests can compare colours.
        prefs.selectedTheme = i; prefs.appColor = it.appColor; prefs.backgroundColor = it.backgroundColor; prefs.textColor = it.textColor
    }

    private fun view(v: Int): View = host.getViewFor(id)!!.findViewById(v)!!
    private fun text(v: Int) = (view(v) as TextView).text.toString()
    /**
     * The time is split over txtHm and txtSeconds, joined with no separator, so "20:00" is the two
     * texts together, then the session text.
     */
    private fun shows(time: String, sessions: String) = assertEquals("$time $sessions", text(R.id.txtHm) + text(R.id.txtSeconds) + " " + text(R.id.txtSessions))
    private fun click(v: Int) { view(v).performClick(); idle() }
    private fun running() = view(R.id.btnStop).visibility == View.VISIBLE && view(R.id.btnStart).visibility == View.GONE
    /** The phase label drawn selected: in the background colour, the others in the app colour. */
    private fun phase() = listOf(R.id.txtPomodoro, R.id.txtShort, R.id.txtLong).single { (view(it) as TextView).currentTextColor == prefs.backgroundColor }
    /**
     * Like phase(), fails unless exactly one of the four bars is visible.
     */
    private fun visibleBar() = listOf(R.id.pRed, R.id.pPurple, R.id.pWhite, R.id.pBlack).single { view(it).visibility == View.VISIBLE }

    @Test
    fun widgetRunsItsPomodoro() {
        // Theme 3 shows the white bar, as index 3 does in progressBarFollowsTheTheme.
        val theme = theme(3)
        prefs.workTime = 20; prefs.shortBreakTime = 4; prefs.totalIntervals = 3
        place()
        shows("20:00", "0 of 3 Session")
        assertEquals(theme.appColor, (view(R.id.txtHm) as TextView).currentTextColor)
        assertEquals(R.id.pWhite, visibleBar())
        assertEquals(R.id.txtPomodoro, phase())

        click(R.id.btnStart)
        // 3000 of idle takes 20:00 down to 19:57.
        idle(3000)
        shows("19:57", "0 of 3 Session")
        assertEquals(true, running())
        click(R.id.btnStop)
        // Stopped, 5000 more of idle leave the time unchanged.
        idle(5000)
        shows("19:57", "0 of 3 Session")
        assertEquals(false, running())

        click(R.id.btnStart)
        // Next while running jumps to the short break and counts one session.
        click(R.id.btnNext)
        shows("04:00", "1 of 3 Session")
        assertEquals(R.id.txtShort, phase())
    }

    @Test
    fun phasesEndWithTheAlarmUpToTheLongBreakThenStartOver() {
        prefs.workTime = 1; prefs.shortBreakTime = 2; prefs.longBreakTime = 3; prefs.totalIntervals = 2; prefs.soundPosition = 2
        theme(0)
        val players = mutableListOf<ShadowMediaPlayer>()
        // Collects each MediaPlayer as it is created, so the last one is the alarm's.
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        place()
        click(R.id.btnNext) // ignored while stopped
        shows("01:00", "0 of 2 Session")

        click(R.id.btnStart)
        // A whole focus minute ends the phase: the short break shows stopped and the sound at
        // soundPosition 2 has been played.
        idle(60_000)
        shows("02:00", "1 of 2 Session")
        assertEquals(R.id.txtShort, phase())
        assertEquals(false, running())
        assertEquals(Constants.ALARM_SOUNDS[2].sound, players.last().sourceResId)
        assertTrue(players.last().state in listOf(ShadowMediaPlayer.State.STARTED, ShadowMediaPlayer.State.PLAYBACK_COMPLETED)) // played

        click(R.id.btnStart)
        idle(30_000)
        click(R.id.btnReset) // restarts the break, stopped
        shows("02:00", "1 of 2 Session")
        assertEquals(false, running())

        // After the two-minute break focus returns with the count still 1.
        click(R.id.btnStart); idle(120_000)
        shows("01:00", "1 of 2 Session")
        click(R.id.btnStart); idle(60_000)
        shows("03:00", "2 of 2 Session") // the last interval's break is the long one
        assertEquals(R.id.txtLong, phase())
        click(R.id.btnStart); idle(180_000)
        // After the long break both phase and count start over.
        shows("01:00", "0 of 2 Session")
        assertEquals(R.id.txtPomodoro, phase())

        // A settings change resets it: Customize timer, focus 10 minutes.
        click(R.id.btnStart); idle(10_000)
        prefs.isPremium = true
        val screen = Robolectric.buildActivity(CustomizeTimerActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.focusTimeLayout)!!.performClick()
        // Scrolling the selector, with no click on a row, is enough for the choice to be stored
        // and reach the widget.
        screen.findViewById<RecyclerView>(R.id.focusTimeRecycler)!!.scrollToPosition(9)
        idle()
        shows("10:00", "0 of 2 Session")
        assertEquals(false, running())
    }

    @Test
    fun progressBarFollowsTheTheme() {
        prefs.isPremium = true
        place()
        val screen = Robolectric.buildActivity(MyThemeActivity::class.java).setup().get()
        // Theme indexes 0 to 6 in order; the red, white and black bars are each shared by two
        // themes.
        listOf(R.id.pRed, R.id.pRed, R.id.pPurple, R.id.pWhite, R.id.pWhite, R.id.pBlack, R.id.pBlack).forEachIndexed { pos, bar ->
            screen.onThemeSelect(Constants.THEMES[pos], pos) // what a tap on the theme's row reports
            assertEquals("theme $pos", bar, visibleBar())
            assertEquals(Constants.THEMES[pos].appColor, (view(R.id.txtHm) as TextView).currentTextColor)
        }
        screen.findViewById<View>(R.id.viewButton)!!.performClick() // the custom theme
        assertEquals(R.id.pRed, visibleBar())
    }
}
