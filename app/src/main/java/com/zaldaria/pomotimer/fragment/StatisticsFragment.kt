/*
 * Shows a statistics screen for completed tasks, with a spinner that filters them by this week,
 * last week, this month, last month or this year. The fragment observes the completed tasks
 * through the view model and keeps them in mList. Each time a spinner item is selected, or new
 * data arrives, filterTasks picks the matching tasks. It also rebuilds the chart points and axis
 * labels in valuesList and xAxisList and fills the total-time and day-count cards. setData then
 * pushes those two lists into the line chart. Theme colors come from PrefManager; they are stored
 * in fields and applied again in onResume only when a preference has changed.
 */
package com.zaldaria.pomotimer.fragment

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.annotation.AttrRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.zaldaria.pomotimer.R
import com.zaldaria.pomotimer.activity.MainActivity
import com.zaldaria.pomotimer.adapter.MyTaskAdapter
import com.zaldaria.pomotimer.adapter.SpinnerAdapter
import com.zaldaria.pomotimer.databinding.FragmentStatisticsBinding
import com.zaldaria.pomotimer.model.MyTask
import com.zaldaria.pomotimer.utils.BaseApplication
import com.zaldaria.pomotimer.utils.Constants
import com.zaldaria.pomotimer.utils.PrefManager
import com.zaldaria.pomotimer.viewmodel.MyViewModel
import com.zaldaria.pomotimer.viewmodel.MyViewModelFactory
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class StatisticsFragment : Fragment() {

    private lateinit var binding: FragmentStatisticsBinding
    /**
     * Lets onResume skip its first initiate call, because onViewCreated has just run initiate;
     * every later resume runs initiate again to reload and redraw.
     */
    private var isFirstRunCalled : Boolean = false
    private lateinit var mTaskAdapter: MyTaskAdapter

    /**
     * These formatters use the default locale and time zone; the "yyyy-MM-dd" output must match
     * task.dateAdded exactly, because filterTasks compares the strings.
     */
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd")
    private val dateMonthFormatter = SimpleDateFormat("yyyy-MM")
    private val monthNameFormatter = SimpleDateFormat("MMM")
    /**
     * Holds the latest completed-task list from the observer; it stays empty until the first
     * emission, so an early selection filters nothing.
     */
    private var mList: List<MyTask> = ArrayList()
    // The query that loadTasks observes, so a reload drops the observer of the one before.
    private var tasksData: LiveData<List<MyTask>>? = null

    /**
     * The positions in this array are the branch numbers that filterTasks switches on, so
     * reordering it changes which filter each item runs.
     */
    private var filtersArray = arrayOf("This Week","Last Week","This Month","Last Month","This Year")

    /**
     * Filled by getWeekList with seven "yyyy-MM-dd" strings each; the week filters match task
     * dates against them.
     */
    private var thisWeekList : MutableList<String> = ArrayList()
    private var lastWeekList : MutableList<String> = ArrayList()
    /**
     * xAxisList and valuesList are replaced on each filterTasks call and read by setData, so
     * setData must run after filterTasks; index i in one matches Entry x = i in the other.
     */
    private var xAxisList: MutableList<String> = ArrayList()
    private var valuesList: MutableList<Entry> = ArrayList()

    private lateinit var mainViewModel: MyViewModel

    private lateinit var chart : LineChart

    private lateinit var prefManager: PrefManager
    /**
     * Colors applied at the last theme update; onResume compares them with the current preferences
     * to decide whether to repaint.
     */
    private var APP_COLOR = -1
    private var TEXT_COLOR = -1
    private var CARD_COLOR = -1
    private var BG_COLOR = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentStatisticsBinding.inflate(inflater,container,false)

        return binding.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In landscape, each finger lift on the empty background toggles the bottom navigation;
        // returning true consumes every touch event on this view.
        view.setOnTouchListener { v, event ->
            if(event.action == MotionEvent.ACTION_UP) {
                if (!MainActivity.isPortrait) {
                    if (MainActivity.isBottomNavVisible()) {
                        MainActivity.hideBottomNav()
                    } else {
                        MainActivity.showBottomNav()
                    }
                }
            }
            true
        }

        val context = requireContext()
        prefManager = PrefManager(context)

        // Colors are read before changeThemeColors and initiate, because both initializeChart and
        // the view styling read these fields.
        APP_COLOR = prefManager.appColor
        TEXT_COLOR = prefManager.textColor
        CARD_COLOR = prefManager.cardColor
        BG_COLOR = prefManager.backgroundColor

        binding.filterSpinner.adapter = SpinnerAdapter(context,filtersArray)

        changeThemeColors()
        initiate()
        setListener()
    }

    override fun onResume() {
        super.onResume()

        // Recreates PrefManager if onResume somehow runs before onViewCreated has set it.
        if(!::prefManager.isInitialized){
            val context = requireContext()
            prefManager = PrefManager(context)
        }

        val appColor = prefManager.appColor
        val textColor = prefManager.textColor
        val cardColor = prefManager.cardColor
        val bgColor = prefManager.backgroundColor

        // Repaints only when at least one preference differs from the stored value, so an ordinary
        // resume does not restyle every view.
        if(appColor != APP_COLOR || textColor != TEXT_COLOR ||
            cardColor != CARD_COLOR || bgColor != BG_COLOR){
            APP_COLOR = appColor
            TEXT_COLOR = textColor
            CARD_COLOR = cardColor
            BG_COLOR = bgColor

            changeThemeColors()
        }

        // The spinner adapter is rebuilt on each resume with the same five labels.
        binding.filterSpinner.adapter = SpinnerAdapter(requireContext(),filtersArray)

        if(isFirstRunCalled){
            initiate()
        }else{
            isFirstRunCalled = true
        }
    }

    private fun initiate(){
        // ViewModelProvider scoped to this fragment returns the same MyViewModel on repeated
        // initiate calls; the application must be a BaseApplication for the cast to succeed.
        val factory = MyViewModelFactory((activity?.application as BaseApplication).repository)
        mainViewModel = ViewModelProvider(this,factory)[MyViewModel::class.java]
        mTaskAdapter = MyTaskAdapter(mList, requireContext(),true,false)
        binding.tasksRecycler.adapter = mTaskAdapter

        // loadTasks registers an observer that can call the spinner listener, which uses
        // mTaskAdapter, so the adapter is created first.
        loadTasks()
        getWeekList()
        initializeChart()
    }

    private fun setListener(){

        binding.filterSpinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
            // Called both by the spinner and manually from the loadTasks observer, which passes a
            // null view; it reads mList as it is at call time.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                val filteredList = filterTasks(mList,position)
                // With no matches the chart is hidden and setData is skipped, so the chart keeps
                // its previous data but is not shown.
                if(filteredList.isEmpty()){
                    binding.chartLayout.visibility = View.GONE
                    binding.noTasksFound.visibility = View.VISIBLE
                }else{
                    binding.noTasksFound.visibility = View.GONE
                    binding.chartLayout.visibility = View.VISIBLE
                    mTaskAdapter.setNewList(filteredList)
                    binding.tasksRecycler.scrollToPosition(0)
                    setData()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
        // "See all" hides the chart and summary cards so the task list has the space; btnClose
        // restores them.
        binding.txtSeeAll.setOnClickListener {
            binding.txtSeeAll.visibility = View.GONE
            binding.chart1.visibility = View.GONE
            binding.layoutCards.visibility = View.GONE
            binding.btnClose.visibility = View.VISIBLE
        }

        binding.btnClose.setOnClickListener {
            binding.txtSeeAll.visibility = View.VISIBLE
            binding.chart1.visibility = View.VISIBLE
            binding.layoutCards.visibility = View.VISIBLE
            binding.btnClose.visibility = View.GONE
        }

    }

    private fun initializeChart(){

        chart = binding.chart1
        chart.setBackgroundColor(Color.TRANSPARENT)
        chart.description.isEnabled = false
        chart.setTouchEnabled(true)
        chart.setDrawGridBackground(false)
        chart.isDragEnabled = true
        chart.setScaleEnabled(true)
        chart.setPinchZoom(true)
        // Extra side offsets leave room for the rotated-free date labels such as "07-Mar" at both
        // ends of the x axis.
        chart.extraLeftOffset = 20f
        chart.extraRightOffset = 35f

        chart.legend.isWordWrapEnabled = true

        val xAxis = chart.xAxis
        xAxis.axisLineColor = APP_COLOR
        xAxis.gridColor = Color.TRANSPARENT
        xAxis.textColor = APP_COLOR
        // Granularity 1 with minimum 0 keeps one x label per integer index, which
        // IndexAxisValueFormatter maps to xAxisList[index].
        xAxis.granularity = 1f
        xAxis.axisMinimum = 0f

        xAxis.position = XAxis.XAxisPosition.BOTTOM

        val leftAxis: YAxis = chart.axisLeft
        leftAxis.axisLineColor = APP_COLOR
        leftAxis.gridColor = Color.TRANSPARENT
        leftAxis.textColor = APP_COLOR
        leftAxis.granularity = 1f
        chart.axisRight.isEnabled = false

        chart.legend.isEnabled = false
    }

    /**
     * Resolves a theme attribute on this Context into typedValue and returns its raw data field,
     * which holds the color when the attribute resolves to a color.
     */
    fun Context.getColorFromAttr(
        @AttrRes attrColor: Int,
        typedValue: TypedValue = TypedValue(),
        resolveRefs: Boolean = true,
    ): Int {
        theme.resolveAttribute(attrColor, typedValue, resolveRefs)
        return typedValue.data
    }

    private fun setData(){

        // Reuses the existing first data set when the chart already has data, swapping in the new
        // values and labels; otherwise it builds and styles a new set once.
        if(chart.data != null && chart.data.dataSetCount > 0){
            val set1 = chart.data.getDataSetByIndex(0) as LineDataSet
            set1.values = valuesList

            chart.xAxis.valueFormatter = IndexAxisValueFormatter(xAxisList)

            // Both the set and the chart data must be told of the change before the chart
            // recomputes its axis ranges; otherwise the old bounds would stay in place.
            set1.notifyDataSetChanged()
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()

            chart.animateY(2000,Easing.EaseInCubic)
        }else{
            // The empty label is paired with the legend being disabled in initializeChart.
            val set1 = LineDataSet(valuesList, "")
            set1.setDrawFilled(false)
            set1.setDrawCircles(true)
            set1.setCircleColor(APP_COLOR)
            set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            set1.setDrawIcons(false)
            set1.setDrawValues(true)
            set1.valueTextColor = APP_COLOR

            set1.enableDashedLine(10f, 5f, 0f)
            set1.color = APP_COLOR
            set1.lineWidth = 1f
            set1.setDrawCircleHole(false)

            set1.enableDashedHighlightLine(10f, 5f, 0f)

            chart.xAxis.valueFormatter = IndexAxisValueFormatter(xAxisList)

            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set1) // add the data sets

            val data = LineData(dataSets)
            chart.data = data

            chart.animateY(2000,Easing.EaseInCubic)
        }

    }

    // "this week" spans three days back to three days ahead; "last week" spans ten to four days back
    private fun getWeekList(){
        thisWeekList = ArrayList()
        lastWeekList = ArrayList()

        // Each pass adds i-4 days to a fresh Calendar, so i = 1..3 gives offsets -3, -2 and -1; c
        // is reset to today after each pass.
        var c = Calendar.getInstance()
        for(i in 1..3){
                c.add(Calendar.DATE, (i-4))
                thisWeekList.add(dateFormatter.format(c.time))
                c = Calendar.getInstance()
        }

        // Starting from today's fresh calendar, four passes add today and the next three days, so
        // thisWeekList ends with seven dates in order.
        for(i in 0..3){
                thisWeekList.add(dateFormatter.format(c.time))
                c.add(Calendar.DATE, 1)
        }

        c  = Calendar.getInstance()
        for (i in 1..7){
            // With i from 1 to 7 the offset i-11 runs from -10 to -4, again on a fresh Calendar
            // each time.
            c.add(Calendar.DATE, (i-11))
            lastWeekList.add(dateFormatter.format(c.time))
            c = Calendar.getInstance()
        }

    }

    /**
     * Returns the tasks for the chosen filter. As a side effect it rebuilds xAxisList and
     * valuesList and writes the two summary cards. Every branch expects dateAdded in "yyyy-MM-dd"
     * form; the month and year branches index split parts directly.
     */
    private fun filterTasks(tasksList: List<MyTask>,position: Int): List<MyTask>{

        val filteredList : MutableList<MyTask> = ArrayList()
        valuesList = ArrayList()
        xAxisList = ArrayList()
        val dateList: MutableList<String> = ArrayList()

        // The cards are reset first, so an unmatched position or an empty result shows "0 min" and
        // "0".
        binding.txtTime.text = "0 min"
        binding.txtDays.text = "0"

        if(position == 0){
            // this week
            for(task in tasksList){
                // The break stops the scan after the first match, so a task is added once;
                // dateList keeps dates in the order they first appear in tasksList, not sorted by
                // date.
                for(mDate in thisWeekList){
                    if(task.dateAdded == mDate){
                        filteredList.add(task)
                        if(!dateList.contains(mDate)){
                            dateList.add(mDate)
                        }
                        break
                    }
                }
            }

            var sum = 0

            // For each distinct date, workTime is summed over its tasks. For example, tasks of 25
            // and 50 on one date give a point with y = 75 at x = i, and 75 is added to the total.
            for((i,date) in dateList.withIndex()){
                var time : Int = 0
                for(task in filteredList){
                    if(date == task.dateAdded){
                        time += task.workTime
                    }
                }

                sum += time

                xAxisList.add(getFormattedDate(date))
                valuesList.add(Entry(i.toFloat(),time.toFloat(),R.drawable.circle_dashed))
            }

            binding.txtTime.text = getFormattedSum(sum)
            // The day count is the number of distinct dates with tasks, not the length of the week
            // window.
            binding.txtDays.text = xAxisList.size.toString()
        }
        else if(position == 1){
            // last week
            for(task in tasksList){
                for(mDate in lastWeekList){
                    if(task.dateAdded == mDate){
                        filteredList.add(task)
                        if(!dateList.contains(mDate)){
                            dateList.add(mDate)
                        }
                        break
                    }
                }
            }

            var sum = 0

            for((i,date) in dateList.withIndex()){
                var time : Int = 0
                for(task in filteredList){
                    if(date == task.dateAdded){
                        time += task.workTime
                    }
                }

                sum += time
                xAxisList.add(getFormattedDate(date))
                valuesList.add(Entry(i.toFloat(),time.toFloat(),R.drawable.circle_dashed))
            }

            binding.txtTime.text = getFormattedSum(sum)
            binding.txtDays.text = xAxisList.size.toString()

        }
        else if(position == 2){
            //this month

            val month = dateMonthFormatter.format(Date())

            for(task in tasksList){
                val dateParts = task.dateAdded.split("-")
                // Compares the "yyyy-MM" prefix rebuilt from the task's date with the current
                // month formatted the same way.
                if("${dateParts[0]}-${dateParts[1]}" == month){
                    filteredList.add(task)
                    if(!dateList.contains(task.dateAdded)){
                        dateList.add(task.dateAdded)
                    }
                }
            }

            var sum = 0

            for((i,d) in dateList.withIndex()){

                var time : Int = 0

                for(task in filteredList){
                    if(task.dateAdded == d){
                        time += task.workTime
                    }
                }

                sum+=time

                xAxisList.add(getFormattedDate(d))
                valuesList.add(Entry(i.toFloat(),time.toFloat(),R.drawable.circle_dashed))
            }

            binding.txtTime.text = getFormattedSum(sum)
            binding.txtDays.text = xAxisList.size.toString()
        }
        else if(position == 3){
            //last month

            val calendar = Calendar.getInstance()
            calendar.time = Date()
            // Calendar rolls the year back, so in January the previous month is December of the
            // prior year.
            calendar.add(Calendar.MONTH, -1)
            val month = dateMonthFormatter.format(calendar.time)

            for(task in tasksList){
                val dateParts = task.dateAdded.split("-")
                if("${dateParts[0]}-${dateParts[1]}" == month){
                    filteredList.add(task)
                    if(!dateList.contains(task.dateAdded)){
                        dateList.add(task.dateAdded)
                    }
                }
            }

            var sum = 0

            for((i,d) in dateList.withIndex()){

                var time : Int = 0

                for(task in filteredList){
                    if(task.dateAdded == d){
                        time += task.workTime
                    }
                }

                sum+=time
                xAxisList.add(getFormattedDate(d))
                valuesList.add(Entry(i.toFloat(),time.toFloat(),R.drawable.circle_dashed))
            }

            binding.txtTime.text = getFormattedSum(sum)
            binding.txtDays.text = xAxisList.size.toString()
        }
        else if(position == 4){
            // this year

            val months : MutableList<String> = ArrayList()
            val dates : MutableList<String> = ArrayList()

            val calendar = Calendar.getInstance()
            calendar.time = Date()
            val year = calendar.get(Calendar.YEAR).toString()

            for(task in tasksList){
                val mYear = task.dateAdded.split("-")[0]
                if(mYear == year){
                    filteredList.add(task)
                    // Months are kept as two-digit strings in first-seen order; each becomes one
                    // chart point, while the distinct dates only feed the day count.
                    if(!months.contains(task.dateAdded.split("-")[1])){
                        months.add(task.dateAdded.split("-")[1])
                    }
                    if(!dates.contains(task.dateAdded)){
                        dates.add(task.dateAdded)
                    }
                }
            }

            var sum = 0

            for((i,month) in months.withIndex()){


                // month.toInt() turns "03" into 3 for getMonthName.
                xAxisList.add(getMonthName(month.toInt()))
                var time = 0

                for(task in filteredList){
                    if(task.dateAdded.split("-")[1] == month){
                        time += task.workTime
                    }
                }

                sum += time

                valuesList.add(Entry(i.toFloat(),time.toFloat(),R.drawable.circle_dashed))
            }

            // Unlike the other branches, the day card here counts distinct dates rather than chart
            // points, since the points are months.
            binding.txtDays.text = dates.size.toString()

            binding.txtTime.text = getFormattedSum(sum)
        }
        return filteredList
    }

    /**
     * Treats sum as minutes: 135 gives "2 hrs 15 mins", 45 gives "45 mins", and 0 gives "0 min".
     */
    private fun getFormattedSum(sum: Int): String{
        return if(sum > 59){
            "${sum/60} hrs ${sum%60} mins"
        }else if(sum != 0){
            "$sum mins"
        }else "$sum min"
    }



    private fun loadTasks(){
        // The observer is tied to the view lifecycle; the spinner filters read whatever mList
        // holds when an item is selected, and the selection is filtered again once tasks arrive.
        tasksData?.removeObservers(viewLifecycleOwner)
        // Each call gets a fresh LiveData from the view model; only completed tasks are requested.
        tasksData = mainViewModel.myTasks(Constants.STATUS_COMPLETED)
        tasksData!!.observe(viewLifecycleOwner){
                mList = it
                mTaskAdapter.setNewList(mList)
                // Replays the current spinner position so the chart and cards refresh whenever the
                // task list changes.
                binding.filterSpinner.onItemSelectedListener?.onItemSelected(
                    binding.filterSpinner, null, binding.filterSpinner.selectedItemPosition, 0)
        }
    }

    /**
     * monthNumber is 1-based; 2 gives the short name of February in the default locale.
     */
    private fun getMonthName(monthNumber: Int): String{
        val cal = Calendar.getInstance()
        // The day is set to 1 before the month, so a current day such as 31 cannot roll a short
        // month forward into the next one.
        cal.set(Calendar.DAY_OF_MONTH, 1)
        cal.set(Calendar.MONTH,monthNumber-1)
        return monthNameFormatter.format(cal.time)
    }

    /**
     * Turns "yyyy-MM-dd" into "dd-Mon"; for month "03" and day "07" it gives "07-Mar", and an
     * unknown month returns the input unchanged.
     */
    private fun getFormattedDate(date: String): String{
        val dateParts = date.split("-")
        val month = dateParts[1]
        val day = dateParts[2]

        return when(month){
            "01" -> "$day-Jan"
            "02" -> "$day-Feb"
            "03" -> "$day-Mar"
            "04" -> "$day-Apr"
            "05" -> "$day-May"
            "06" -> "$day-Jun"
            "07" -> "$day-Jul"
            "08" -> "$day-Aug"
            "09" -> "$day-Sep"
            "10" -> "$day-Oct"
            "11" -> "$day-Nov"
            "12" -> "$day-Dec"
            else -> date
        }

    }

    /**
     * Applies the stored color fields to the cards, texts, icons and spinner; the chart's colors
     * are set separately in initializeChart and setData.
     */
    private fun changeThemeColors(){

        binding.imageView.setColorFilter(TEXT_COLOR)
        binding.imageView2.setColorFilter(TEXT_COLOR)
        binding.btnClose.setColorFilter(APP_COLOR)
        binding.noTasksFound.setTextColor(APP_COLOR)
        binding.txt1.setTextColor(TEXT_COLOR)
        binding.txt2.setTextColor(TEXT_COLOR)
        binding.txtTime.setTextColor(APP_COLOR)
        binding.txtDays.setTextColor(APP_COLOR)
        binding.txtA1.setTextColor(APP_COLOR)
        binding.txtT1.setTextColor(APP_COLOR)
        binding.txtSeeAll.setTextColor(APP_COLOR)
        binding.filterSpinner.backgroundTintList = ColorStateList.valueOf(APP_COLOR)
        binding.cdTimeFocused.setCardBackgroundColor(CARD_COLOR)
        binding.cdDays.setCardBackgroundColor(CARD_COLOR)
        binding.cdSpinner.setStrokeColor(ColorStateList.valueOf(APP_COLOR))
    }
}
