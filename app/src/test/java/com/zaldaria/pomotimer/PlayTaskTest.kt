package com.zaldaria.pomotimer

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zaldaria.pomotimer.activity.MainActivity
import com.zaldaria.pomotimer.activity.PlayTaskActivity
import com.zaldaria.pomotimer.activity.TimeCompletionActivity
import com.zaldaria.pomotimer.database.MyDatabase
import com.zaldaria.pomotimer.model.MyTask
import com.zaldaria.pomotimer.utils.PrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class PlayTaskTest {

    private val app = RuntimeEnvironment.getApplication()
    private val db = MyDatabase.getDatabase(app)

    @Before
    fun host() {
        hostMedia()
        emptyDatabase()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** A pending task of 1 min work, 2 min short and 3 min long breaks, as Add task stores it. */
    private fun task(intervals: Int) =
        db.dao().insertTask(MyTask(0, "Read", "two pages", "low", 0, intervals, 0, 1, 2, 3, "01-01-2024", "pending"))

    /** The task's status and completed intervals in Room, written there on the IO dispatcher. */
    private fun row() = db.query("SELECT status || ' ' || completedIntervals FROM my_task", null)
        .use { it.moveToFirst(); it.getString(0) }

    private fun until(check: () -> Boolean) {
        repeat(300) { idle(); if (check()) return; Thread.sleep(10) }
        throw AssertionError("timed out")
    }

    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!
    private fun Activity.text(vararg ids: Int) = ids.joinToString("|") { v<TextView>(it).text }
    private fun Activity.click(id: Int) { v<View>(id).performClick(); idle() }

    private val lists = listOf(R.id.pendingTaskRecycler, R.id.uncompleteTaskRecycler, R.id.completedTaskRecycler)

    /** The Tasks page at the given tab (Pending, Continue, Completed), once it lists a task. */
    private fun tab(main: Activity, index: Int): RecyclerView {
        main.click(R.id.navigation_tasks)
        main.v<ViewPager>(R.id.pager).currentItem = index
        return main.v<RecyclerView>(lists[index]).also { list -> until { list.childCount == 1 } }
    }

    private lateinit var screen: ActivityController<PlayTaskActivity>

    /** Clicks a task row's view and opens the screen it starts. */
    private fun open(main: Activity, view: View): PlayTaskActivity {
        view.performClick()
        val intent = generateSequence { shadowOf(main).nextStartedActivity }.last()
        screen = Robolectric.buildActivity(PlayTaskActivity::class.java, intent).setup()
        return screen.get()
    }

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun playTaskToCompletion() {
        task(1)
        val main = main()
        val play = open(main, tab(main, 0).getChildAt(0))
        assertEquals("Read|two pages|0/1|1 min|01:00", play.text(R.id.taskTitle, R.id.taskDesc, R.id.taskIntervals, R.id.taskWorkTime, R.id.txtTime))
        play.click(R.id.btnStart)
        idle(60_000)
        assertEquals("1/1|1 of 1 Session|03:00", play.text(R.id.taskIntervals, R.id.txtSessions, R.id.txtTime))
        play.click(R.id.btnStart)
        idle(180_000)
        assertEquals(TimeCompletionActivity::class.java.name, shadowOf(play).nextStartedActivity.component!!.className)
        assertTrue(play.isFinishing)
        assertEquals("1/1", tab(main, 2).getChildAt(0).findViewById<TextView>(R.id.taskIntervals)!!.text)
    }

    @Test
    fun resumeTask() {
        task(2)
        PrefManager(app).autoStartPd = true
        val main = main()
        var play = open(main, tab(main, 0).getChildAt(0).findViewById(R.id.imgPlay)!!)
        play.click(R.id.btnStart)
        idle(20_000)
        play.click(R.id.btnBack)
        assertTrue(play.isFinishing)
        play = open(main, tab(main, 1).getChildAt(0))
        assertEquals("00:40", play.text(R.id.txtTime))
        play.click(R.id.btnStart)
        idle(5_000)
        assertEquals("00:35", play.text(R.id.txtTime))
        // Auto-start leaves a task that the user paused paused when the screen comes back.
        play.click(R.id.btnStop)
        screen.pause().resume()
        idle(5_000)
        assertEquals("00:35", play.text(R.id.txtTime))
        play.click(R.id.btnStart)
        // Complete Task asks: No runs on, Yes marks the task completed with all intervals done.
        play.click(R.id.txtCompleteTask)
        dialog(R.id.btnNo)
        idle(5_000)
        // (a countdown resumed from a dialog ticks a frame late, so it shows a second less)
        assertEquals("00:29|continue 0", play.text(R.id.txtTime) + "|" + row())
        play.click(R.id.txtCompleteTask)
        dialog(R.id.btnYes)
        until { row() == "completed 2" }
        assertEquals(TimeCompletionActivity::class.java.name, shadowOf(play).nextStartedActivity.component!!.className)
    }

    @Test
    fun completionScreen() {
        for (button in listOf(R.id.btnBack, R.id.btnHome)) {
            val done = Robolectric.buildActivity(TimeCompletionActivity::class.java).setup().get()
            assertEquals("Well done!|Time completed", done.text(R.id.txt1, R.id.txt2))
            done.click(button)
            assertTrue(done.isFinishing)
        }
    }

    @Test
    fun notificationButtons() {
        task(1)
        val main = main()
        val play = open(main, tab(main, 0).getChildAt(0))
        play.click(R.id.btnStart)
        idle(10_000)
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        fun shown() = manager.getNotification(2).contentView.apply(app, FrameLayout(app))
        fun texts() = shown().let { v -> listOf(R.id.nTitle, R.id.nMessage, R.id.nTime).joinToString("|") { v.findViewById<TextView>(it)!!.text } }
        assertEquals("Read|PomoTimer\n0 of 1 Session|00:00:50", texts())
        // A button's broadcast reaches the screen a frame later; 5.5 s then hold five ticks.
        fun press(id: Int) { shown().findViewById<View>(id)!!.performClick(); idle(5_500) }
        press(R.id.iconPause)
        assertEquals("00:50", play.text(R.id.txtTime))
        press(R.id.iconPlay)
        assertEquals("00:45", play.text(R.id.txtTime))
        press(R.id.iconRefresh)
        assertEquals("01:00", play.text(R.id.txtTime))
        press(R.id.iconNext)
        assertEquals("1 of 1 Session|03:00", play.text(R.id.txtSessions, R.id.txtTime))
        assertEquals("Read|Long Break\n1 of 1 Session|00:03:00", texts())
    }

    @Test
    fun statusTimeAndBreakRules() {
        task(2)
        val main = main()
        val play = open(main, tab(main, 0).getChildAt(0))
        play.click(R.id.btnStart)
        until { row() == "continue 0" }
        idle(60_000)
        // The first work interval ends in the short break and is saved.
        until { row() == "continue 1" }
        assertEquals("1/2|02:00", play.text(R.id.taskIntervals, R.id.txtTime))
        // Next asks: No runs the break on (a second less, as above); Stop pauses it.
        play.click(R.id.btnStart)
        idle(30_000)
        play.click(R.id.btnNext)
        dialog(R.id.btnNo)
        idle(10_000)
        play.click(R.id.btnStop)
        idle(10_000)
        assertEquals("01:19", play.text(R.id.txtTime))
        // Yes moves on to work at its full length; Reset restarts a started phase.
        play.click(R.id.btnStart)
        play.click(R.id.btnNext)
        dialog(R.id.btnYes)
        assertEquals("01:00", play.text(R.id.txtTime))
        play.click(R.id.btnStart)
        idle(30_000)
        play.click(R.id.btnReset)
        assertEquals("01:00", play.text(R.id.txtTime))
        // The last work interval ends in the long break, and the task counts as completed.
        play.click(R.id.btnStart)
        idle(60_000)
        assertEquals("2 of 2 Session|03:00", play.text(R.id.txtSessions, R.id.txtTime))
        until { row() == "completed 2" }
    }
}
