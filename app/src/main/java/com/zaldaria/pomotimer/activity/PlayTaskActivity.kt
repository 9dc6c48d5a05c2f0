/*
 * Runs the countdown screen for the task held in Constants.CURRENT_TASK, moving between a work
 * phase, short breaks and a final long break. Two values are stored per task id through
 * PrefManager: the remaining time of the current phase (-1 when none is saved) and whether that
 * phase is a break. onCreate, initiate and getDefaultValues rebuild the screen from those values
 * and from the task's own work, break and interval settings. Button taps, dialogs and notification
 * actions passed to updateActivity all lead into startClickEvent, stopCountDownTimer2, refresh or
 * moveToNext, and each of these first checks that CURRENT_TASK is still set, otherwise it cancels
 * the timer, clears notifications and finishes. When notifications are enabled, a MyNotification
 * with id 2 shows the phase title, session count and remaining time.
 */
package com.zaldaria.pomotimer.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.app.NotificationManager
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.AttrRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.zaldaria.pomotimer.R
import com.zaldaria.pomotimer.databinding.ActivityPlayTaskBinding
import com.zaldaria.pomotimer.databinding.DialogConfirmnextBinding
import com.zaldaria.pomotimer.utils.BaseApplication
import com.zaldaria.pomotimer.utils.Constants
import com.zaldaria.pomotimer.utils.MyBroadcastReceiver2
import com.zaldaria.pomotimer.utils.MyNotification
import com.zaldaria.pomotimer.utils.OreoNotification
import com.zaldaria.pomotimer.utils.PrefManager
import com.zaldaria.pomotimer.viewmodel.MyViewModel
import com.zaldaria.pomotimer.viewmodel.MyViewModelFactory
import java.util.concurrent.TimeUnit

class PlayTaskActivity : AppCompatActivity() {

    /**
     * Created on first use by getPref, so read it through getPref() and not through the field
     * directly.
     */
    private lateinit var prefManager: PrefManager
    /**
     * Built in initiate, so it exists only when CURRENT_TASK was set in onCreate; it persists
     * changes to the task's status and completed intervals.
     */
    private lateinit var mainViewModel: MyViewModel

    /**
     * Holds the one countdown this activity owns. startCountDownTimer cancels any previous one
     * before creating a new one, and both stop methods cancel it and set it to null.
     */
    private var countDownTimer: CountDownTimer? = null

    lateinit var binding: ActivityPlayTaskBinding
    /**
     * Number of finished work intervals. It is loaded from the task's completedIntervals and
     * raised by one in moveToNext when a work phase ends; a break taken when it equals
     * TOTAL_INTERVALS is the long break.
     */
    var CURRENT_INTERVAL = 0
    /**
     * Saved in onSaveInstanceState and read back in onCreate, where true restarts the countdown
     * after the activity is recreated.
     */
    var isTimerRunning = false
    /**
     * Remaining time of the current phase in milliseconds. setTimerValues and setToBreak load it
     * from the stored value, or set it to the full phase length, before it is handed to the
     * countdown and the notification.
     */
    var timeCountInMilliSeconds = 1 * 60000L
    /**
     * Read once in onCreate. It decides whether the receiver is registered and whether
     * notifications are updated and cancelled.
     */
    var isNotificationsEnabled = false
    var mNotification: MyNotification? =  null

    /**
     * True while the task has no stored remaining time. While it stays true the screen may sleep,
     * and startClickEvent makes btnNext visible and clears the flag on the first start.
     */
    private var isFirstRun = true
    /**
     * Phase lengths are in minutes. These defaults are replaced in getDefaultValues by the task's
     * own workTime, shortBreak, longBreak and totalIntervals.
     */
    private var WORK_TIME: Long = 25
    var TOTAL_INTERVALS = 4
    private var SHORT_BREAK_INTERVAL: Long = 5
    private var LONG_BREAK_INTERVAL: Long = 15

    /**
     * Selects the HH:MM:SS format in hmsTimeFormatter when any phase of the task is longer than 59
     * minutes.
     */
    private var isInHour = false

    /**
     * Alarm sound built from Constants.ALARM_SOUNDS[soundPosition]. It is played when the user
     * completes the task from the dialog and released in onDestroy.
     */
    var mMediaPlayer: MediaPlayer? = null
    /**
     * Released and reset to null by releaseCurrentMp, which the back, stop, reset and finish paths
     * call first.
     */
    var mCurrentMP: MediaPlayer? = null
    var soundPosition = 0

    /**
     * Stays non-null after the first registration, so the null checks in onCreate and onResume
     * register it only once. onDestroy unregisters it.
     */
    private var receiver: MyBroadcastReceiver2? = null

    /**
     * The four colours stay -1 (opaque white as an ARGB int) until onCreate reads them from
     * preferences, and changeThemeColors must run only after that.
     */
    private var APP_COLOR = -1
    private var BG_COLOR = -1
    private var CARD_COLOR = -1
    private var TEXT_COLOR = -1

    /**
     * Selects which phase card is highlighted: 0 is work, 1 is the short break, 2 is the long
     * break. It is read by changeTintColors.
     */
    private var selectedIndex = 0

    /**
     * Read from preferences in initiate. When true, a new work phase reached through moveToNext or
     * refresh starts by itself, and a running phase restarts in onResume.
     */
    private var isAutoStartPomodoro = false

    /**
     * When true, a break reached through moveToNext or refresh starts by itself instead of waiting
     * for Start.
     */
    private var isAutoStartBreak = false

    /**
     * Brings the screen back in line with the timer state whenever the activity returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        binding.btnNext.visibility = View.VISIBLE

        // After onCreate has registered the receiver this check finds it non-null, so a second
        // registration does not happen on resume.
        if (isNotificationsEnabled && receiver == null) {
            receiver = MyBroadcastReceiver2(this)
            val filter = IntentFilter(MyNotification.BROADCAST_ACTION2)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and above the receiver is registered with the not-exported flag, so
                // broadcasts from other apps do not reach it.
                registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(receiver, filter)
            }
        }

        // A running countdown keeps the screen on, shows Stop and redraws the current phase from
        // the in-memory remaining time.
        if (isTimerRunning) {
            setKeepScreenOnFlag(true)
            hideStartBtn()
            checkIsBreak()
        } else {
            // A started but paused task, for example interval 2 of 4, has its countdown cancelled
            // and Start shown. A value outside 0..TOTAL_INTERVALS on a task that is not on its
            // first run only keeps the screen on.
            if (CURRENT_INTERVAL in 0..TOTAL_INTERVALS && !isFirstRun) {
                setKeepScreenOnFlag(true)
                stopCountDownTimer()
                showStartBtn()
                checkIsBreak()
            } else if (isFirstRun) {
                setKeepScreenOnFlag(false)
            } else {
                setKeepScreenOnFlag(true)
            }
        }

        // Auto start keeps a running countdown going from timeCountInMilliSeconds; a phase the
        // user paused waits for Start.
        if (!isFirstRun && isTimerRunning) {
            if (isAutoStartPomodoro) {
                startClickEvent()
            }
        }
    }

    /**
     * Only the running flag is saved; the remaining time and break flag are already stored per
     * task in preferences.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isTimerRunning", isTimerRunning)
    }

    /**
     * Redraws the current phase without reading the stored remaining time, because setToBreak2 and
     * setTimerValues2 reuse timeCountInMilliSeconds. A stored break with CURRENT_INTERVAL equal to
     * TOTAL_INTERVALS shows the long break, for example 4 of 4 with a 15 minute long break gives a
     * bar maximum of 900 seconds. Any other break shows the short break.
     */
    private fun checkIsBreak() {

        if (Constants.CURRENT_TASK == null) {
            releaseCurrentMp()
            countDownTimer?.cancel()
            clearNotification()
            finish()
        } else {

            if (getPref().getTaskIsBreakTime(Constants.CURRENT_TASK!!.id)) {
                if (CURRENT_INTERVAL == TOTAL_INTERVALS) {
                    selectedIndex = 2
                    changeTintColors()
                    setToBreak2(LONG_BREAK_INTERVAL)
                } else {
                    selectedIndex = 1
                    changeTintColors()
                    setToBreak2(SHORT_BREAK_INTERVAL)
                }
            } else {
                setTimerValues2()
            }
        }
    }

    /**
     * Creates the PrefManager the first time it is needed, so code that runs before onCreate sets
     * it up, such as the receiver, still gets one.
     */
    fun getPref(): PrefManager {
        if(!this::prefManager.isInitialized) {
            prefManager = PrefManager(this)
        }
        return prefManager
    }

    /**
     * The order matters here: views are inflated before anything touches binding, the colours are
     * read before changeThemeColors, and initiate builds the view model before setListener
     * attaches handlers that call startClickEvent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPlayTaskBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        isNotificationsEnabled = getPref().isNotificationsEnabled

        // Back stops the countdown, clears notifications and closes the screen. The task's stored
        // preference entries are not removed here.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                releaseCurrentMp()
                countDownTimer?.cancel()
                clearNotification()
                finish()
            }
        })

        if (isNotificationsEnabled && receiver == null) {
            receiver = MyBroadcastReceiver2(this)
            val filter = IntentFilter(MyNotification.BROADCAST_ACTION2)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(receiver, filter)
            }
        }

        if (isNotificationsEnabled && applicationContext != null) {
            // Notification id 2 is the same id that onDestroy cancels.
            mNotification = MyNotification(applicationContext, 2)
        }

        APP_COLOR = getPref().appColor
        BG_COLOR = getPref().backgroundColor
        TEXT_COLOR = getPref().textColor
        CARD_COLOR = getPref().cardColor

        changeThemeColors()

        // Nothing has been created yet on a fresh start, so these calls find null fields and do
        // nothing.
        releaseCurrentMp()
        countDownTimer?.cancel()

        if (Constants.CURRENT_TASK != null) {
            initiate()
            setListener()
        } else {
            clearNotification()
            finish()
        }

        // Runs whether or not the task was found, using the selectedIndex left by initiate or
        // getDefaultValues.
        changeTintColors()

        // After recreation, a countdown that was running restarts from the remaining time that
        // initiate has just reloaded from preferences.
        if (savedInstanceState != null) {
            isTimerRunning = savedInstanceState.getBoolean("isTimerRunning")
            if (isTimerRunning){
                startCountDownTimer()
            }
        }
    }

    /**
     * Loads the alarm sound, fills the task card and decides isFirstRun. It must do this before
     * getDefaultValues, which uses that flag to choose the screen-on state. It then builds the
     * view model from the application's repository and reads both auto-start settings.
     */
    private fun initiate() {

        soundPosition = getPref().soundPosition
        mMediaPlayer =
            MediaPlayer.create(this, Constants.ALARM_SOUNDS[soundPosition].sound)
        mMediaPlayer!!.isLooping = false

        binding.taskTitle.text = Constants.CURRENT_TASK!!.title
        binding.taskDesc.text = Constants.CURRENT_TASK!!.desc
        binding.taskIntervals.text = "${Constants.CURRENT_TASK!!.completedIntervals}/${Constants.CURRENT_TASK!!.totalIntervals}"
        binding.taskWorkTime.text = "${Constants.CURRENT_TASK!!.workTime} min"

        // A stored remaining time of -1 means the task has never started a phase, so the screen
        // opens in its first-run state.
        isFirstRun = getPref().getTaskLastTime(Constants.CURRENT_TASK!!.id) == -1L

        getDefaultValues()

        val repository = (application as BaseApplication).repository
        val mainViewModelFactory = MyViewModelFactory(repository)
        mainViewModel = ViewModelProvider(this, mainViewModelFactory)[MyViewModel::class.java]

        isAutoStartPomodoro = getPref().autoStartPd
        isAutoStartBreak = getPref().autoStartSb

        binding.btnNext.visibility = View.GONE
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts. When
     * permission is granted the timer starts; when it is refused a snackbar explains where to
     * grant it and the timer stays stopped.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            startClickEvent()
        } else {
            val snackbar = Snackbar.make(
                findViewById<View>(android.R.id.content)!!.rootView,
                "Please grant notification permission from App Settings.\nSettings -> App Settings -> PomoTimer -> Permissions",
                Snackbar.LENGTH_LONG
            )
            snackbar.show()
        }
    }

    /**
     * Starts or resumes the current phase. A pending task is first marked as continuing and saved,
     * and the first start reveals btnNext. The notification is switched to its playing state
     * before the CURRENT_TASK check.
     */
    private fun startClickEvent() {

        if (isNotificationsEnabled) {
            mNotification?.playPauseNotification(true)
        }

        if (Constants.CURRENT_TASK == null) {
            releaseCurrentMp()
            countDownTimer?.cancel()
            clearNotification()
            finish()
        } else {
            if (Constants.CURRENT_TASK!!.taskStatus == Constants.STATUS_PENDING) {
                Constants.CURRENT_TASK!!.taskStatus = Constants.STATUS_CONTINUE
                mainViewModel.updateTask(Constants.CURRENT_TASK!!)
            }
            if (isFirstRun) {
                binding.btnNext.visibility = View.VISIBLE
                isFirstRun = false
            }
            // With TOTAL_INTERVALS 4, a CURRENT_INTERVAL of 4 still starts, which covers the long
            // break, but 5 does not.
            if (CURRENT_INTERVAL <= TOTAL_INTERVALS) {
                hideStartBtn()
                startCountDownTimer()
            }
        }
    }

    /**
     * Attaches all button handlers. Stop, Next and Complete all pause the countdown before doing
     * anything else.
     */
    private fun setListener() {

        binding.btnBack.setOnClickListener {
            releaseCurrentMp()
            countDownTimer?.cancel()
            clearNotification()
            finish()
        }

        binding.btnStart.setOnClickListener {
            // From Android 13, posting notifications needs the POST_NOTIFICATIONS runtime
            // permission, so Start asks for it first and the launcher callback starts the timer.
            // With notifications off, or on older versions, Start runs directly.
            if (isNotificationsEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(
                        this, Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    startClickEvent()
                } else {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            } else {
                startClickEvent()
            }
        }

        binding.btnReset.setOnClickListener {
            refresh()
        }

        // Stop is a pause: the countdown is cancelled and the notification shows paused, while the
        // stored remaining time is left as it is.
        binding.btnStop.setOnClickListener {
            showStartBtn()
            isTimerRunning = false
            stopCountDownTimer2()
        }

        // Next pauses first and then asks. Yes moves on to the next phase, and No resumes through
        // startClickEvent.
        binding.btnNext.setOnClickListener {
            showStartBtn()
            isTimerRunning = false
            stopCountDownTimer2()
            showNextConfirmDialog()
        }

        // The screen may sleep while the completion dialog is open, since the timer is stopped.
        binding.txtCompleteTask.setOnClickListener {
            showStartBtn()
            isTimerRunning = false
            setKeepScreenOnFlag(false)
            stopCountDownTimer2()
            showCompleteTaskDialog()
        }
    }

    /**
     * Restarts the current phase from its full length. It stops the countdown, resets the stored
     * remaining time and redraws the phase. It then either starts the phase again or leaves the
     * notification paused, depending on the auto-start setting for that kind of phase.
     */
    private fun refresh() {
        stopCountDownTimer2()
        showStartBtn()

        // Phase lengths are converted from minutes to milliseconds, for example WORK_TIME 25 gives
        // 25 × 60 × 1000 = 1,500,000.
        val seconds: Long = 60
        val thousand: Long = 1000
        var phaseTime: Long = WORK_TIME * seconds * thousand

        if (Constants.CURRENT_TASK == null) {
            releaseCurrentMp()
            countDownTimer?.cancel()
            clearNotification()
            finish()
        } else {
            // Storing -1 before setToBreak or setTimerValues makes them compute and store the full
            // phase length instead of reusing the saved remainder.
            getPref().setTaskLastTime(Constants.CURRENT_TASK!!.id, -1)
            var title = "Task"
            var breakTitle = "PomoTimer"

            if (getPref().getTaskIsBreakTime(Constants.CURRENT_TASK!!.id)) {
                if (CURRENT_INTERVAL == TOTAL_INTERVALS) {
                    phaseTime = seconds * LONG_BREAK_INTERVAL * thousand
                    breakTitle = "Long Break"
                    setToBreak(LONG_BREAK_INTERVAL)
                } else {
                    phaseTime = seconds * SHORT_BREAK_INTERVAL * thousand
                    breakTitle = "Short Break"
                    setToBreak(SHORT_BREAK_INTERVAL)
                }
                // An automatic break start goes through the same Android 13 permission check as
                // the Start button.
                if (isAutoStartBreak) {
                    if (isNotificationsEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (ContextCompat.checkSelfPermission(
                                this, Manifest.permission.POST_NOTIFICATIONS
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            startClickEvent()
                        } else {
                            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        }
                    } else {
                        startClickEvent()
                    }
                } else {
                    // Without auto start, the notification shows the paused state with the
                    // just-reset remaining time and the full phase length.
                    if (isNotificationsEnabled && mNotification != null) {
                        mNotification!!.playPauseNotification(false)
                        if (Constants.CURRENT_TASK != null) {
                            title = Constants.CURRENT_TASK!!.title
                        }
                        mNotification!!.updateNotification(
                            title,
                            breakTitle,
                            "$CURRENT_INTERVAL of $TOTAL_INTERVALS Session",
                            timeCountInMilliSeconds,
                            phaseTime
                        )
                    }
                }
            } else {
                // Work phases keep the notification subtitle "PomoTimer"; only breaks replace it.
                setTimerValues()
                if (isAutoStartPomodoro) {
                    if (isNotificationsEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.POST_NOTIFICATIONS
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            startClickEvent()
                        } else {
                            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        }
                    } else {
                        startClickEvent()
                    }
                } else {
                    if (isNotificationsEnabled && mNotification != null) {
                        mNotification!!.playPauseNotification(false)
                        if (Constants.CURRENT_TASK != null) {
                            title = Constants.CURRENT_TASK!!.title
                        }
                        mNotification!!.updateNotification(
                            title,
                            breakTitle,
                            "$CURRENT_INTERVAL of $TOTAL_INTERVALS Session",
                            timeCountInMilliSeconds,
                            (WORK_TIME * seconds * thousand)
                        )
                    }
                }
            }
        }
    }

    /**
     * Moves on to the other kind of phase by flipping the task's stored break flag. Callers store
     * -1 as the remaining time first, so the new phase begins from its full length.
     */
    fun moveToNext() {

        if (Constants.CURRENT_TASK == null) {
            releaseCurrentMp()
            countDownTimer?.cancel()
            clearNotification()
            finish()
        } else {
            val seconds: Long = 60
            val thousand: Long = 1000
            var time: Long = WORK_TIME * seconds * thousand

            // The stored flag is inverted: a work phase becomes a break and a break becomes a work
            // phase.
            getPref().setTaskIsBreakTime(
                Constants.CURRENT_TASK!!.id,
                !getPref().getTaskIsBreakTime(Constants.CURRENT_TASK!!.id)
            )

            var title = "Task"
            var breakTitle = "PomoTimer"

            if (getPref().getTaskIsBreakTime(Constants.CURRENT_TASK!!.id)) {
                // Reaching a break means a work interval has just finished, so the count rises and
                // is saved to the task. With TOTAL_INTERVALS 4, a count going from 3 to 4 gives
                // the long break and marks the task completed; a count going from 1 to 2 gives a
                // short break and keeps the status continuing.
                CURRENT_INTERVAL++
                if (CURRENT_INTERVAL == TOTAL_INTERVALS) {
                    time = seconds * LONG_BREAK_INTERVAL * thousand
                    breakTitle = "Long Break"
                    Constants.CURRENT_TASK!!.taskStatus = Constants.STATUS_COMPLETED
                    selectedIndex = 2
                    changeTintColors()
                    setToBreak(LONG_BREAK_INTERVAL)
                } else {
                    time = seconds * SHORT_BREAK_INTERVAL * thousand
                    breakTitle = "Short Break"
                    Constants.CURRENT_TASK!!.taskStatus = Constants.STATUS_CONTINUE
                    selectedIndex = 1
                    changeTintColors()
                    setToBreak(SHORT_BREAK_INTERVAL)
                }
                Constants.CURRENT_TASK!!.completedIntervals = CURRENT_INTERVAL

                mainViewModel.updateTask(Constants.CURRENT_TASK!!)

                // The break starts at once only when auto break start is on. Otherwise the
                // notification is refreshed in its paused state.
                if (isAutoStartBreak) {
                    startClickEvent()
                } else {
                    if (isNotificationsEnabled && mNotification != null) {
                        mNotification!!.playPauseNotification(false)
                        if (Constants.CURRENT_TASK != null) {
                            title = Constants.CURRENT_TASK!!.title
                        }
                        mNotification!!.updateNotification(
                            title,
                            breakTitle,
                            "$CURRENT_INTERVAL of $TOTAL_INTERVALS Session",
                            timeCountInMilliSeconds,
                            time
                        )
                    }
                }
            } else {

                // Leaving the long break, which happens when CURRENT_INTERVAL already equals
                // TOTAL_INTERVALS, ends the whole task. The flags are reset, the task's preference
                // data is removed, and the completion screen replaces this one.
                if (CURRENT_INTERVAL == TOTAL_INTERVALS) {
                    isFirstRun = true
                    getPref().setTaskIsBreakTime(Constants.CURRENT_TASK!!.id, false)
                    selectedIndex = 0
                    changeTintColors()
                    getDefaultValues()
                    if (isNotificationsEnabled) {
                        mNotification?.clearNotification()
                    }
                    clearNotification()
                    getPref().removeTaskData(Constants.CURRENT_TASK!!.id)
                    startActivity(Intent(this, TimeCompletionActivity::class.java))
                    finish()
                } else {
                    // Leaving a short break starts the next work phase on the same interval count.
                    selectedIndex = 0
                    changeTintColors()

                    setTimerValues()
                    if (isAutoStartPomodoro) {
                        startClickEvent()
                    } else {
                        if (isNotificationsEnabled && mNotification != null) {
                            mNotification!!.playPauseNotification(false)
                            if (Constants.CURRENT_TASK != null) {
                                title = Constants.CURRENT_TASK!!.title
                            }
                            mNotification!!.updateNotification(
                                title,
                                breakTitle,
                                "$CURRENT_INTERVAL of $TOTAL_INTERVALS Session",
                                timeCountInMilliSeconds,
                                (WORK_TIME * seconds * thousand)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Paused look: Start is shown, Stop is hidden, and Next is disabled and faded to half opacity.
     * hideStartBtn sets the reverse for a running timer.
     */
    fun showStartBtn() {
        binding.btnStart.visibility = View.VISIBLE
        binding.btnStop.visibility = View.GONE
        binding.btnNext.isEnabled = false
        binding.btnNext.alpha = 0.5f
    }

    private fun hideStartBtn() {
        binding.btnStart.visibility = View.GONE
        binding.btnStop.visibility = View.VISIBLE
        binding.btnNext.isEnabled = true
        binding.btnNext.alpha = 1f
    }

    /**
     * Copies the task's settings into the timing fields and marks the timer as not running. It
     * draws the work phase through setTimerValues and, when the stored flag says break, redraws it
     * as a break through checkIsBreak.
     */
    private fun getDefaultValues() {
        isTimerRunning = false
        if (isFirstRun) {
            setKeepScreenOnFlag(false)
        } else {
            setKeepScreenOnFlag(true)
        }

        if (Constants.CURRENT_TASK == null) {
            releaseCurrentMp()
            countDownTimer?.cancel()
            clearNotification()
            finish()
        } else {
            CURRENT_INTERVAL = Constants.CURRENT_TASK!!.completedIntervals
            getPref().setTaskIsBreakTime(
                Constants.CURRENT_TASK!!.id,
                getPref().getTaskIsBreakTime(Constants.CURRENT_TASK!!.id)
            )
            WORK_TIME = Constants.CURRENT_TASK!!.workTime.toLong()
            SHORT_BREAK_INTERVAL = Constants.CURRENT_TASK!!.shortBreak.toLong()
            LONG_BREAK_INTERVAL = Constants.CURRENT_TASK!!.longBreak.toLong()
            TOTAL_INTERVALS = Constants.CURRENT_TASK!!.totalIntervals
            // For example, a 60 minute work time gives true and the display reads "01:00:00"; with
            // 25, 5 and 15 minutes it stays false and the display reads "25:00".
            isInHour = WORK_TIME > 59 || SHORT_BREAK_INTERVAL > 59 || LONG_BREAK_INTERVAL > 59
            setTimerValues()
            if (getPref().getTaskIsBreakTime(Constants.CURRENT_TASK!!.id)) {
                checkIsBreak()
            }
        }
    }

    /**
     * Loads the remaining work time, or on -1 sets and stores the full work length, then draws it.
     * For WORK_TIME 25 with nothing stored, 1,500,000 ms is stored and the bar gets a maximum and
     * progress of 1500 seconds. While stopped, Next is disabled.
     */
    private fun setTimerValues() {
        // A stored time of -1 means no remaining time is saved for the task yet
        if (getPref().getTaskLastTime(Constants.CURRENT_TASK!!.id) == -1L) {
            timeCountInMilliSeconds = (WORK_TIME * 60) * 1000
            getPref().setTaskLastTime(Constants.CURRENT_TASK!!.id, timeCountInMilliSeconds)
        } else {
            timeCountInMilliSeconds = getPref().getTaskLastTime(Constants.CURRENT_TASK!!.id)
        }
        binding.progressBarCircle.max = (WORK_TIME * 60).toInt()
        binding.progressBarCircle.progress = timeCountInMilliSeconds.toInt() / 1000
        binding.txtTime.text = hmsTimeFormatter(timeCountInMilliSeconds)
        binding.txtSessions.text = "$CURRENT_INTERVAL of $TOTAL_INTERVALS Session"
        binding.taskIntervals.text = "$CURRENT_INTERVAL/$TOTAL_INTERVALS"
        binding.btnNext.visibility = View.VISIBLE

        if (!isTimerRunning) {
            if (isFirstRun) {
                setKeepScreenOnFlag(false)
            } else {
                setKeepScreenOnFlag(true)
            }
            binding.btnNext.isEnabled = false
            binding.btnNext.alpha = 0.5f
        }
    }

    /**
     * Shows the same work display as setTimerValues but keeps the in-memory remaining time. The
     * running flag decides the screen-on state and whether Next is enabled.
     */
    private fun setTimerValues2() {
        binding.progressBarCircle.max = (WORK_TIME * 60).toInt()
        binding.progressBarCircle.progress = timeCountInMilliSeconds.toInt() / 1000
        binding.txtTime.text = hmsTimeFormatter(timeCountInMilliSeconds)
        binding.txtSessions.text = "$CURRENT_INTERVAL of $TOTAL_INTERVALS Session"
        binding.taskIntervals.text = "$CURRENT_INTERVAL/$TOTAL_INTERVALS"
        binding.btnNext.visibility = View.VISIBLE

        if (isTimerRunning) {
            setKeepScreenOnFlag(true)
            binding.btnNext.isEnabled = true
            binding.btnNext.alpha = 1f
        } else {
            if (isFirstRun) {
                setKeepScreenOnFlag(false)
            } else {
                setKeepScreenOnFlag(true)
            }
            binding.btnNext.isEnabled = false
            binding.btnNext.alpha = 0.5f
        }
    }

    /**
     * Any exception from release still clears the reference, so a later call does not try to
     * release the same player again.
     */
    fun releaseCurrentMp() {
        try {
            if (mCurrentMP != null) {
                mCurrentMP!!.release()
                mCurrentMP = null
            }
        } catch (e: Exception) {
            mCurrentMP = null
        }
    }

    /**
     * Break version of setTimerValues for a break of the given length. For example, 5 minutes with
     * nothing stored gives 300,000 ms and a bar maximum of 300. It leaves Next and the screen-on
     * flag unchanged.
     */
    private fun setToBreak(minutes: Long) {
        if (getPref().getTaskLastTime(Constants.CURRENT_TASK!!.id) == -1L) {
            timeCountInMilliSeconds = (minutes * 60) * 1000
            getPref().setTaskLastTime(Constants.CURRENT_TASK!!.id, timeCountInMilliSeconds)
        } else {
            timeCountInMilliSeconds = getPref().getTaskLastTime(Constants.CURRENT_TASK!!.id)
        }
        binding.progressBarCircle.max = (minutes * 60).toInt()
        binding.progressBarCircle.progress = timeCountInMilliSeconds.toInt() / 1000
        binding.txtTime.text = hmsTimeFormatter(timeCountInMilliSeconds)
        binding.txtSessions.text = "$CURRENT_INTERVAL of $TOTAL_INTERVALS Session"
        binding.taskIntervals.text = "$CURRENT_INTERVAL/$TOTAL_INTERVALS"
    }

    /**
     * Redraws a break of the given length from the in-memory remaining time without reading or
     * writing preferences.
     */
    private fun setToBreak2(minutes: Long) {
        binding.progressBarCircle.max = (minutes * 60).toInt()
        binding.progressBarCircle.progress = timeCountInMilliSeconds.toInt() / 1000
        binding.txtTime.text = hmsTimeFormatter(timeCountInMilliSeconds)
        binding.txtSessions.text = "$CURRENT_INTERVAL of $TOTAL_INTERVALS Session"
        binding.taskIntervals.text = "$CURRENT_INTERVAL/$TOTAL_INTERVALS"
    }

    /**
     * Begins counting down the current phase. It marks the timer running, keeps the screen on and
     * replaces any earlier countdown. The phase length comes from the stored break flag: work by
     * default, and long or short break as in checkIsBreak.
     */
    private fun startCountDownTimer() {

        if (Constants.CURRENT_TASK == null) {
            releaseCurrentMp()
            countDownTimer?.cancel()
            clearNotification()
            finish()
        } else {
            isTimerRunning = true
            setKeepScreenOnFlag(true)
            var title = "PomoTimer"
            countDownTimer?.cancel()
            countDownTimer = null

            val seconds: Long = 60
            val thousand: Long = 1000
            var phaseTime: Long = WORK_TIME * seconds * thousand

            if (getPref().getTaskIsBreakTime(Constants.CURRENT_TASK!!.id)) {
                // For example, 4 of 4 with LONG_BREAK_INTERVAL 15 gives 60 × 15 × 1000 = 900,000
                // ms and the title "Long Break".
                if (CURRENT_INTERVAL == TOTAL_INTERVALS) {
                    phaseTime = seconds * LONG_BREAK_INTERVAL * thousand
                    title = "Long Break"
                } else {
                    phaseTime = seconds * SHORT_BREAK_INTERVAL * thousand
                    title = "Short Break"
                }
            }

            // Update the Notification with the new remaining time
            if (isNotificationsEnabled) {
                if (mNotification != null) {
                    mNotification!!.updateNotification(
                        Constants.CURRENT_TASK?.title ?: "Task",
                        title,
                        "$CURRENT_INTERVAL of $TOTAL_INTERVALS Session",
                        timeCountInMilliSeconds,
                        phaseTime
                    )
                } else if (applicationContext != null) {
                    // The notification is created here when it does not exist yet, so the
                    // countdown still has one to update.
                    mNotification = MyNotification(applicationContext, 2)
                    mNotification!!.updateNotification(
                        Constants.CURRENT_TASK?.title ?: "Task",
                        title,
                        "$CURRENT_INTERVAL of $TOTAL_INTERVALS Session",
                        timeCountInMilliSeconds,
                        phaseTime
                    )
                }
            }

            // The new countdown gets the full phase length and title together with the remaining
            // time it starts from.
            countDownTimer = PlayTaskCountDownTimer(
                false,
                this,
                phaseTime,
                title,
                timeCountInMilliSeconds
            )
            countDownTimer?.start()
        }
    }

    /**
     * Cancels without touching the notification. It is used by onResume and onDestroy, while
     * user-driven pauses use stopCountDownTimer2, which also shows the notification as paused.
     */
    private fun stopCountDownTimer() {
        releaseCurrentMp()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun stopCountDownTimer2() {
        releaseCurrentMp()
        countDownTimer?.cancel()
        countDownTimer = null
        if (isNotificationsEnabled) {
            mNotification?.playPauseNotification(false)
        }
    }

    /**
     * Cancels only notification id 2 and unregisters the receiver when notifications are enabled.
     * It always stops the countdown and then handles the alarm player.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (isNotificationsEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notification = OreoNotification(this)
                notification.manager.cancel(2)
            } else {
                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(2)
            }
            mNotification = null
            if (receiver != null) {
                unregisterReceiver(receiver)
            }
        }

        stopCountDownTimer()
        // An alarm still sounding is released when it ends, any other player at once.
        mMediaPlayer?.run { if (isPlaying) setOnCompletionListener { it.release() } else release() }
    }

    /**
     * Formats a duration for display. 1,500,000 ms gives minutes 25 − 0 and seconds 1500 − 1500,
     * which is "25:00". With isInHour, 3,660,000 ms gives "01:01:00". The MM:SS form drops whole
     * hours, which is why isInHour is turned on for phases over 59 minutes.
     */
    @SuppressLint("DefaultLocale")
    fun hmsTimeFormatter(milliSeconds: Long): String {

        return if (isInHour) {
            String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(milliSeconds),
                TimeUnit.MILLISECONDS.toMinutes(milliSeconds) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(milliSeconds)
                ),
                TimeUnit.MILLISECONDS.toSeconds(milliSeconds) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(milliSeconds)
                )
            )
        } else {

            String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(milliSeconds) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(milliSeconds)
                ),
                TimeUnit.MILLISECONDS.toSeconds(milliSeconds) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(milliSeconds)
                )
            )
        }
    }

    /**
     * Resolves a theme attribute into typedValue and returns its raw data field, which holds the
     * colour int when the attribute resolves to a colour. resolveRefs follows references to
     * resources.
     */
    fun getColorFromAttr(
        @AttrRes attrColor: Int,
        typedValue: TypedValue = TypedValue(),
        resolveRefs: Boolean = true
    ): Int {
        theme.resolveAttribute(attrColor, typedValue, resolveRefs)
        return typedValue.data
    }

    /**
     * Fills the selected phase card with the app colour and draws its label in the background
     * colour. The other two cards become transparent with labels in the app colour. An index other
     * than 0, 1 or 2 changes nothing.
     */
    private fun changeTintColors() {
        when (selectedIndex) {
            0 -> {
                binding.cdPomodoro.setCardBackgroundColor(APP_COLOR)
                binding.cdShort.setCardBackgroundColor(Color.TRANSPARENT)
                binding.cdLong.setCardBackgroundColor(Color.TRANSPARENT)

                binding.txtPomodoro.setTextColor(BG_COLOR)
                binding.txtShort.setTextColor(APP_COLOR)
                binding.txtLong.setTextColor(APP_COLOR)
            }

            1 -> {
                binding.cdShort.setCardBackgroundColor(APP_COLOR)
                binding.cdPomodoro.setCardBackgroundColor(Color.TRANSPARENT)
                binding.cdLong.setCardBackgroundColor(Color.TRANSPARENT)

                binding.txtShort.setTextColor(BG_COLOR)
                binding.txtPomodoro.setTextColor(APP_COLOR)
                binding.txtLong.setTextColor(APP_COLOR)
            }

            2 -> {
                binding.cdLong.setCardBackgroundColor(APP_COLOR)
                binding.cdPomodoro.setCardBackgroundColor(Color.TRANSPARENT)
                binding.cdShort.setCardBackgroundColor(Color.TRANSPARENT)

                binding.txtLong.setTextColor(BG_COLOR)
                binding.txtPomodoro.setTextColor(APP_COLOR)
                binding.txtShort.setTextColor(APP_COLOR)
            }
        }

    }

    /**
     * Applies the user's app, background, card and text colours to the status bar, icons, texts,
     * progress ring and the outlines of the phase cards.
     */
    private fun changeThemeColors() {

        this.window.statusBarColor = BG_COLOR

        binding.rootView.setBackgroundColor(BG_COLOR)
        binding.imgBack.setColorFilter(APP_COLOR)
        binding.img1.setColorFilter(APP_COLOR)
        binding.btnNext.setColorFilter(APP_COLOR)
        binding.btnStop.setColorFilter(APP_COLOR)
        binding.btnReset.setColorFilter(APP_COLOR)
        binding.btnStart.setColorFilter(APP_COLOR)

        binding.txt1.setTextColor(APP_COLOR)

        binding.cdPriorityImg.setCardBackgroundColor(APP_COLOR)
        binding.cdInfo.setCardBackgroundColor(CARD_COLOR)

        binding.taskTitle.setTextColor(TEXT_COLOR)
        binding.taskDesc.setTextColor(TEXT_COLOR)
        binding.taskIntervals.setTextColor(TEXT_COLOR)
        binding.taskWorkTime.setTextColor(TEXT_COLOR)

        binding.txtCompleteTask.setTextColor(APP_COLOR)
        binding.txtSessions.setTextColor(TEXT_COLOR)
        binding.txtTime.setTextColor(APP_COLOR)

        binding.progressBarCircle.progressTintList = ColorStateList.valueOf(APP_COLOR)

        binding.cdLong.setStrokeColor(ColorStateList.valueOf(APP_COLOR))
        binding.cdShort.setStrokeColor(ColorStateList.valueOf(APP_COLOR))
        binding.cdPomodoro.setStrokeColor(ColorStateList.valueOf(APP_COLOR))
    }

    /**
     * The local binding hides the activity's binding, so binding inside this method refers to the
     * dialog's views. Yes resets the stored remaining time and moves to the next phase; No resumes
     * the paused timer.
     */
    private fun showNextConfirmDialog() {
        val context = this
        val binding = DialogConfirmnextBinding.inflate( LayoutInflater.from(context))
        val dialog = Dialog(context)
        dialog.setContentView(binding.root)

        binding.txtMessage.text = getString(R.string.finish_round_confirmation)

        binding.txtMessage.setTextColor(APP_COLOR)
        binding.parent.setBackgroundColor(BG_COLOR)
        binding.btnYes.setTextColor(BG_COLOR)
        binding.btnYes.backgroundTintList = ColorStateList.valueOf(APP_COLOR)
        binding.btnNo.setTextColor(BG_COLOR)
        binding.btnNo.backgroundTintList = ColorStateList.valueOf(APP_COLOR)

        dialog.show()

        binding.btnYes.setOnClickListener {
            if (Constants.CURRENT_TASK == null) {
                releaseCurrentMp()
                countDownTimer?.cancel()
                clearNotification()
                dialog.dismiss()
                finish()
            } else {
                getPref().setTaskLastTime(Constants.CURRENT_TASK!!.id, -1)
                moveToNext()
                dialog.dismiss()
            }
        }

        binding.btnNo.setOnClickListener {
            dialog.dismiss()
            startClickEvent()
        }
    }

    /**
     * Yes plays the alarm, marks every interval done and the task completed, saves it, clears the
     * task's preference data and opens the completion screen. No resumes the timer.
     */
    private fun showCompleteTaskDialog() {
        val context = this
        val binding = DialogConfirmnextBinding.inflate( LayoutInflater.from(context))
        val dialog = Dialog(context)
        dialog.setContentView(binding.root)

        binding.txtMessage.text = getString(R.string.complete_task_confirmation)

        binding.txtMessage.setTextColor(APP_COLOR)
        binding.parent.setBackgroundColor(BG_COLOR)
        binding.btnYes.setTextColor(BG_COLOR)
        binding.btnYes.backgroundTintList = ColorStateList.valueOf(APP_COLOR)
        binding.btnNo.setTextColor(BG_COLOR)
        binding.btnNo.backgroundTintList = ColorStateList.valueOf(APP_COLOR)

        dialog.show()

        binding.btnYes.setOnClickListener {

            this.isTimerRunning = false
            setKeepScreenOnFlag(false)

            // The player is rebuilt from the saved sound index if it is no longer there.
            if (mMediaPlayer == null) {
                mMediaPlayer =
                    MediaPlayer.create(this, Constants.ALARM_SOUNDS[soundPosition].sound)
            }

            this.mMediaPlayer!!.start()

            showStartBtn()

            if (Constants.CURRENT_TASK == null) {
                releaseCurrentMp()
                countDownTimer?.cancel()
                clearNotification()
                dialog.dismiss()
                finish()
            } else {

                Constants.CURRENT_TASK!!.completedIntervals = TOTAL_INTERVALS
                Constants.CURRENT_TASK!!.taskStatus = Constants.STATUS_COMPLETED
                mainViewModel.updateTask(Constants.CURRENT_TASK!!)
                isFirstRun = true
                selectedIndex = 0
                changeTintColors()
                getDefaultValues()
                if (isNotificationsEnabled) {
                    mNotification?.clearNotification()
                }
                clearNotification()
                getPref().removeTaskData(Constants.CURRENT_TASK!!.id)
                startActivity(Intent(this, TimeCompletionActivity::class.java))
                finish()
                dialog.dismiss()
            }
        }

        binding.btnNo.setOnClickListener {
            dialog.dismiss()
            startClickEvent()
        }
    }

    /**
     * Cancels every notification this app has posted, unlike onDestroy, which cancels only id 2.
     */
    private fun clearNotification() {
        if (isNotificationsEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notification = OreoNotification(this)
                notification.manager.cancelAll()
            } else {
                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancelAll()
            }
        }
    }

    /**
     * While the flag is set the window keeps the display awake; clearing it lets the screen time
     * out again.
     */
    private fun setKeepScreenOnFlag(isOn: Boolean) {
        if (isOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Action ids come from MyBroadcastReceiver2: play starts, refresh restarts the phase, next skips
     * to the next phase without confirmation, and pause pauses. Other ids are ignored.
     */
    fun updateActivity(actionId: Int) {
        when(actionId) {
            MyNotification.PLAY_ACTION_ID -> startClickEvent()
            MyNotification.REFRESH_ACTION_ID -> refresh()
            // Does the same as Next followed by Yes in the confirmation dialog, but without
            // showing the dialog.
            MyNotification.NEXT_ACTION_ID -> {
                showStartBtn()
                isTimerRunning = false
                stopCountDownTimer2()
                if (Constants.CURRENT_TASK == null) {
                    releaseCurrentMp()
                    countDownTimer?.cancel()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val notification = OreoNotification(this)
                        notification.manager.cancelAll()
                    } else {
                        val notificationManager =
                            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                        notificationManager.cancelAll()
                    }
                    finish()
                } else {
                    getPref().setTaskLastTime(Constants.CURRENT_TASK!!.id, -1)
                    moveToNext()
                }
            }
            // Same effect as the Stop button.
            MyNotification.PAUSE_ACTION_ID -> {
                isTimerRunning = false
                showStartBtn()
                stopCountDownTimer2()
            }
            else -> {

            }
        }
    }


}
