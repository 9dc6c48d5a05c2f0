/*
 * Robolectric tests that drive MainActivity's Home page through its buttons, its notification's
 * RemoteViews and the ACTION_CLICKED broadcast. idle advances the main looper's clock so the
 * countdown runs. Each test begins with open, which sets up the media stub, the notification
 * permission and the PrefManager durations before the activity is built. screen, running and
 * noticeTexts read state back only as a user would see it: text, Start's visibility and card
 * colours.
 */
package com.zaldaria.pomotimer

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.zaldaria.pomotimer.activity.MainActivity
import com.zaldaria.pomotimer.fragment.HomeFragment
import com.zaldaria.pomotimer.utils.PrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

/** The Home page's timer and its notification, from MainActivity as the app opens it. */
@RunWith(RobolectricTestRunner::class)
class HomeTimerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val nm = app.getSystemService(NotificationManager::class.java)
    /**
     * Set by open and read again after recreate; every view helper goes through it, so each test
     * must call open first.
     */
    private lateinit var main: MainActivity

    /**
     * Durations are in minutes. The defaults give 1-minute work, a 1-minute short break, a
     * 2-minute long break and two intervals, which is why a fresh screen reads 01:00 and 0 of 2.
     */
    private fun open(work: Long = 1, intervals: Int = 2, granted: Boolean = true): ActivityController<MainActivity> {
        hostMedia()
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        PrefManager(app).apply { workTime = work; shortBreakTime = 1; longBreakTime = 2; totalIntervals = intervals }
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { idle(); main = it.get() }
    }

    private fun text(id: Int) = main.findViewById<TextView>(id)!!.text.toString()
    /** Time, session line and the filled phase card (0 work, 1 short, 2 long), as the user reads them. */
    private fun screen() = text(R.id.txtHm) + text(R.id.txtSeconds) + " " + text(R.id.txtSessions) + " " +
        listOf(R.id.cdPomodoro, R.id.cdShort, R.id.cdLong).indexOfFirst {
            // indexOfFirst yields -1 when no card is filled, so a string ending in -1 means no
            // phase is highlighted; 0, 1 and 2 follow the card order listed.
            main.findViewById<MaterialCardView>(it)!!.cardBackgroundColor.defaultColor != Color.TRANSPARENT }
    private fun running() = main.findViewById<View>(R.id.btnStart)!!.visibility != View.VISIBLE
    private fun click(id: Int) { main.findViewById<View>(id)!!.performClick(); idle() }
    /**
     * Moves exactly one phase on through the confirm dialog; from a fresh open the first skip
     * lands on the short break, stopped.
     */
    private fun skip() { click(R.id.btnStart); click(R.id.btnNext); dialog(R.id.btnYes) }
    private fun home() = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0] as HomeFragment

    /**
     * Applies notification 1's RemoteViews to a throwaway FrameLayout so its texts and buttons can
     * be read and clicked as real views; returns null once the notification is gone.
     */
    private fun notice(): View? = shadowOf(nm).getNotification(1)?.contentView?.apply(app, FrameLayout(app))
    private fun noticeTexts() = listOf(R.id.nTitle, R.id.nMessage, R.id.nTime, R.id.nTimeTotal)
        .map { notice()!!.findViewById<TextView>(it)!!.text.toString() }
    private fun press(button: Int) { notice()!!.findViewById<View>(button)!!.performClick(); idle() }
    /**
     * The name of the boolean extra picks the effect; the recolour test uses shouldChangeColors,
     * shouldStop and nDisabled.
     */
    private fun send(extra: String) { main.sendBroadcast(Intent("com.zaldaria.pomotimer.ACTION_CLICKED").putExtra(extra, true)); idle() }

    @Test
    fun startCountsTheWorkPhaseDownThenTheShortBreakFollowsWithTheAlarm() {
        open()
        assertEquals("01:00 0 of 2 Session 0", screen())
        // One second off a 60-second phase makes the time read 00:59 and the circle's progress 59,
        // so the progress counts seconds left.
        click(R.id.btnStart); idle(1000)
        assertEquals("00:59 0 of 2 Session 0", screen())
        assertEquals(59, main.findViewById<ProgressBar>(R.id.progressBarCircle)!!.progress)
        click(R.id.btnStop); idle(5000)
        assertEquals("00:59 0 of 2 Session 0", screen())
        // Sixty seconds outlast the 59 left: work ends, and the short break loads at its full
        // 01:00, stopped, while the alarm plays.
        click(R.id.btnStart); idle(60_000)
        assertEquals("01:00 1 of 2 Session 1", screen())
        assertTrue(!running() && home().mMediaPlayer!!.isPlaying)
    }

    @Test
    fun startWaitsForTheNotificationPermissionAndTellsWhenItIsRefused() {
        open(granted = false)
        click(R.id.btnStart)
        val asked = shadowOf(main).lastRequestedPermission
        assertTrue(!running() && asked.requestedPermissions.single() == Manifest.permission.POST_NOTIFICATIONS)
        // Robolectric records the request without answering it, so the result is delivered by hand
        // with the recorded request code.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PERMISSION_DENIED)); idle()
        assertTrue(!running() && text(com.google.android.material.R.id.snackbar_text).startsWith("Please grant notification"))
        click(R.id.btnStart)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PERMISSION_GRANTED)); idle()
        assertTrue(running())
    }

    @Test
    fun theNotificationShowsTheTimerAndItsButtonsDriveIt() {
        open()
        click(R.id.btnStart); idle(2000)
        // After 2 s the notification shows the phase as title, the app name above the session line
        // as message, then time left and phase length in hh:mm:ss.
        assertEquals(listOf("Pomodoro", "PomoTimer\n0 of 2 Session", "00:00:58", "00:01:00"), noticeTexts())
        press(R.id.iconPause); idle(3000)
        assertTrue(!running() && text(R.id.txtSeconds) == "58" && notice()!!.findViewById<View>(R.id.iconPlay)!!.visibility == View.VISIBLE)
        press(R.id.iconPlay)
        assertTrue(running())
        // The notification's Next moves straight to the short break, without the confirm dialog
        // that btnNext opens.
        press(R.id.iconNext)
        assertEquals("01:00 1 of 2 Session 1", screen())
        assertEquals("Short Break\n1 of 2 Session", noticeTexts()[1])
        press(R.id.iconPlay); idle(3000); press(R.id.iconRefresh)
        assertTrue(!running() && screen() == "01:00 1 of 2 Session 1" && noticeTexts()[2] == "00:01:00")
    }

    @Test
    fun actionClickedRecoloursStopsOrDropsTheNotification() {
        open()
        click(R.id.btnStart); idle(1000)
        PrefManager(app).textColor = Color.BLUE
        send("shouldChangeColors")
        assertEquals(Color.BLUE, notice()!!.findViewById<TextView>(R.id.nTitle)!!.currentTextColor)
        send("shouldStop"); idle(2000)
        assertTrue(!running() && text(R.id.txtSeconds) == "59" && notice() == null)
        click(R.id.btnStart); send("nDisabled"); idle(2000)
        assertTrue(running() && notice() == null)
    }

    @Test
    fun nextAsksFirstAndTheLongBreakFollowsOnlyTheLastInterval() {
        open()
        click(R.id.btnStart); idle(3000); click(R.id.btnNext)
        assertTrue(ShadowDialog.getLatestDialog().isShowing && !running())
        dialog(R.id.btnNo); idle(1000)
        // 60 − 3 − 1 leaves 56 seconds; a countdown resumed from the dialog can tick a frame late,
        // so 55 is accepted too.
        assertTrue(running() && screen().matches(Regex("00:5[56] 0 of 2 Session 0")))
        click(R.id.btnNext); dialog(R.id.btnYes)
        assertEquals("01:00 1 of 2 Session 1", screen())
        skip()
        assertEquals("01:00 1 of 2 Session 0", screen())
        skip()
        // With two intervals, the long break (02:00, card 2) follows only the second work phase;
        // the next skip starts a new round at 0 of 2.
        assertEquals("02:00 2 of 2 Session 2", screen())
        skip()
        assertEquals("01:00 0 of 2 Session 0", screen())
        // Drains every started intent until null, since the completion screen need not be the last
        // one started.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component!!.shortClassName }
        assertTrue(".activity.TimeCompletionActivity" in started.toList())
    }

    @Test
    fun resetRestartsTheCurrentPhaseAndRotationKeepsIt() {
        val controller = open(work = 3)
        // work = 3 has no effect here: after the skip the 1-minute short break runs, and 3 s in,
        // 57 seconds remain.
        skip(); click(R.id.btnStart); idle(3000)
        RuntimeEnvironment.setQualifiers("+land")
        // configurationChange keeps the activity instance, while recreate destroys it, which is
        // why main is read again afterwards.
        controller.configurationChange(); idle(1000)
        assertTrue(running() && screen().matches(Regex("00:5[56] 1 of 2 Session 1")))
        controller.recreate(); main = controller.get(); idle(1000)
        assertTrue(running() && screen().matches(Regex("00:5[45] 1 of 2 Session 1")))
        click(R.id.btnReset)
        assertTrue(!running() && screen() == "01:00 1 of 2 Session 1")
    }

    @Test
    fun aSettingsChangeWhileAwayResetsTheRoundAndPast59MinutesShowsHours() {
        open(work = 59)
        skip(); skip()
        assertEquals("59:00 1 of 2 Session 0", screen())
        val alarm = home().mMediaPlayer!!
        click(R.id.navigation_settings)
        PrefManager(app).workTime = 60
        click(R.id.navigation_home)
        // Changing the work time restarts the round at 0 of 2 and releases the earlier alarm
        // player. The 60-minute phase shows hours, and still does at 00:59:59, so the format
        // follows the phase length rather than the time left.
        assertTrue(!running() && screen() == "01:00:00 0 of 2 Session 0")
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(alarm).state)
        click(R.id.btnStart); idle(1000)
        assertEquals("00:59:59 0 of 2 Session 0", screen())
    }
}
