/*
 * Drives the task screens through their views under Robolectric and checks both what the lists
 * show and what the repository has stored. Tasks are seeded straight into app.repository, then
 * MainActivity is opened on its Tasks page, where tabs 0, 1 and 2 hold the pending, continue and
 * completed lists. Room reads and writes off the main thread, so every check on stored data or
 * list rows goes through until, which polls while the main looper is advanced. A start of
 * AddTaskActivity is checked through the intent Robolectric recorded, and that same intent then
 * builds the screen so its extras reach it.
 */
package com.zaldaria.pomotimer

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zaldaria.pomotimer.activity.AddTaskActivity
import com.zaldaria.pomotimer.activity.MainActivity
import com.zaldaria.pomotimer.activity.PremiumActivity
import com.zaldaria.pomotimer.model.MyTask
import com.zaldaria.pomotimer.utils.BaseApplication
import com.zaldaria.pomotimer.utils.Constants
import com.zaldaria.pomotimer.utils.PrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

/** The Tasks page of MainActivity, AddTaskActivity, and the row menu's Edit and Delete. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp") // tall enough that every row of a list is laid out
class TasksTest {
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication

    @Before
    fun setUp() {
        hostMedia()
        // The assertions on stored lists, such as single() in the add test and the empty list in
        // addSavesNothingForNonPremiumOrBlankTitle, count on each test starting with no tasks.
        emptyDatabase()
    }

    /**
     * These lookups throw at once when the id is missing from the view tree, so a wrong id fails
     * where it is used.
     */
    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!

    /** Room answers and writes off the main thread: waits for them while the main looper runs. */
    private fun until(what: String, done: () -> Boolean) {
        // At most 300 rounds of a 10 ms real sleep and idle(10), about three seconds of wall time;
        // the check after the loop makes a timeout fail with the message in what.
        repeat(300) { if (done()) return; Thread.sleep(10); idle(10) }
        assertTrue(what, done())
    }

    /**
     * Every field but title and status is fixed: priority "high", 4 intervals and 25, 5 and 15
     * minutes of work, short and long break, going by the field order that
     * editFillsTheScreenAndUpdatesThatTask checks.
     */
    private fun seed(title: String, status: String) = app.repository.insertTask(
        MyTask(0, title, "", "high", 0, 4, 0, 25, 5, 15, "2024-01-01", status))

    private fun stored(status: String): List<MyTask> {
        var got: List<MyTask>? = null
        val data = app.repository.getTasks(status)
        val observer = Observer<List<MyTask>> { got = it }
        // observeForever needs no lifecycle owner; only the first list the query delivers is kept,
        // and the observer is removed before returning.
        data.observeForever(observer)
        until("Room answers") { got != null }
        data.removeObserver(observer)
        return got!!
    }

    private fun tasksPage(): Activity {
        // Premium is set first because without it Done on the add screen opens PremiumActivity
        // instead of saving.
        PrefManager(app).isPremium = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.v<View>(R.id.navigation_tasks).performClick()
        idle()
        return main
    }

    private fun tab(main: Activity, index: Int) {
        main.v<TabLayout>(R.id.tabLayout).getTabAt(index)!!.view.performClick()
        idle(1000)
    }

    /**
     * Reads only the rows the RecyclerView has laid out as children, in screen order, not the
     * adapter's items.
     */
    private fun titles(main: Activity, list: Int): List<String> = main.v<RecyclerView>(list).let { r ->
        (0 until r.childCount).map { r.getChildAt(it).v<TextView>(R.id.taskTitle).text.toString() }
    }

    /**
     * Order matters and the lists put the most recently inserted task first, so seeding "Read
     * book" then "Write mail" gives "Write mail", "Read book"; the failure message holds the
     * titles seen when the wait began, since the string is built before polling.
     */
    private fun shows(main: Activity, list: Int, vararg expected: String) =
        until("shows ${expected.toList()}, not ${titles(main, list)}") { titles(main, list) == expected.toList() }

    private fun search(main: Activity, query: String) {
        // The list filters on the text change itself; no button is pressed.
        main.v<EditText>(R.id.edtSearch).setText(query)
        idle()
    }

    /**
     * row is the index among laid-out children; the menu is taken from the latest popup
     * Robolectric recorded, so its items can be run with performIdentifierAction.
     */
    private fun rowMenu(main: Activity, list: Int, row: Int) =
        main.v<RecyclerView>(list).getChildAt(row).v<View>(R.id.itemMenu).performClick()
            .let { ShadowPopupMenu.getLatestPopupMenu().menu }

    private fun openAdd(from: Activity, button: Int): Activity {
        from.v<View>(button).performClick()
        // nextStartedActivity takes the intent off Robolectric's queue, so each call checks the
        // start caused by its own click.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(AddTaskActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(AddTaskActivity::class.java, intent).setup().get().also { idle() }
    }

    @Test
    fun pendingListSearchesAndOpensAddTask() {
        // Run has status continue, so it stays off the pending list.
        seed("Read book", "pending"); seed("Write mail", "pending"); seed("Run", "continue")
        val main = tasksPage()
        shows(main, R.id.pendingTaskRecycler, "Write mail", "Read book")

        // The search bar only becomes visible after the search icon is tapped.
        main.v<View>(R.id.searchTasks).performClick()
        assertEquals(View.VISIBLE, main.v<View>(R.id.layoutSearch).visibility)
        search(main, "Write")
        shows(main, R.id.pendingTaskRecycler, "Write mail")
        main.v<View>(R.id.btnClose).performClick()
        idle()
        shows(main, R.id.pendingTaskRecycler, "Write mail", "Read book")

        // Both the add button and the cdAddTask card start AddTaskActivity.
        openAdd(main, R.id.btnAddNew)
        openAdd(main, R.id.cdAddTask)
    }

    @Test
    fun eachTabShowsItsStatusAndSearchIgnoresCase() {
        seed("Read book", "pending"); seed("Run", "continue"); seed("Bedtime reading", "continue")
        seed("Done one", "completed")
        val main = tasksPage()
        tab(main, 1)
        shows(main, R.id.uncompleteTaskRecycler, "Bedtime reading", "Run")
        main.v<View>(R.id.searchTasks).performClick()
        // Spaces and capitals are ignored: " READ " matches "Bedtime reading" here, while "Read
        // book" is pending and belongs to tab 0.
        search(main, " READ ")
        shows(main, R.id.uncompleteTaskRecycler, "Bedtime reading")
        search(main, "")
        shows(main, R.id.uncompleteTaskRecycler, "Bedtime reading", "Run")
        search(main, "run")
        shows(main, R.id.uncompleteTaskRecycler, "Run")

        tab(main, 2)
        // Moving to the completed tab hides the search bar.
        assertEquals(View.GONE, main.v<View>(R.id.layoutSearch).visibility)
        shows(main, R.id.completedTaskRecycler, "Done one")
        // Leaving a tab clears the search from the tab that it filtered, which stays beside the new one.
        shows(main, R.id.uncompleteTaskRecycler, "Bedtime reading", "Run")
    }

    @Test
    fun addSavesTaskFromSelectorsAndShowsItInPending() {
        // Intervals and break lengths are taken from these settings; the work time of 30 is
        // replaced by the selector below.
        PrefManager(app).apply { workTime = 30; shortBreakTime = 10; longBreakTime = 20; totalIntervals = 6 }
        val main = tasksPage()
        val add = openAdd(main, R.id.btnAddNew)
        add.v<EditText>(R.id.edtTitle).setText(" Plan trip ")
        add.v<EditText>(R.id.edtDesc).setText("Book hotel")
        add.v<View>(R.id.cdLow).performClick()
        // Position 44 gives the 45 minutes expected below; idle(2000) comes before Done so the
        // smooth scroll has settled.
        add.v<RecyclerView>(R.id.workTimeRecycler).smoothScrollToPosition(44)
        idle(2000)
        add.v<View>(R.id.btnDone).performClick()

        assertEquals("Task Added Successfully!!", ShadowToast.getTextOfLatestToast())
        assertTrue(add.isFinishing)
        until("saved") { stored("pending").isNotEmpty() }
        val t = stored("pending").single()
        // The title is stored trimmed (" Plan trip " becomes "Plan trip"), the colour is the
        // priority_low resource and dateAdded is today as yyyy-MM-dd.
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        assertEquals(listOf("Plan trip", "Book hotel", "low", app.getColor(R.color.priority_low), 6, 45, 10, 20, today, "pending"),
            listOf(t.title, t.desc, t.priority, t.priorityColor, t.totalIntervals, t.workTime, t.shortBreak, t.longBreak, t.dateAdded, t.taskStatus))
        shows(main, R.id.pendingTaskRecycler, "Plan trip")
    }

    @Test
    fun addSavesNothingForNonPremiumOrBlankTitle() {
        // Built before isPremium is set, so Done only opens PremiumActivity.
        val add = Robolectric.buildActivity(AddTaskActivity::class.java).setup().get()
        add.v<EditText>(R.id.edtTitle).setText("Plan trip")
        add.v<View>(R.id.btnDone).performClick()
        assertEquals(PremiumActivity::class.java.name, shadowOf(add).nextStartedActivity.component!!.className)

        PrefManager(app).isPremium = true
        // A title of only spaces counts as blank: a toast, no finish, nothing stored.
        add.v<EditText>(R.id.edtTitle).setText("   ")
        add.v<View>(R.id.btnDone).performClick()
        assertEquals("Please enter the title!!", ShadowToast.getTextOfLatestToast())
        assertFalse(add.isFinishing)
        // The pause gives any write time to land before the list is read, so an empty result means
        // nothing was saved.
        Thread.sleep(300); idle(300)
        assertEquals(emptyList<MyTask>(), stored("pending"))
    }

    @Test
    fun editFillsTheScreenAndUpdatesThatTask() {
        // Its values (3 intervals, 40, 7 and 12 minutes) differ from seed's, so the update check
        // shows they were kept.
        app.repository.insertTask(MyTask(0, "Old", "Notes", "medium", 7, 3, 0, 40, 7, 12, "2024-01-01", "pending"))
        seed("Other", "pending")
        val main = tasksPage()
        shows(main, R.id.pendingTaskRecycler, "Other", "Old")
        // Row 1 is "Old", since the newer "Other" is listed first.
        rowMenu(main, R.id.pendingTaskRecycler, 1).performIdentifierAction(R.id.itemEdit, 0)
        val edit = Robolectric.buildActivity(AddTaskActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get().also { idle() }
        assertEquals("Old", edit.v<EditText>(R.id.edtTitle).text.toString())
        assertEquals("Notes", edit.v<EditText>(R.id.edtDesc).text.toString())
        edit.v<EditText>(R.id.edtTitle).setText("New")
        edit.v<View>(R.id.btnDone).performClick()

        assertEquals("Task Updated Successfully!!", ShadowToast.getTextOfLatestToast())
        until("updated") { stored("pending").any { it.title == "New" } }
        // Still two tasks: the edit replaced Old rather than adding one.
        assertEquals(2, stored("pending").size)
        val t = stored("pending").single { it.title == "New" }
        assertEquals(listOf("New", "Notes", "medium", 3, 40, 7, 12),
            listOf(t.title, t.desc, t.priority, t.totalIntervals, t.workTime, t.shortBreak, t.longBreak))
        shows(main, R.id.pendingTaskRecycler, "Other", "New")

        // With no task at hand, as after a restart, the edit screen starts blank and Done adds its task.
        Constants.CURRENT_TASK = null
        val blank = Robolectric.buildActivity(AddTaskActivity::class.java, Intent().putExtra("isFromEdit", true)).setup().get()
        blank.v<EditText>(R.id.edtTitle).setText("Fresh")
        blank.v<View>(R.id.btnDone).performClick()
        assertEquals("Task Added Successfully!!", ShadowToast.getTextOfLatestToast())
        // Three tasks now: Other, New and Fresh.
        until("added") { stored("pending").size == 3 }
    }

    @Test
    fun deleteAsksFirstAndYesRemovesTheTask() {
        seed("Run", "continue")
        val main = tasksPage()
        tab(main, 1)
        shows(main, R.id.uncompleteTaskRecycler, "Run")
        val menu = rowMenu(main, R.id.uncompleteTaskRecycler, 0)
        // Rows on the continue tab offer no Edit item.
        assertFalse(menu.findItem(R.id.itemEdit).isVisible)
        menu.performIdentifierAction(R.id.itemDelete, 0)
        var dialog = ShadowDialog.getLatestDialog()
        assertEquals("Do you want to delete this task?",
            dialog.window!!.decorView.v<TextView>(R.id.txtMessage).text.toString())
        // No closes the dialog and leaves the task stored and listed.
        dialog.window!!.decorView.v<View>(R.id.btnNo).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals(1, stored("continue").size)
        shows(main, R.id.uncompleteTaskRecycler, "Run")

        rowMenu(main, R.id.uncompleteTaskRecycler, 0).performIdentifierAction(R.id.itemDelete, 0)
        dialog = ShadowDialog.getLatestDialog()
        dialog.window!!.decorView.v<View>(R.id.btnYes).performClick()
        assertEquals(emptyList<MyTask>(), stored("continue"))
        shows(main, R.id.uncompleteTaskRecycler)
    }
}
