/*
 * Runs the screen that creates a new pomodoro task or edits the one held in CURRENT_TASK. onCreate
 * calls setColors, initiate and setListener in that order. setColors must come first because it
 * fills the color fields that changeTintColors reads, and initiate calls changeTintColors when
 * editing. initiate seeds the interval count and the three durations from the edited task or from
 * preferences, and the four horizontal pickers' item-changed listeners overwrite those fields as
 * the user scrolls. On Done, addTask builds a MyTask from those fields and the two text inputs,
 * inserts or updates it through the view model, and closes the screen.
 */
package com.zaldaria.pomotimer.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.zaldaria.pomotimer.R
import com.zaldaria.pomotimer.adapter.TimeSelectorAdapter
import com.zaldaria.pomotimer.databinding.ActivityAddTaskBinding
import com.zaldaria.pomotimer.model.MyTask
import com.zaldaria.pomotimer.utils.BaseApplication
import com.zaldaria.pomotimer.utils.Constants.Companion.CURRENT_TASK
import com.zaldaria.pomotimer.utils.Constants.Companion.INTERVAL_SELECT_LIST
import com.zaldaria.pomotimer.utils.Constants.Companion.PRIORITY_HIGH
import com.zaldaria.pomotimer.utils.Constants.Companion.PRIORITY_LOW
import com.zaldaria.pomotimer.utils.Constants.Companion.PRIORITY_MEDIUM
import com.zaldaria.pomotimer.utils.Constants.Companion.STATUS_PENDING
import com.zaldaria.pomotimer.utils.Constants.Companion.TIME_SELECT_LIST
import com.zaldaria.pomotimer.utils.DiscreteScrollViewOptions
import com.zaldaria.pomotimer.utils.PrefManager
import com.zaldaria.pomotimer.viewmodel.MyViewModel
import com.zaldaria.pomotimer.viewmodel.MyViewModelFactory
import com.yarolegovich.discretescrollview.DSVOrientation
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Holds the form state in plain fields until Done is pressed; nothing is written to the repository
 * before addTask.
 */
class AddTaskActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAddTaskBinding
    private lateinit var mainViewModel: MyViewModel
    private lateinit var prefManager: PrefManager

    private lateinit var mIntervalSelectorAdapter: TimeSelectorAdapter
    private lateinit var mTimeSelectorAdapter: TimeSelectorAdapter

    /**
     * Set from the "isFromEdit" intent extra in initiate; it picks both the seeding source and
     * update versus insert.
     */
    private var isFromEdit = false
    /**
     * Defaults for a new task; the priority card clicks replace both the priority and its color,
     * and the edit path copies them from the task.
     */
    private var taskPriority = PRIORITY_HIGH
    private var taskPriorityColor = Color.parseColor("#EC5533")
    private var taskStatus = STATUS_PENDING

    /**
     * Starting values only; initiate always replaces them with the edited task's values or the
     * preference values.
     */
    private var intervals = 4
    private var workTime = 25
    private var shortBreak = 5
    private var longBreak = 15

    /**
     * -1 until setColors reads the theme from PrefManager; changeTintColors relies on APP_COLOR
     * and BG_COLOR already being set.
     */
    private var BG_COLOR = -1
    private var APP_COLOR = -1
    private var CARD_COLOR = -1
    private var TEXT_COLOR = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddTaskBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Created before setColors and initiate, which both read preferences through it.
        prefManager = PrefManager(this)

        setColors()
        initiate()
        setListener()
    }

    /**
     * Applies the preference colors to the background, icons, labels, inputs and cards.
     */
    private fun setColors() {
        BG_COLOR = prefManager.backgroundColor
        CARD_COLOR = prefManager.cardColor
        APP_COLOR = prefManager.appColor
        TEXT_COLOR = prefManager.textColor

        window.statusBarColor = BG_COLOR

        binding.rootView.setBackgroundColor(BG_COLOR)

        binding.imgBack.setColorFilter(TEXT_COLOR)
        binding.img1.setColorFilter(TEXT_COLOR)
        binding.img2.setColorFilter(TEXT_COLOR)
        binding.img3.setColorFilter(TEXT_COLOR)
        binding.img4.setColorFilter(TEXT_COLOR)

        binding.txt1.setTextColor(TEXT_COLOR)
        binding.txt2.setTextColor(TEXT_COLOR)
        binding.txt3.setTextColor(TEXT_COLOR)
        binding.txt4.setTextColor(TEXT_COLOR)
        binding.txt5.setTextColor(TEXT_COLOR)
        binding.txt6.setTextColor(TEXT_COLOR)
        binding.txt7.setTextColor(TEXT_COLOR)
        binding.txt8.setTextColor(TEXT_COLOR)
        binding.txt9.setTextColor(TEXT_COLOR)
        binding.txt10.setTextColor(TEXT_COLOR)
        binding.txt11.setTextColor(TEXT_COLOR)

        binding.edtTitle.setTextColor(TEXT_COLOR)
        binding.edtTitle.setHintTextColor(TEXT_COLOR)

        binding.edtDesc.setTextColor(TEXT_COLOR)
        binding.edtDesc.setHintTextColor(TEXT_COLOR)

        // The priority cards start with High shown as selected, with BG_COLOR text on an APP_COLOR
        // fill, which matches the PRIORITY_HIGH default. The other cards get APP_COLOR text on a
        // transparent fill. All three keep an APP_COLOR stroke, which changeTintColors never
        // changes.
        binding.txtLow.setTextColor(APP_COLOR)
        binding.txtMedium.setTextColor(APP_COLOR)
        binding.txtHigh.setTextColor(BG_COLOR)
        binding.cdLow.setCardBackgroundColor(Color.TRANSPARENT)
        binding.cdMedium.setCardBackgroundColor(Color.TRANSPARENT)
        binding.cdHigh.setCardBackgroundColor(APP_COLOR)
        binding.cdHigh.setStrokeColor(ColorStateList.valueOf(APP_COLOR))
        binding.cdMedium.setStrokeColor(ColorStateList.valueOf(APP_COLOR))
        binding.cdLow.setStrokeColor(ColorStateList.valueOf(APP_COLOR))

        binding.cdTaskTitle.setCardBackgroundColor(CARD_COLOR)
        binding.cdTaskDesc.setCardBackgroundColor(CARD_COLOR)
        binding.cdBgPriority.setCardBackgroundColor(CARD_COLOR)
        binding.cdTimeCustomize.setCardBackgroundColor(CARD_COLOR)

        binding.btnDone.setTextColor(BG_COLOR)
        binding.btnDone.backgroundTintList = ColorStateList.valueOf(APP_COLOR)
    }

    /**
     * The view model is obtained through MyViewModelFactory with the repository from
     * BaseApplication, so it is scoped to this activity.
     */
    private fun initiate() {
        isFromEdit = intent.getBooleanExtra("isFromEdit",false)
        val repository = (application as BaseApplication).repository
        mainViewModel = ViewModelProvider(this,MyViewModelFactory(repository)
        )[MyViewModel::class.java]

        // CURRENT_TASK is read once into a local so the null check below smart-casts it.
        val task = CURRENT_TASK

        // Editing needs both the flag and a task. If the flag is set but CURRENT_TASK is null, the
        // form falls back to preference defaults.
        if(isFromEdit && task != null){
            workTime = task.workTime
            shortBreak = task.shortBreak
            longBreak = task.longBreak
            intervals = task.totalIntervals
            taskPriority = task.priority
            taskPriorityColor = task.priorityColor
            taskStatus = task.taskStatus

            binding.edtTitle.setText(task.title)
            binding.edtDesc.setText(task.desc)

            // Redraws the highlight for the stored priority; a value matching none of the three
            // leaves the High highlight from setColors.
            when(taskPriority){
                PRIORITY_LOW -> changeTintColors(0)
                PRIORITY_MEDIUM -> changeTintColors(1)
                PRIORITY_HIGH -> changeTintColors(2)
            }
        }else{
            // Preference durations are converted with toInt() to match the Int fields the pickers
            // use.
            workTime = prefManager.workTime.toInt()
            shortBreak = prefManager.shortBreakTime.toInt()
            longBreak = prefManager.longBreakTime.toInt()
            intervals = prefManager.totalIntervals
        }

        mIntervalSelectorAdapter = TimeSelectorAdapter(
            INTERVAL_SELECT_LIST,
            this@AddTaskActivity
        )
        // One adapter over TIME_SELECT_LIST is shared by the work, short break and long break
        // pickers.
        mTimeSelectorAdapter = TimeSelectorAdapter(
            TIME_SELECT_LIST,
            this@AddTaskActivity
        )

        binding.taskIntervalRecycler.apply {
            setOrientation(DSVOrientation.HORIZONTAL)
            addOnItemChangedListener(taskItemChangeListener)
            adapter = mIntervalSelectorAdapter
            setSlideOnFling(true)
            // Flings faster than 1000 still move the picker by only one item at a time.
            setSlideOnFlingThreshold(1000)
            setItemTransitionTimeMillis(DiscreteScrollViewOptions.getTransitionTime())
            setItemTransformer(ScaleTransformer.Builder()
                .setMinScale(0.7f)
                .build())
            // The initial position is value minus one, so 4 intervals opens at index 3. This lines
            // up only while INTERVAL_SELECT_LIST[n - 1] equals n.
            scrollToPosition(intervals-1)
        }

        binding.workTimeRecycler.apply {
            setOrientation(DSVOrientation.HORIZONTAL)
            addOnItemChangedListener(workItemChangeListener)
            adapter = mTimeSelectorAdapter
            setSlideOnFling(true)
            setSlideOnFlingThreshold(1000)
            setItemTransitionTimeMillis(DiscreteScrollViewOptions.getTransitionTime())
            setItemTransformer(ScaleTransformer.Builder()
                .setMinScale(0.7f)
                .build())
            // With the default 25 minutes this scrolls to index 24; the same minus-one rule
            // applies to TIME_SELECT_LIST.
            scrollToPosition(workTime-1)
        }

        binding.shortBreakRecycler.apply {
            setOrientation(DSVOrientation.HORIZONTAL)
            addOnItemChangedListener(shortItemChangeListener)
            adapter = mTimeSelectorAdapter
            setSlideOnFling(true)
            setSlideOnFlingThreshold(1000)
            setItemTransitionTimeMillis(DiscreteScrollViewOptions.getTransitionTime())
            setItemTransformer(ScaleTransformer.Builder()
                .setMinScale(0.7f)
                .build())
            scrollToPosition(shortBreak-1)
        }

        binding.longBreakRecycler.apply {
            setOrientation(DSVOrientation.HORIZONTAL)
            addOnItemChangedListener(longItemChangeListener)
            adapter = mTimeSelectorAdapter
            setSlideOnFling(true)
            setSlideOnFlingThreshold(1000)
            setItemTransitionTimeMillis(DiscreteScrollViewOptions.getTransitionTime())
            setItemTransformer(ScaleTransformer.Builder()
                .setMinScale(0.7f)
                .build())
            scrollToPosition(longBreak-1)
        }
    }

    private fun setListener() {
        binding.btnBack.setOnClickListener {
            finish()
        }

        // Saving requires the premium flag in preferences. Otherwise PremiumActivity opens on top,
        // and this screen stays in place with its input kept.
        binding.btnDone.setOnClickListener {
            // Reads preferences through a fresh PrefManager on each click.
            if(PrefManager(this).isPremium)
                addTask()
            else
                startActivity(Intent(this,PremiumActivity::class.java))
        }

        // Each priority card stores its priority, its resource color and its highlight index: 0
        // low, 1 medium, 2 high.
        binding.cdLow.setOnClickListener {
            taskPriority = PRIORITY_LOW
            taskPriorityColor = ContextCompat.getColor(this, R.color.priority_low)
            changeTintColors(0)
        }
        binding.cdMedium.setOnClickListener {
            taskPriority = PRIORITY_MEDIUM
            taskPriorityColor = ContextCompat.getColor(this, R.color.priority_medium)
            changeTintColors(1)
        }
        binding.cdHigh.setOnClickListener {
            taskPriority = PRIORITY_HIGH
            taskPriorityColor = ContextCompat.getColor(this, R.color.priority_high)
            changeTintColors(2)
        }
    }

    /**
     * Validates the title, then writes one MyTask and finishes; a blank title returns early with a
     * toast, and the screen stays open.
     */
    private fun addTask() {
        // Dates are stored as text in yyyy-MM-dd form using the default locale.
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        val title = binding.edtTitle.text.toString().trim()
        val desc = binding.edtDesc.text.toString().trim()

        // The title is already trimmed, so isEmpty alone also rejects whitespace-only input; the
        // description may be empty.
        if(title.isEmpty() || title.isBlank()){
            Toast.makeText(this, "Please enter the title!!", Toast.LENGTH_SHORT).show()
            return
        }

        // Today's date is used on both paths, so an edit replaces the stored creation date.
        val timeCreated = formatter.format(Date())

        // As in initiate(), the edit path needs both the flag and a non-null CURRENT_TASK.
        val task = CURRENT_TASK
        if(isFromEdit && task != null){
            // An update keeps the edited task's id and progress. The other fields come from the
            // current screen state.
            mainViewModel.updateTask(
                MyTask(
                    task.id,
                    title,
                    desc,
                    taskPriority,
                    taskPriorityColor,
                    intervals,
                    task.completedIntervals,
                    workTime,
                    shortBreak,
                    longBreak,
                    timeCreated,
                    taskStatus,
                )
            )
            Toast.makeText(this, "Task Updated Successfully!!", Toast.LENGTH_SHORT).show()
        }else{
            // A new task starts with id 0 and 0 completed intervals, and it takes taskStatus,
            // which stays STATUS_PENDING on this path.
            mainViewModel.insertTask(
                MyTask(
                    0,
                    title,
                    desc,
                    taskPriority,
                    taskPriorityColor,
                    intervals,
                    0,
                    workTime,
                    shortBreak,
                    longBreak,
                    timeCreated,
                    taskStatus,
                )
            )
            Toast.makeText(this, "Task Added Successfully!!", Toast.LENGTH_SHORT).show()
        }
        // Closes after either toast; the toast text is chosen by the path taken, not by the
        // outcome of the view model call.
        finish()
    }

    /**
     * Highlights one priority card with an APP_COLOR fill and BG_COLOR text, and resets the other
     * two to a transparent fill with APP_COLOR text. Any index outside 0 to 2 changes nothing.
     */
    private fun changeTintColors(selectedIndex: Int) {
        when(selectedIndex){
            0 -> {
                binding.cdMedium.setCardBackgroundColor(Color.TRANSPARENT)
                binding.cdHigh.setCardBackgroundColor(Color.TRANSPARENT)
                binding.cdLow.setCardBackgroundColor(APP_COLOR)
                binding.txtMedium.setTextColor(APP_COLOR)
                binding.txtHigh.setTextColor(APP_COLOR)
                binding.txtLow.setTextColor(BG_COLOR)
            }
            1 -> {
                binding.cdLow.setCardBackgroundColor(Color.TRANSPARENT)
                binding.cdHigh.setCardBackgroundColor(Color.TRANSPARENT)
                binding.cdMedium.setCardBackgroundColor(APP_COLOR)
                binding.txtLow.setTextColor(APP_COLOR)
                binding.txtHigh.setTextColor(APP_COLOR)
                binding.txtMedium.setTextColor(BG_COLOR)
            }
            2 -> {
                binding.cdLow.setCardBackgroundColor(Color.TRANSPARENT)
                binding.cdMedium.setCardBackgroundColor(Color.TRANSPARENT)
                binding.cdHigh.setCardBackgroundColor(APP_COLOR)
                binding.txtLow.setTextColor(APP_COLOR)
                binding.txtMedium.setTextColor(APP_COLOR)
                binding.txtHigh.setTextColor(BG_COLOR)
            }
        }
    }

    /**
     * Each listener maps the new adapter position back through the same list that feeds its
     * adapter. For example, position 3 sets intervals to INTERVAL_SELECT_LIST[3]. These properties
     * are initialized when the activity is constructed, before onCreate, so they already exist
     * when initiate registers them.
     */
    private val taskItemChangeListener = DiscreteScrollView.OnItemChangedListener<TimeSelectorAdapter.ViewHolder> { _, position ->
        intervals = INTERVAL_SELECT_LIST[position]
    }
    /**
     * The work, short break and long break listeners all read TIME_SELECT_LIST but each writes its
     * own field, so the shared adapter does not mix their values.
     */
    private val workItemChangeListener = DiscreteScrollView.OnItemChangedListener<TimeSelectorAdapter.ViewHolder> { _, position ->
        workTime = TIME_SELECT_LIST[position]
    }
    private val shortItemChangeListener = DiscreteScrollView.OnItemChangedListener<TimeSelectorAdapter.ViewHolder> { _, position ->
        shortBreak = TIME_SELECT_LIST[position]
    }
    private val longItemChangeListener = DiscreteScrollView.OnItemChangedListener<TimeSelectorAdapter.ViewHolder> { _, position ->
        longBreak = TIME_SELECT_LIST[position]
    }

}
