/*
 * Runs a Pomodoro countdown that alternates work sessions with short breaks, and gives a long
 * break once CURRENT_INTERVAL reaches TOTAL_INTERVALS. getDefaultValues loads durations, flags and
 * the alarm sound from PrefManager. startCountDownTimer then counts down timeCountInMilliSeconds
 * one second at a time, updating the clock text, the progress ring and the notification. When a
 * countdown finishes, onFinish plays the alarm and moveToNext switches phase, which may start the
 * next countdown at once. The buttons, the notification action ids in updateFragment and the
 * taskClickReceiver broadcasts all use the same stop and start helpers. onResume resets everything
 * when any stored setting differs from the cached fields, and onSaveInstanceState pairs with the
 * restore block in onViewCreated.
 */
package com.zaldaria.pomotimer.fragment

import android.Manifest
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.zaldaria.pomotimer.R
import com.zaldaria.pomotimer.activity.MainActivity
import com.zaldaria.pomotimer.activity.TimeCompletionActivity
import com.zaldaria.pomotimer.databinding.DialogConfirmnextBinding
import com.zaldaria.pomotimer.databinding.FragmentHomeBinding
import com.zaldaria.pomotimer.utils.Constants
import com.zaldaria.pomotimer.utils.MyBroadcastReceiver
import com.zaldaria.pomotimer.utils.MyNotification
import com.zaldaria.pomotimer.utils.PrefManager
import java.util.concurrent.TimeUnit

/**
 * All timer state lives in these mutable fields. Every entry point changes them and then redraws
 * the views, so any new path must keep isBreakTime, CURRENT_INTERVAL and timeCountInMilliSeconds
 * consistent with each other.
 */
class HomeFragment : Fragment() {
    // variable for count down timer
    var timeCountInMilliSeconds: Long = 1 * 60 * 1000L
    /**
     * Counts finished work sessions and only grows when moveToNext enters a break. With 4
     * intervals the order is: work at 0, short break at 1, work, short at 2, work, short at 3,
     * work, then long break at 4. After that break moveToNext resets.
     */
    var CURRENT_INTERVAL = 0

    // boolean flag to check if the timer is running or not
    var isTimerRunning = false

    // view binding instance
    lateinit var binding: FragmentHomeBinding

    // notifications
    private var receiver: MyBroadcastReceiver? = null
    /**
     * Read from preferences in onViewCreated and onResume, and cleared by the "nDisabled"
     * broadcast. Every MyNotification call below is gated on it.
     */
    var isNotificationsEnabled = false
    /**
     * Built lazily with the application context. startCountDownTimer and onTick rebuild it if it
     * is still null while an activity is attached.
     */
    var mNotification: MyNotification? = null

    // shared pref instance
    private var prefManager: PrefManager? = null

    // auto start timer flags
    private var isAutoStartPomodoro = false
    /**
     * When this is true, moveToNext and refresh start a break countdown at once. Otherwise the
     * notification is only updated and left paused.
     */
    private var isAutoStartBreak = false

    // media player instance
    var mMediaPlayer: MediaPlayer? = null

    // timer work time minutes
    private var workTime: Long = 25
    /**
     * Number of work sessions in a round. It is compared with CURRENT_INTERVAL to choose the long
     * break and to finish the round.
     */
    var TOTAL_INTERVALS = 4
    /**
     * Break lengths are in minutes and are turned into milliseconds with *60*1000. For example, 5
     * becomes 300,000 ms.
     */
    private var shortBreakTime: Long = 5
    private var longBreakTime: Long = 15

    /**
     * Stays true until the first start. While it is true and the timer is idle, the keep-screen-on
     * flag is cleared, and onResume reloads the defaults. reset sets it back to true.
     */
    private var isFirstRun = true

    // count down timer instance
    private var timer: CountDownTimer? = null

    // boolean flag to check if timer is running in break
    private var isBreakTime = false
    /**
     * Chooses HH:MM:SS over MM:SS in hmsTimeFormatter2. It is set when any duration exceeds 59
     * minutes, because the MM:SS path drops whole hours: 60 minutes would show as 00:00.
     */
    private var isInHour = false

    // sound index
    var soundPosition = 0

    // colors
    private var APP_COLOR = -1
    /**
     * Cached theme colors. onResume compares them with the stored preferences and repaints only
     * when one of them changed.
     */
    private var TEXT_COLOR = -1
    private var BG_COLOR = -1

    /**
     * Handles broadcasts for the ACTION_CLICKED filter. The extras are checked in order, so
     * nDisabled wins over shouldStop, which wins over shouldChangeColors. Only the first true flag
     * is acted on.
     */
    private val taskClickReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                val shouldStop: Boolean = intent.getBooleanExtra("shouldStop", false)
                val nDisabled: Boolean = intent.getBooleanExtra("nDisabled", false)
                val shouldChangeColors: Boolean =
                    intent.getBooleanExtra("shouldChangeColors", false)
                // Turns notifications off without touching the countdown. The timer keeps running,
                // and all later notification calls are skipped by the isNotificationsEnabled
                // checks.
                if (nDisabled) {
                    isNotificationsEnabled = false
                    mNotification?.clearNotification()
                } else if (shouldStop) {
                    isTimerRunning = false
                    showStartBtn()
                    stopCountDownTimer2()
                    mNotification?.clearNotification()
                } else if (shouldChangeColors) {
                    mNotification?.updateColors(requireContext())
                }
            }
        }
    }

    /**
     * Registered in a property initializer, so it exists before the fragment is created, as
     * registerForActivityResult requires. If permission is granted, the timer starts. If it is
     * denied, only a snackbar is shown and the timer stays stopped.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            startClickEvent()
        } else {
            Snackbar.make(
                requireActivity().findViewById<View>(android.R.id.content)!!.rootView,
                "Please grant notification permission from App Settings.\nSettings -> App Settings -> PomoTimer -> Permissions",
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Unregisters both receivers. Exceptions are swallowed, so unregistering one that was never
     * registered does not crash. MyBroadcastReceiver is only registered when notifications were
     * enabled.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (taskClickReceiver != null && requireContext() != null) {
            try {
                // taskClickReceiver was registered on the activity in onCreateView, so it is
                // unregistered from the activity here too.
                requireActivity().unregisterReceiver(taskClickReceiver)
            } catch (e: Exception) {
            }
        }
        if (receiver != null && context != null) {
            try {
                requireContext().unregisterReceiver(
                    receiver
                )
            } catch (e: Exception) {
            }
        }
        // An alarm still sounding is released when it ends, any other player at once.
        mMediaPlayer?.run { if (isPlaying) setOnCompletionListener { it.release() } else release() }
    }

    /**
     * Settings may change while the user is on another screen, so preferences are re-read here.
     * The method first makes sure the receiver and notification exist, then repaints if the colors
     * changed. Next it either redraws the current state, when every timer setting still matches
     * the cached fields, or calls reset.
     */
    override fun onResume() {
        super.onResume()
        if (prefManager == null) prefManager = PrefManager(requireContext())
        isNotificationsEnabled = prefManager!!.isNotificationsEnabled
        if (isNotificationsEnabled) {
            if (receiver == null) {
                receiver = MyBroadcastReceiver(this)
                val filter = IntentFilter(MyNotification.BROADCAST_ACTION1)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    requireContext().registerReceiver(receiver,filter, Context.RECEIVER_NOT_EXPORTED )
                }else{
                    requireContext().registerReceiver(receiver,filter)
                }
            }
            if (mNotification == null && activity != null) {
                mNotification = MyNotification(requireActivity().applicationContext, 1)
            }
        }
        binding.btnNext.visibility = View.VISIBLE
        val appColor: Int = prefManager!!.appColor
        val bgColor: Int = prefManager!!.backgroundColor
        val textColor: Int = prefManager!!.textColor
        // Repaints only on a real change, which avoids needless view work on every resume.
        if (appColor != APP_COLOR || bgColor != BG_COLOR || textColor != TEXT_COLOR) {
            APP_COLOR = appColor
            BG_COLOR = bgColor
            TEXT_COLOR = textColor
            changeThemeColors()
        }
        // Every timer-related preference must equal its cached field for the session to survive.
        // For example, changing work time from 25 to 30 in settings goes to reset and drops the
        // session's progress.
        if (prefManager!!.soundPosition == soundPosition && prefManager!!.autoStartSb == isAutoStartBreak && prefManager!!.autoStartPd == isAutoStartPomodoro && prefManager!!.workTime == workTime && prefManager!!.totalIntervals == TOTAL_INTERVALS && prefManager!!.shortBreakTime == shortBreakTime && prefManager!!.longBreakTime == longBreakTime) {
            // Running: keep the screen on, show the stop button and redraw with checkIsBreak(2).
            // That path keeps the remaining time instead of refilling the phase.
            if (isTimerRunning) {
                setKeepScreenOnFlag(true)
                hideStartBtn()
                checkIsBreak(2)
            } else {
                // Idle and out of range, or never started: reload the defaults. The first resume
                // after onViewCreated takes this path because isFirstRun starts true, and that is
                // where the timer fields and alarm player are first filled. Auto-start only
                // applies once a session has been started before.
                if (TOTAL_INTERVALS < CURRENT_INTERVAL || CURRENT_INTERVAL < 0 || isFirstRun) {
                    stopCountDownTimer()
                    changeTintColors(0)
                    getDefaultValues()
                    if (isAutoStartPomodoro && !isFirstRun) {
                        startClickEvent()
                    }
                } else {
                    // Paused mid-round: cancel any leftover CountDownTimer without touching the
                    // notification, then redraw the remaining time for the current phase.
                    setKeepScreenOnFlag(true)
                    stopCountDownTimer()
                    showStartBtn()
                    checkIsBreak(2)
                }
            }
        } else {
            reset()
        }
    }

    /**
     * These keys must match the ones read back in onViewCreated. The CountDownTimer object and the
     * colors are not saved. The countdown is rebuilt from the saved remaining time, and the colors
     * come from preferences.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("timeCountInMilliSeconds", timeCountInMilliSeconds)
        outState.putBoolean("isTimerRunning", isTimerRunning)
        outState.putBoolean("isAutoStartPomodoro", isAutoStartPomodoro)
        outState.putBoolean("isAutoStartBreak", isAutoStartBreak)
        outState.putBoolean("isFirstRun", isFirstRun)
        outState.putInt("CURRENT_INTERVAL", CURRENT_INTERVAL)
        outState.putLong("WORK_TIME", workTime)
        outState.putInt("TOTAL_INTERVALS", TOTAL_INTERVALS)
        outState.putLong("SHORT_BREAK_INTERVAL", shortBreakTime)
        outState.putLong("LONG_BREAK_INTERVAL", longBreakTime)
        outState.putBoolean("isBreakTime", isBreakTime)
        outState.putBoolean("isInHour", isInHour)
        outState.putInt("soundPosition", soundPosition)
    }

    /**
     * Redraws the current phase. A break always uses setToBreak2, which keeps the remaining time.
     * For work, source 1 refills the full work time through setTimerValues, and any other value
     * keeps the remaining time through setTimerValues2.
     */
    private fun checkIsBreak(source: Int) {
        if (isBreakTime) {
            // A break taken while CURRENT_INTERVAL equals TOTAL_INTERVALS is the long one.
            // moveToNext, startCountDownTimer and changeThemeColors use the same rule.
            if (CURRENT_INTERVAL == TOTAL_INTERVALS) {
                changeTintColors(2)
                setToBreak2(longBreakTime)
            } else {
                changeTintColors(1)
                setToBreak2(shortBreakTime)
            }
        } else if (source == 1) setTimerValues() else setTimerValues2()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The receiver is registered each time a view is created, against the activity.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        /*
          Register receiver for notification click events
         */
        val filter = IntentFilter("com.zaldaria.pomotimer.ACTION_CLICKED")
        // The three-argument registerReceiver overload with flags exists from API 26. Older
        // devices use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireActivity().registerReceiver(taskClickReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        }else{
            requireActivity().registerReceiver(taskClickReceiver, filter)
        }
        return binding.root
    }

    /**
     * Order matters here: preferences, the notification receiver, colors and click listeners are
     * set up before the saved state is restored. A restored running timer then starts with
     * everything already wired.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prefManager = PrefManager(requireContext())
        isNotificationsEnabled = prefManager!!.isNotificationsEnabled
        // In landscape, a tap on empty space toggles the bottom navigation. Returning true
        // consumes every touch event on the root view.
        view.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (!MainActivity.isPortrait) {
                    if (MainActivity.isBottomNavVisible()) {
                        MainActivity.hideBottomNav()
                    } else MainActivity.showBottomNav()
                }
            }
            true
        }

        // Initialize notification
        if (isNotificationsEnabled) {
            if (receiver == null) {
                receiver = MyBroadcastReceiver(this)
                val filter = IntentFilter(MyNotification.BROADCAST_ACTION1)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    requireContext().registerReceiver(receiver,filter, Context.RECEIVER_NOT_EXPORTED )
                }else{
                    requireContext().registerReceiver(receiver,filter)
                }
            }
            if (activity != null && mNotification == null) {
                mNotification = MyNotification(requireActivity().applicationContext, 1)
            }
        }
        APP_COLOR = prefManager!!.appColor
        BG_COLOR = prefManager!!.backgroundColor
        TEXT_COLOR = prefManager!!.textColor
        changeThemeColors()
        binding.btnStart.setOnClickListener {
            // On API 33 and later, posting notifications needs POST_NOTIFICATIONS. Without it, the
            // start is deferred to the permission launcher callback.
            if (isNotificationsEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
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
        }
        // Stop is a pause: timeCountInMilliSeconds keeps the remaining time, so the next start
        // continues from it.
        binding.btnStop.setOnClickListener {
            isTimerRunning = false
            showStartBtn()
            stopCountDownTimer2()
        }
        // The reset button restarts the current phase through refresh. It does not call reset,
        // which would return to session 0.
        binding.btnReset.setOnClickListener { refresh() }
        // The timer is paused before the dialog opens. "No" resumes it and "Yes" advances the
        // phase.
        binding.btnNext.setOnClickListener {
            showStartBtn()
            isTimerRunning = false
            stopCountDownTimer2()
            showNextConfirmDialog()
        }
        // Restores the fields written in onSaveInstanceState. changeThemeColors runs again so the
        // phase tint matches the restored isBreakTime. A running timer is restarted from the saved
        // remaining time.
        if (savedInstanceState != null) {
            isTimerRunning = savedInstanceState.getBoolean("isTimerRunning")
            timeCountInMilliSeconds = savedInstanceState.getLong("timeCountInMilliSeconds")
            isAutoStartPomodoro = savedInstanceState.getBoolean("isAutoStartPomodoro")
            isAutoStartBreak = savedInstanceState.getBoolean("isAutoStartBreak")
            isFirstRun = savedInstanceState.getBoolean("isFirstRun")
            CURRENT_INTERVAL = savedInstanceState.getInt("CURRENT_INTERVAL")
            workTime = savedInstanceState.getLong("WORK_TIME")
            TOTAL_INTERVALS = savedInstanceState.getInt("TOTAL_INTERVALS")
            shortBreakTime = savedInstanceState.getLong("SHORT_BREAK_INTERVAL")
            longBreakTime = savedInstanceState.getLong("LONG_BREAK_INTERVAL")
            isBreakTime = savedInstanceState.getBoolean("isBreakTime")
            isInHour = savedInstanceState.getBoolean("isInHour")
            soundPosition = savedInstanceState.getInt("soundPosition")
            changeThemeColors()
            if (isTimerRunning) {
                setKeepScreenOnFlag(true)
                hideStartBtn()
                checkIsBreak(2)
                startCountDownTimer()
            }
        }
    }

    /**
     * The first start clears isFirstRun, which switches on keep-screen-on while idle and allows
     * auto-start in onResume. The countdown only starts while CURRENT_INTERVAL is within
     * TOTAL_INTERVALS.
     */
    private fun startClickEvent() {
        if (isFirstRun) {
            binding.btnNext.visibility = View.VISIBLE
            isFirstRun = false
        }
        if (isNotificationsEnabled && mNotification != null) {
            mNotification!!.playPauseNotification(true)
        }
        if (CURRENT_INTERVAL <= TOTAL_INTERVALS) {
            hideStartBtn()
            startCountDownTimer()
        }
    }

    /**
     * Advances one phase. From the long break, where CURRENT_INTERVAL equals TOTAL_INTERVALS, it
     * resets the whole round and opens TimeCompletionActivity. Otherwise it flips between work and
     * break, refills the new phase to full length and either starts it or leaves it paused.
     */
    fun moveToNext() {
        // With TOTAL_INTERVALS of 0, this branch is taken straight from the first work session.
        if (CURRENT_INTERVAL == TOTAL_INTERVALS) {
            isBreakTime = false
            reset()
            startActivity(Intent(requireContext(), TimeCompletionActivity::class.java))
        } else {
            // Flipping the flag before the branch means the branch below sets up the phase being
            // entered, not the one that just ended.
            isBreakTime = !isBreakTime
            val workTimeInMillis = workTime * 60 * 1000
            if (isBreakTime) {
                val breakTimeInMillis: Long
                var title = "Short Break"
                // The session count is incremented only when a break begins. Reaching
                // TOTAL_INTERVALS here makes this break the long one.
                CURRENT_INTERVAL++
                if (CURRENT_INTERVAL == TOTAL_INTERVALS) {
                    breakTimeInMillis = longBreakTime * 60 * 1000
                    changeTintColors(2)
                    setToBreak(longBreakTime)
                    title = "Long Break"
                } else {
                    breakTimeInMillis = shortBreakTime * 60 * 1000
                    changeTintColors(1)
                    setToBreak(shortBreakTime)
                }
                // When the break does not auto-start, the notification is switched to paused and
                // shows the full break length through breakTimeInMillis.
                if (isAutoStartBreak) {
                    startClickEvent()
                } else {
                    if (isNotificationsEnabled && mNotification != null) {
                        mNotification!!.playPauseNotification(false)
                        mNotification!!.updateNotification(
                            "Pomodoro",
                            title,
                            "$CURRENT_INTERVAL of $TOTAL_INTERVALS Session",
                            timeCountInMilliSeconds,
                            breakTimeInMillis
                        )
                    }
                }
            } else {
                // Back to work: setTimerValues refills the full work time while CURRENT_INTERVAL
                // keeps its value.
                changeTintColors(0)
                setTimerValues()
                if (isAutoStartPomodoro) {
                    startClickEvent()
                } else {
                    if (isNotificationsEnabled && mNotification != null) {
                        mNotification!!.playPauseNotification(false)
                        mNotification!!.updateNotification(
                            "Pomodoro", "PomoTimer",
                            "$CURRENT_INTERVAL of $TOTAL_INTERVALS Session",
                            timeCountInMilliSeconds, workTimeInMillis
                        )
                    }
                }
            }
        }
    }

    /**
     * Restarts the current phase at full length without changing CURRENT_INTERVAL or isBreakTime.
     * If auto-start is on for this kind of phase, it starts again through the same permission
     * check as the start button. Otherwise the notification shows the phase paused at full time.
     */
    private fun refresh() {
        stopCountDownTimer2()
        showStartBtn()
        val workTimeInMillis = workTime * 60 * 1000
        // The phase tint is not changed here because the phase itself does not change.
        if (isBreakTime) {
            val breakTimeInMillis: Long
            var title = "Short Break"
            if (CURRENT_INTERVAL == TOTAL_INTERVALS) {
                breakTimeInMillis = longBreakTime * 60 * 1000
                setToBreak(longBreakTime)
                title = "Long Break"
            } else {
                breakTimeInMillis = shortBreakTime * 60 * 1000
                setToBreak(shortBreakTime)
            }
            if (isAutoStartBreak) {
                if (isNotificationsEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(
                            requireContext(),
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
                    mNotification!!.updateNotification(
                        "Pomodoro",
                        title,
                        "$CURRENT_INTERVAL of $TOTAL_INTERVALS Session",
                        timeCountInMilliSeconds,
                        breakTimeInMillis
                    )
                }
            }
        } else {
            setTimerValues()
            if (isAutoStartPomodoro) {
                if (isNotificationsEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(
                            requireContext(),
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
                    mNotification!!.updateNotification(
                        "Pomodoro", "PomoTimer",
                        "$CURRENT_INTERVAL of $TOTAL_INTERVALS Session",
                        timeCountInMilliSeconds, workTimeInMillis
                    )
                }
            }
        }
    }

    /**
     * Back to session 0 of a work phase, with settings reloaded. isFirstRun is set before
     * getDefaultValues so the keep-screen-on flag is cleared.
     */
    private fun reset() {
        isFirstRun = true
        stopCountDownTimer2()
        changeTintColors(0)
        getDefaultValues()
        showStartBtn()
        if (isNotificationsEnabled && mNotification != null) {
            mNotification!!.clearNotification()
        }
    }

    /**
     * Idle layout: the start button shows and next is disabled and dimmed. Next is only usable
     * while a countdown runs.
     */
    fun showStartBtn() {
        binding.btnStart.visibility = View.VISIBLE
        binding.btnStop.visibility = View.GONE
        binding.btnNext.isEnabled = false
        binding.btnNext.alpha = 0.5f
    }

    /**
     * Running layout: the stop button replaces start and next is enabled at full opacity.
     */
    private fun hideStartBtn() {
        binding.btnStart.visibility = View.GONE
        binding.btnStop.visibility = View.VISIBLE
        binding.btnNext.isEnabled = true
        binding.btnNext.alpha = 1f
    }

    /**
     * Loads the settings into the cached fields and rebuilds the alarm player. It sets the first
     * work phase of session 0, then draws it.
     */
    private fun getDefaultValues() {
        isTimerRunning = false
        if (isFirstRun) setKeepScreenOnFlag(false) else setKeepScreenOnFlag(true)
        CURRENT_INTERVAL = 0
        isBreakTime = false
        soundPosition = prefManager!!.soundPosition
        // soundPosition indexes Constants.ALARM_SOUNDS. It is re-read from preferences every time
        // the defaults are loaded, and the player before is released once its alarm is over.
        mMediaPlayer?.run { if (isPlaying) setOnCompletionListener { it.release() } else release() }
        mMediaPlayer =
            MediaPlayer.create(requireContext(), Constants.ALARM_SOUNDS[soundPosition].sound)
        mMediaPlayer!!.isLooping = false
        isAutoStartPomodoro = prefManager!!.autoStartPd
        isAutoStartBreak = prefManager!!.autoStartSb
        workTime = prefManager!!.workTime
        shortBreakTime = prefManager!!.shortBreakTime
        longBreakTime = prefManager!!.longBreakTime
        TOTAL_INTERVALS = prefManager!!.totalIntervals
        // Computed before setTimerValues so the first drawn time already uses the right format.
        isInHour = workTime > 59 || shortBreakTime > 59 || longBreakTime > 59
        setTimerValues()
    }

    /**
     * Refills a full work phase. With 25 minutes this gives 1,500,000 ms, and the ring is set to
     * max 1500 and progress 1500, which is full.
     */
    private fun setTimerValues() {
        timeCountInMilliSeconds = workTime * 60 * 1000
        binding.progressBarCircle.max = timeCountInMilliSeconds.toInt() / 1000
        binding.progressBarCircle.progress = timeCountInMilliSeconds.toInt() / 1000
        hmsTimeFormatter2(timeCountInMilliSeconds, binding.txtHm, binding.txtSeconds)
        binding.txtSessions.text = "$CURRENT_INTERVAL of $TOTAL_INTERVALS Session"
        binding.btnNext.visibility = View.VISIBLE
        // While idle, next is disabled. The keep-screen-on flag follows isFirstRun, so it is only
        // kept on once the round has started.
        if (!isTimerRunning) {
            if (isFirstRun) setKeepScreenOnFlag(false) else setKeepScreenOnFlag(true)
            binding.btnNext.isEnabled = false
            binding.btnNext.alpha = 0.5f
        }
    }

    /**
     * Redraws work time without refilling it. With 25 minutes and 600,000 ms left, the ring max is
     * 1500 and progress is 600.
     */
    private fun setTimerValues2() {
        binding.progressBarCircle.max = (workTime * 60).toInt()
        binding.progressBarCircle.progress = timeCountInMilliSeconds.toInt() / 1000
        hmsTimeFormatter2(timeCountInMilliSeconds, binding.txtHm, binding.txtSeconds)
        binding.txtSessions.text = "$CURRENT_INTERVAL of $TOTAL_INTERVALS Session"
        binding.btnNext.visibility = View.VISIBLE
        if (isTimerRunning) {
            setKeepScreenOnFlag(true)
            binding.btnNext.isEnabled = true
            binding.btnNext.alpha = 1f
        } else {
            if (isFirstRun) setKeepScreenOnFlag(false) else setKeepScreenOnFlag(true)
            binding.btnNext.isEnabled = false
            binding.btnNext.alpha = 0.5f
        }
    }

    /**
     * Refills a full break. For example, 5 minutes gives 300,000 ms and a ring of 300/300.
     */
    private fun setToBreak(breakTime: Long) {
        timeCountInMilliSeconds = breakTime * 60 * 1000
        binding.progressBarCircle.max = timeCountInMilliSeconds.toInt() / 1000
        binding.progressBarCircle.progress = timeCountInMilliSeconds.toInt() / 1000
        hmsTimeFormatter2(timeCountInMilliSeconds, binding.txtHm, binding.txtSeconds)
        binding.txtSessions.text = "$CURRENT_INTERVAL of $TOTAL_INTERVALS Session"
    }

    /**
     * Redraws a break while keeping the remaining time. The ring max comes from the break length
     * and the progress from timeCountInMilliSeconds.
     */
    private fun setToBreak2(breakTime: Long) {
        binding.progressBarCircle.max = (breakTime * 60).toInt()
        binding.progressBarCircle.progress = timeCountInMilliSeconds.toInt() / 1000
        hmsTimeFormatter2(timeCountInMilliSeconds, binding.txtHm, binding.txtSeconds)
        binding.txtSessions.text = "$CURRENT_INTERVAL of $TOTAL_INTERVALS Session"
    }

    /**
     * Holds the looping R.raw.sillence clip that plays while a countdown runs. It is started on
     * the first tick and released on stop, finish and detach.
     */
    var mCurrentMP: MediaPlayer? = null
    /**
     * The field is nulled even when release throws, so the next countdown always creates a fresh
     * player.
     */
    fun releaseCurrentMp() {
        try {
            mCurrentMP?.release()
            mCurrentMP = null
        } catch (e: Exception) {
            mCurrentMP = null
        }
    }

    /**
     * Marks the timer as running, picks the notification title and full phase length with the
     * long/short break rule, and pushes them to the notification. It then counts down from
     * timeCountInMilliSeconds in one-second steps, so a paused phase resumes where it left off.
     */
    private fun startCountDownTimer() {
        isTimerRunning = true
        setKeepScreenOnFlag(true)
        var title = "PomoTimer"
        var currentWorkTime = workTime * 60 * 1000
        if (isBreakTime) {
            if (CURRENT_INTERVAL == TOTAL_INTERVALS) {
                title = "Long Break"
                currentWorkTime = longBreakTime * 60 * 1000
            } else {
                title = "Short Break"
                currentWorkTime = shortBreakTime * 60 * 1000
            }
        }
        if (isNotificationsEnabled) {
            if (mNotification != null) {
                mNotification!!.updateNotification(
                    "Pomodoro", title,
                    "$CURRENT_INTERVAL of $TOTAL_INTERVALS Session",
                    timeCountInMilliSeconds, currentWorkTime
                )
            } else {
                if (activity != null) {
                    mNotification = MyNotification(requireActivity().applicationContext, 1)
                    mNotification!!.updateNotification(
                        "Pomodoro", title,
                        "$CURRENT_INTERVAL of $TOTAL_INTERVALS Session",
                        timeCountInMilliSeconds, currentWorkTime
                    )
                }
            }
        }
        // Local flag captured by the timer object, so the clip is created only on the first tick
        // of each countdown.
        var isStarted = false
        timer = object : CountDownTimer(timeCountInMilliSeconds, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (!isStarted) {
                    isStarted = true
                    releaseCurrentMp()
                    mCurrentMP = MediaPlayer.create(requireContext(), R.raw.sillence)
                    mCurrentMP!!.isLooping = true
                    mCurrentMP!!.start()
                }
                // Each tick sends the remaining and total time to the notification. If it is
                // missing, a new one is built with the full title.
                if (isNotificationsEnabled) {
                    if (mNotification != null) {
                        mNotification!!.updateNotificationTime(
                            millisUntilFinished,
                            currentWorkTime
                        )
                    } else {
                        if (activity != null) {
                            mNotification =
                                MyNotification(requireActivity().applicationContext, 1)
                            mNotification!!.updateNotification(
                                "Pomodoro", title,
                                "$CURRENT_INTERVAL of $TOTAL_INTERVALS Session",
                                millisUntilFinished, currentWorkTime
                            )
                        }
                    }
                }
                // Writing the remaining time back is what makes pause, rotation and redraws
                // continue from here. The ring shows whole seconds, so 1,499,000 ms gives 1499.
                timeCountInMilliSeconds = millisUntilFinished
                hmsTimeFormatter2(timeCountInMilliSeconds, binding.txtHm, binding.txtSeconds)
                binding.progressBarCircle.progress = (millisUntilFinished / 1000).toInt()
            }

            // Plays the alarm prepared in getDefaultValues, creating one if it is null. It then
            // shows the idle buttons and calls moveToNext, which can start the next phase straight
            // away.
            override fun onFinish() {
                isTimerRunning = false
                releaseCurrentMp()
                if (requireContext() != null) {
                    if (mMediaPlayer == null) {
                        mMediaPlayer = MediaPlayer.create(
                            requireContext(),
                            Constants.ALARM_SOUNDS[soundPosition].sound
                        )
                    }
                    mMediaPlayer!!.start()
                    showStartBtn()
                    moveToNext()
                } else {
                    mMediaPlayer?.start()
                    showStartBtn()
                    moveToNext()
                }
            }
        }
        timer!!.start()
    }

    /**
     * Cancels the countdown and the clip but leaves the notification alone. onResume uses it when
     * only the display needs restoring.
     */
    private fun stopCountDownTimer() {
        releaseCurrentMp()
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    /**
     * Same as stopCountDownTimer, and it also switches the notification to its paused state. The
     * stop, next, refresh and reset paths use this one.
     */
    private fun stopCountDownTimer2() {
        releaseCurrentMp()
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        if (isNotificationsEnabled && mNotification != null) mNotification!!.playPauseNotification(
            false
        )
    }

    /**
     * Splits the time across two TextViews: the leading part with a trailing colon, and the
     * seconds. For example, 3,725,000 ms in hour mode becomes "01:02:" and "05". Otherwise,
     * 1,499,000 ms becomes "24:" and "59".
     */
    fun hmsTimeFormatter2(milliSeconds: Long, txtHm: TextView, txtSeconds: TextView) {
        if (isInHour) {
            val hms: String = String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(milliSeconds),
                TimeUnit.MILLISECONDS.toMinutes(milliSeconds) -
                        TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(
                                milliSeconds
                            )
                        ),
                TimeUnit.MILLISECONDS.toSeconds(milliSeconds) -
                        TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(
                                milliSeconds
                            )
                        )
            )
            val hm: String = hms.substring(0, hms.lastIndexOf(":")) + ":"
            val seconds = hms.split(":")[2]
            txtHm.text = hm
            txtSeconds.text = seconds
        } else {
            val hms: String = String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(milliSeconds) -
                        TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(
                                milliSeconds
                            )
                        ),
                TimeUnit.MILLISECONDS.toSeconds(milliSeconds) -
                        TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(
                                milliSeconds
                            )
                        )
            )
            val parts = hms.split(":")
            txtHm.text = parts[0] + ":"
            txtSeconds.text = parts[1]
        }
    }

    /**
     * Index 0 means work, 1 short break and 2 long break. The selected card is filled with
     * APP_COLOR and gets BG_COLOR text. The others are transparent with APP_COLOR text. Any other
     * index changes nothing.
     */
    private fun changeTintColors(index: Int) {
        when (index) {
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
     * Applies the cached colors to every timer view, then re-selects the phase card with the same
     * long/short break rule used elsewhere.
     */
    private fun changeThemeColors() {
        binding.img1.setColorFilter(APP_COLOR)
        binding.btnNext.setColorFilter(APP_COLOR)
        binding.btnReset.setColorFilter(APP_COLOR)
        binding.btnStop.setColorFilter(APP_COLOR)
        binding.btnStart.setColorFilter(APP_COLOR)
        binding.txtHm.setTextColor(APP_COLOR)
        binding.txtSeconds.setTextColor(APP_COLOR)
        binding.txtSessions.setTextColor(TEXT_COLOR)
        binding.progressBarCircle.progressTintList = ColorStateList.valueOf(APP_COLOR)
        binding.cdLong.setStrokeColor(ColorStateList.valueOf(APP_COLOR))
        binding.cdShort.setStrokeColor(ColorStateList.valueOf(APP_COLOR))
        binding.cdPomodoro.setStrokeColor(ColorStateList.valueOf(APP_COLOR))
        if (isBreakTime) {
            if (CURRENT_INTERVAL == TOTAL_INTERVALS) changeTintColors(2) else changeTintColors(1)
        } else changeTintColors(0)
    }

    /**
     * Builds the confirm dialog in the cached colors. The caller has already paused the timer.
     * "Yes" advances the phase and "No" resumes the countdown. Closing the dialog any other way
     * leaves the timer paused.
     */
    private fun showNextConfirmDialog() {
        val dialogBinding = DialogConfirmnextBinding.inflate(
            LayoutInflater.from(
                requireContext()
            )
        )
        val dialog = Dialog(requireContext())
        dialog.setContentView(dialogBinding.root)
        dialogBinding.txtMessage.text = getString(R.string.finish_round_confirmation)
        dialogBinding.txtMessage.setTextColor(APP_COLOR)
        dialogBinding.parent.setBackgroundColor(BG_COLOR)
        dialogBinding.btnYes.setTextColor(BG_COLOR)
        dialogBinding.btnYes.backgroundTintList = ColorStateList.valueOf(APP_COLOR)
        dialogBinding.btnNo.setTextColor(BG_COLOR)
        dialogBinding.btnNo.backgroundTintList = ColorStateList.valueOf(APP_COLOR)
        dialog.show()
        dialogBinding.btnYes.setOnClickListener {
            moveToNext()
            dialog.dismiss()
        }
        dialogBinding.btnNo.setOnClickListener {
            dialog.dismiss()
            startClickEvent()
        }
    }

    /**
     * Stops the clip and the countdown before detaching, so no tick or finish callback runs once
     * the fragment has no host.
     */
    override fun onDetach() {
        releaseCurrentMp()
        timer?.cancel()
        super.onDetach()
    }

    /**
     * Changes the window's keep-screen-on flag and does nothing when no activity is attached.
     */
    private fun setKeepScreenOnFlag(isOn: Boolean) {
        if (activity != null) {
            if (isOn) {
                requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    /**
     * Next skips to the next phase, refresh restarts the current phase, play starts, and pause
     * stops.
     */
    fun updateFragment(actionId: Int) {
        when (actionId) {
            // Unlike the next button, this action skips the confirm dialog and advances the phase
            // immediately.
            MyNotification.NEXT_ACTION_ID -> {
                showStartBtn()
                isTimerRunning = false
                stopCountDownTimer2()
                moveToNext()
            }
            // Restarts the current phase at full length, the same as the reset button.
            MyNotification.REFRESH_ACTION_ID -> refresh()
            MyNotification.PLAY_ACTION_ID -> startClickEvent()
            // Same steps as the stop button: the remaining time is kept and the notification is
            // switched to paused.
            MyNotification.PAUSE_ACTION_ID -> {
                isTimerRunning = false
                showStartBtn()
                stopCountDownTimer2()
            }
        }
    }
}
