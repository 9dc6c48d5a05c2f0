/*
 * Seeds completed and pending tasks through the app's repository, opens Statistics and reads back
 * the totals, the days count, the chart's points and the full task list. roomDisk replaces Room's
 * executors, so queries either run at once or are held for a test to release. Dates come from
 * day() offsets and labels from label(), so expected values follow the same calendar as the page.
 * pick() drives the filter spinner through its drop-down as a user would. tearDown clears the
 * executor so no test's setting leaks into the next.
 */
package com.zaldaria.pomotimer

import android.view.View
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.zaldaria.pomotimer.activity.MainActivity
import com.zaldaria.pomotimer.model.MyTask
import com.zaldaria.pomotimer.utils.BaseApplication
import com.zaldaria.pomotimer.utils.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The Statistics page over the completed tasks in Room. */
@RunWith(RobolectricTestRunner::class)
class StatisticsTest {

    /**
     * Set by openStatistics; every view lookup goes through it.
     */
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        hostMedia()
        // Room queries and hands on its LiveData at once on this thread, so no test races Room's disk thread for the
        // filter's first selection.
        roomDisk { it.run() }
        emptyDatabase()
    }

    /**
     * Clearing the delegate restores Room's usual executors for the next test.
     */
    @After
    fun tearDown() = ArchTaskExecutor.getInstance().setDelegate(null)

    @Test
    fun thisWeekShowsFocusTimeDaysChartAndTasksAndSeeAllGivesTheListTheScreen() {
        add(day(-20), 30)
        add(day(0), 75)
        add(day(-3), 50)
        openStatistics()

        val filter = view<Spinner>(R.id.filterSpinner).selectedView
        assertEquals("This Week", filter.findViewById<TextView>(R.id.txtName)!!.text.toString())
        // Only the tasks at 0 and -3 days fall in This Week: 75 + 50 = 125 minutes reads "2 hrs 5
        // mins" over 2 days.
        assertEquals(listOf("2 hrs 5 mins", "2"), listOf(text(R.id.txtTime), text(R.id.txtDays)))
        assertEquals(listOf(label("dd-MMM", day(0)) to 75, label("dd-MMM", day(-3)) to 50), points())

        // See all hides the chart and cards and lists the week's tasks, whose titles are their
        // minutes.
        view<View>(R.id.txtSeeAll).performClick()
        idle(100)
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), shown(R.id.chart1, R.id.layoutCards, R.id.btnClose))
        val rows = view<RecyclerView>(R.id.tasksRecycler)
        val titles = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.taskTitle)!!.text }
        assertEquals(listOf("75", "50"), titles.map { it.toString() })

        view<View>(R.id.btnClose).performClick()
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE),
            shown(R.id.chart1, R.id.layoutCards, R.id.txtSeeAll, R.id.btnClose))
    }

    @Test
    fun eachFilterTakesItsDateRangeAndChartsMinutesPerDayOrPerMonthForTheYear() {
        // The first day of last month.
        val firstOfLastMonth = Calendar.getInstance().run { add(Calendar.MONTH, -1); set(Calendar.DATE, 1); time }
        // Each task has a different minute count, so a wrong set of tasks shows up as a wrong sum.
        val tasks = listOf(day(0) to 1, day(-3) to 2, day(-4) to 3, day(-10) to 5, day(-11) to 7,
            firstOfLastMonth to 11, day(-1, Calendar.YEAR) to 13)
        tasks.forEach { (date, minutes) -> add(date, minutes) }
        openStatistics()

        // Tasks whose date matches date under the pattern, that is, in the same month or year.
        fun within(pattern: String, date: Date) = tasks.filter { label(pattern, it.first) == label(pattern, date) }
        // This Week reaches three days back, Last Week ten to four days back (-11 is in neither); then the calendar's
        // month, last month and year, which leave out the same day a year ago.
        val periods = listOf(tasks.subList(0, 2), tasks.subList(2, 4), within("yyyy-MM", day(0)),
            within("yyyy-MM", day(-1, Calendar.MONTH)), within("yyyy", day(0)))
        // Filter indices 0 to 4 follow the periods list in order.
        for ((filter, period) in periods.withIndex()) {
            pick(filter)
            // The year's chart is labelled by month, every other period by day.
            val pattern = if (filter == 4) "MMM" else "dd-MMM"
            // Minutes are summed per label in task order, so two tasks in the same month merge
            // into one yearly point.
            val perPoint = period.groupBy { label(pattern, it.first) }
                .map { (at, days) -> at to days.sumOf { it.second } }
            assertEquals("filter $filter", listOf("${period.sumOf { it.second }} mins", "${period.size}", perPoint),
                listOf(text(R.id.txtTime), text(R.id.txtDays), points()))
        }
    }

    @Test
    fun noCompletedTaskInThePeriodShowsNoTasksUntilAFilterMatches() {
        // A pending task is never counted, so This Week is empty.
        add(day(0), 40, Constants.STATUS_PENDING)
        add(day(-5), 45)
        openStatistics()
        assertEquals(listOf(View.VISIBLE, View.GONE), shown(R.id.noTasksFound, R.id.chartLayout))
        assertEquals(listOf("0 min", "0"), listOf(text(R.id.txtTime), text(R.id.txtDays)))

        // Filter 1, Last Week, takes the task five days back: 45 mins over 1 day.
        pick(1)
        assertEquals(listOf(View.GONE, View.VISIBLE), shown(R.id.noTasksFound, R.id.chartLayout))
        assertEquals(listOf("45 mins", "1"), listOf(text(R.id.txtTime), text(R.id.txtDays)))
    }

    @Test
    fun tasksThatArriveAfterTheFirstSelectionAreFilteredAndCharted() {
        add(day(-20), 30)
        add(day(0), 75)
        // Room's disk thread answers only after the page has made its first selection, on the empty list.
        val queries = mutableListOf<Runnable>()
        // Disk work is held here and released only after the page has opened.
        roomDisk { queries += it }
        openStatistics()
        while (queries.isNotEmpty()) queries.removeAt(0).run()
        idle(100)
        assertEquals(listOf(View.GONE, View.VISIBLE), shown(R.id.noTasksFound, R.id.chartLayout))
        // The task 20 days back is outside the week, so only the 75 minutes show: "1 hrs 15 mins"
        // over 1 day.
        assertEquals(listOf("1 hrs 15 mins", "1"), listOf(text(R.id.txtTime), text(R.id.txtDays)))
    }

    /** Room's disk work goes to the given hand; what it posts to the main thread runs at once. */
    private fun roomDisk(disk: (Runnable) -> Unit) = ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
        override fun executeOnDiskIO(runnable: Runnable) = disk(runnable)
        override fun postToMainThread(runnable: Runnable) = runnable.run()
        // Reporting the main thread lets main-thread checks pass on the test thread.
        override fun isMainThread() = true
    })

    /**
     * Offsets from now along field, by default days; day(-1, Calendar.YEAR) is the same day last
     * year.
     */
    private fun day(offset: Int, field: Int = Calendar.DATE): Date =
        Calendar.getInstance().apply { add(field, offset) }.time

    /**
     * A fixed locale keeps month abbreviations the same on every machine.
     */
    private fun label(pattern: String, date: Date) = SimpleDateFormat(pattern, Locale.US).format(date)

    /**
     * The title is the minute count so list rows read as minutes, and the date is stored as
     * yyyy-MM-dd.
     */
    private fun add(date: Date, minutes: Int, status: String = Constants.STATUS_COMPLETED) =
        (RuntimeEnvironment.getApplication() as BaseApplication).repository.insertTask(MyTask(0, "$minutes", "",
            Constants.PRIORITY_LOW, 0, 4, 4, minutes, 5, 15, label("yyyy-MM-dd", date), status))

    private fun openStatistics() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        view<View>(R.id.navigation_statistics).performClick()
        idle(100)
    }

    /** Opens the filter's drop-down and taps the entry, as a user picks a period. */
    private fun pick(filter: Int) {
        view<Spinner>(R.id.filterSpinner).performClick()
        idle(100)
        // The spinner's drop-down is the latest popup window, and its list rows are the filter
        // entries.
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        list.performItemClick(list.getChildAt(filter), filter, 0)
        idle(100)
    }

    private fun <T : View> view(id: Int): T = main.findViewById(id)!!

    private fun text(id: Int) = view<TextView>(id).text.toString()

    private fun shown(vararg ids: Int) = ids.map { view<View>(it).visibility }

    /** The chart's points as the user reads them: the x-axis label and the minutes. */
    private fun points(): List<Pair<String, Int>> {
        val chart = view<LineChart>(R.id.chart1)
        val labels = chart.xAxis.valueFormatter
        // Each entry's x is turned back into its axis label by the chart's own formatter, and y is
        // the minutes.
        return chart.data.getDataSetByIndex(0).values.map { labels.getFormattedValue(it.x) to it.y.toInt() }
    }
}
