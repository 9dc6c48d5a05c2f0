/*
 * Holds the widget's Pomodoro timer state in companion-object fields shared across the process,
 * and moves it through work, short-break and long-break phases. setDefaultValues loads durations
 * from PrefManager. startTimer runs a one-second CountDownTimer that writes the remaining time
 * back into widgetTimeMs and redraws the widget on each tick. When the countdown finishes it plays
 * the chosen alarm and calls moveToNext, which alternates work and break. Each step sets
 * widgetTimeMs, widgetProgressMax and the minutes/seconds texts before calling
 * PomodoroWidget().updateWidget, so the redraw reads fresh values.
 */
package com.zaldaria.pomotimer.widget

import android.content.Context
import android.media.MediaPlayer
import android.os.CountDownTimer
import com.zaldaria.pomotimer.R
import com.zaldaria.pomotimer.utils.Constants
import com.zaldaria.pomotimer.utils.PrefManager
import java.util.concurrent.TimeUnit

class WidgetData {

    companion object {
        var widgetTimeMs: Long = 1500000  // 25 minutes

        var wIsInHour = false
        var wIsTimerRunning = false
        var minutes: String = "25:"
        var seconds: String = "00"

        /**
         * Length of the current phase in seconds; 1500 matches the 25-minute default (1500000 /
         * 1000).
         */
        var widgetProgressMax: Long = 1500

        var W_WORK_TIME: Long = 25
        var W_TOTAL_INTERVALS = 4
        /**
         * Counts work phases completed, raised when a break begins, so it equals W_TOTAL_INTERVALS
         * during the final, long break.
         */
        var W_CURRENT_INTERVAL = 0
        var W_SHORT_BREAK_INTERVAL: Long = 5
        var W_LONG_BREAK_INTERVAL: Long = 15

        var wIsBreakTime = false

        private var countDownTimer: CountDownTimer? = null

        var mCurrentMP: MediaPlayer? = null

        /**
         * One-shot flag: setDefaultValues cancels the timer and redraws only while this is true,
         * then clears it.
         */
        var setToDefault = true

        var changeTheme = true

        var wVisibleProgress = R.id.pRed

        fun setDefaultValues(context: Context) {
            wIsTimerRunning = false
            W_CURRENT_INTERVAL = 0

            wIsBreakTime = false

            val prefManager = PrefManager(context)

            W_WORK_TIME = prefManager.workTime
            W_SHORT_BREAK_INTERVAL = prefManager.shortBreakTime
            W_LONG_BREAK_INTERVAL = prefManager.longBreakTime

            W_TOTAL_INTERVALS = prefManager.totalIntervals

            // Any phase over 59 minutes switches every phase to an hours display, e.g. a work time
            // of 90 shows 01:30:00.
            wIsInHour =
                W_WORK_TIME > 59 ||
                        W_SHORT_BREAK_INTERVAL > 59 ||
                        W_LONG_BREAK_INTERVAL > 59

            widgetTimeMs = W_WORK_TIME * 60000  // initial timer is set to work mode

            widgetProgressMax = widgetTimeMs / 1000  // initial timer max value based on work mode

            hmsTimeFormatter2(widgetTimeMs)

            // stop the timer and set everything back to the default
            if (setToDefault) {
                setToDefault = false
                countDownTimer?.cancel()
                countDownTimer = null

                PomodoroWidget().updateWidget(context)
            }
        }

        fun stopTimer(context: Context) {
            countDownTimer?.cancel()
            countDownTimer = null
            wIsTimerRunning = false

            PomodoroWidget().updateWidget(context)
        }

        fun resetTimer(context: Context) {
            countDownTimer?.cancel()
            countDownTimer = null
            wIsTimerRunning = false

            if (wIsBreakTime) {
                // Reset restarts the current phase at full length; a break is long only once the
                // counter has reached the total.
                widgetTimeMs = if (W_CURRENT_INTERVAL == W_TOTAL_INTERVALS) {
                    W_LONG_BREAK_INTERVAL * 60000
                } else {
                    W_SHORT_BREAK_INTERVAL * 60000
                }
            } else {
                widgetTimeMs = W_WORK_TIME * 60000
            }

            widgetProgressMax = widgetTimeMs / 1000  // timer max value in seconds for the current mode

            hmsTimeFormatter2(widgetTimeMs)

            PomodoroWidget().updateWidget(context)
        }

        fun startTimer(context: Context) {
            countDownTimer?.cancel()
            countDownTimer = null

            wIsTimerRunning = true

            // Starts from widgetTimeMs rather than the full phase, so starting again after
            // stopTimer resumes from the time saved by onTick.
            countDownTimer = object : CountDownTimer(widgetTimeMs, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    widgetTimeMs = millisUntilFinished
                    // update the Time Text in [WIDGET]
                    hmsTimeFormatter2(millisUntilFinished)
                    // update Widget
                    PomodoroWidget().updateWidget(context)
                }

                override fun onFinish() {
                    // soundPosition indexes ALARM_SOUNDS; the player releases itself once playback
                    // completes.
                    val mp: MediaPlayer = MediaPlayer.create(context, Constants.ALARM_SOUNDS[PrefManager(context).soundPosition].sound)
                    mp.setOnCompletionListener { it.release() }
                    mp.start()
                    moveToNext(
                        context
                    )
                }

            }.start()
        }

        fun moveToNext(
            context: Context
        ) {
            wIsTimerRunning = false // Timer is not running
            countDownTimer?.cancel()
            countDownTimer = null

            // With 4 intervals, breaks 1 to 3 are short and break 4 is long; when that long break
            // ends the counter is 4, so the cycle resets. The explicit redraw is needed because
            // setDefaultValues redraws only while setToDefault is true.
            if (W_CURRENT_INTERVAL == W_TOTAL_INTERVALS) {
                setDefaultValues(context)
                PomodoroWidget().updateWidget(context)
                return
            }

            // Flips between work and break; the counter changes only on entering a break.
            wIsBreakTime = !wIsBreakTime

            if (wIsBreakTime) {
                W_CURRENT_INTERVAL++
                widgetTimeMs = if (W_CURRENT_INTERVAL == W_TOTAL_INTERVALS) {
                    W_LONG_BREAK_INTERVAL * 60000
                } else {
                    W_SHORT_BREAK_INTERVAL * 60000
                }
            } else {
                widgetTimeMs = W_WORK_TIME * 60000
            }

            widgetProgressMax = widgetTimeMs / 1000  // timer max value in seconds for the current mode

            hmsTimeFormatter2(widgetTimeMs)

            PomodoroWidget().updateWidget(context)
        }

        /**
         * Clears mCurrentMP even when release throws, so the reference never points to a released
         * player.
         */
        private fun releaseCurrentMp() {
            try {
                if (mCurrentMP != null) {
                    mCurrentMP!!.release()
                    mCurrentMP = null
                }
            } catch (ex: Exception) {
                mCurrentMP = null
            }
        }

        // Splits the remaining time into the minutes (with hours when needed) and seconds texts
        private fun hmsTimeFormatter2(milliSeconds: Long) {
            if (wIsInHour) {
                val timeText = String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(milliSeconds),
                TimeUnit.MILLISECONDS.toMinutes(milliSeconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliSeconds)),
                TimeUnit.MILLISECONDS.toSeconds(milliSeconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSeconds)))

                // Example: 5400000 ms gives "01:30:00", so minutes becomes "01:30:" and seconds
                // "00".
                minutes = timeText.substring(0, timeText.lastIndexOf(":")) + ":"
                seconds = timeText.split(":")[2]
            } else {
                // Whole hours are subtracted from the minutes here, which is why phases over 59
                // minutes need the hours branch. Example: 1500000 ms gives "25:00", so minutes
                // becomes "25:" and seconds "00".
                val timeArray = String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(milliSeconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliSeconds)),
                    TimeUnit.MILLISECONDS.toSeconds(milliSeconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSeconds))).split(":")

                minutes = timeArray[0] + ":"
                seconds = timeArray[1]
            }
        }
    }
}
