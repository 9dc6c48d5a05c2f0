/*
 * Counts down one phase of PlayTaskActivity in one-second ticks and drives that activity's shared
 * fields directly. The first tick swaps its player for a looping silence track. Each tick then
 * updates the notification, saves the remaining time and redraws the text and progress circle.
 * onFinish clears the saved time, plays the chosen alarm and hands control back through
 * showStartBtn and moveToNext.
 */
package com.zaldaria.pomotimer.activity

import android.media.MediaPlayer
import android.os.CountDownTimer
import com.zaldaria.pomotimer.R
import com.zaldaria.pomotimer.utils.Constants
import com.zaldaria.pomotimer.utils.MyNotification

/**
 * Counts down one phase: totalTime is the full phase length in ms and title the phase name shown
 * in the notification.
 */
class PlayTaskCountDownTimer(
    private var isStarted: Boolean,
    private val activity: PlayTaskActivity,
    private val totalTime: Long,
    private val title: String,
    millisInFuture: Long,
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {

        // The flag makes this run once per start: the first tick replaces the current player with
        // the looping silence track (R.raw.sillence).
        if (!isStarted) {
            isStarted = true
            activity.releaseCurrentMp()
            activity.mCurrentMP = MediaPlayer.create(
                activity,
                R.raw.sillence
            )
            activity.mCurrentMP!!.apply {
                isLooping = true
                start()
            }
        }

        if (activity.isNotificationsEnabled) {
            if (activity.mNotification != null) {
                // A notification is created only once; after that, each tick takes this update
                // path.
                activity.mNotification!!.updateNotificationTime(millisUntilFinished, totalTime)

            } else if (activity.applicationContext != null) {
                activity.mNotification = MyNotification(
                    activity.applicationContext,
                    2
                )
                activity.mNotification!!.updateNotification(
                    Constants.CURRENT_TASK?.title ?: "Task",
                    title,
                    "${activity.CURRENT_INTERVAL} of ${activity.TOTAL_INTERVALS} Session",
                    millisUntilFinished,
                    totalTime
                )
            }
        }

        // Remaining time is saved under the current task's id on every tick.
        activity.timeCountInMilliSeconds = millisUntilFinished

        if (Constants.CURRENT_TASK != null) {
            activity.getPref().setTaskLastTime(Constants.CURRENT_TASK!!.id, activity.timeCountInMilliSeconds)
        }

        activity.binding.txtTime.text = activity.hmsTimeFormatter(millisUntilFinished)

        // Progress is set in whole seconds, truncated: 90500 ms left gives 90.
        activity.binding.progressBarCircle.setProgress((millisUntilFinished / 1000).toInt())

    }

    override fun onFinish() {

        if (Constants.CURRENT_TASK != null) {
            // -1L is written in place of a remaining time once the phase completes.
            activity.getPref().setTaskLastTime(Constants.CURRENT_TASK!!.id, -1L)
        }

        activity.isTimerRunning = false
        // The silence player is released before the alarm plays.
        activity.releaseCurrentMp()

        // The alarm player is created only when none exists, picking ALARM_SOUNDS by
        // soundPosition; otherwise the existing one is restarted.
        if (activity.mMediaPlayer == null) {
            activity.mMediaPlayer = MediaPlayer.create(
                activity,
                Constants.ALARM_SOUNDS[activity.soundPosition].sound
            )
        }

        activity.mMediaPlayer!!.start()
        activity.showStartBtn()
        activity.moveToNext()
    }
}
