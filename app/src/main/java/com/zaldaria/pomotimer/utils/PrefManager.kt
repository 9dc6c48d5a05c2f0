/*
 * Persists timer settings, per-task progress, subscription state, a notification switch and theme
 * colors in one private SharedPreferences file, with fixed defaults for anything never saved. The
 * constructor opens that file and creates a single editor that every setter shares. Getters read
 * straight from pref, and setters stage a value on the shared editor and commit it synchronously,
 * so the value is stored when the setter returns. Per-task entries are keyed by a prefix plus the
 * task id, and removeTaskData clears both of a task's keys at once.
 */
package com.zaldaria.pomotimer.utils

import android.content.Context
import android.content.SharedPreferences

class PrefManager(context: Context?) {
    var _context: Context? = null

    var PRIVATE_MODE = Context.MODE_PRIVATE


    private val PREF_NAME = "PomoTimerSp"
    private val IS_AUTO_START_PD = "AutoStartPd"
    private val IS_AUTO_START_SB = "AutoStartSb"
    private val WORK_TIME = "workTime"
    private val SHORT_BREAK_TIME = "shortBreakTime"
    private val LONG_BREAK_TIME = "longBreakTime"
    private val TOTAL_INTERVALS = "totalIntervals"
    private val ALARM_SOUND_POSITION = "alarmSoundPosition"

    private val TASK_IS_BREAK_TIME = "taskIsBreakTime_"
    private val TASK_LAST_TIME = "taskLastTime_"

    private val IS_PREMIUM = "isPremium"
    private val SELECTED_SUBSCRIPTION = "selectedSubscription"

    private val NOTIFICATIONS_ENABLED = "isNotificationsEnabled"

    private var APP_COLOR = "appColor"
    private var TEXT_COLOR = "textColor"
    private var BACKGROUND_COLOR = "backgroundColor"
    private var CARD_COLOR = "cardColor"

    private var SELECTED_THEME = "selectedTheme"

    var pref: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null

    init {
        _context = context

        // The !! makes construction throw a NullPointerException when the context is null, so
        // callers must pass a non-null context.
        pref = _context!!.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        // One editor is reused for all writes, so a commit or apply also flushes anything else
        // staged on it at that moment.
        editor = pref!!.edit()
    }

    var autoStartPd: Boolean
        get() = pref!!.getBoolean(IS_AUTO_START_PD, false)
        set(isAutoStartPd) {
            editor!!.putBoolean(IS_AUTO_START_PD, isAutoStartPd)
            editor!!.commit()
        }

    var autoStartSb: Boolean
        get() = pref!!.getBoolean(IS_AUTO_START_SB, false)
        set(isAutoStartSb) {
            editor!!.putBoolean(IS_AUTO_START_SB, isAutoStartSb)
            editor!!.commit()
        }

    /**
     * If nothing has been saved, the getters here and below return 25, 5, 15 and 4.
     */
    var workTime: Long
        get() = pref!!.getLong(WORK_TIME, 25)
        set(workTime) {
            editor!!.putLong(WORK_TIME, workTime)
            editor!!.commit()
        }

    var shortBreakTime: Long
        get() = pref!!.getLong(SHORT_BREAK_TIME, 5)
        set(shortBreakTime) {
            editor!!.putLong(SHORT_BREAK_TIME, shortBreakTime)
            editor!!.commit()
        }

    var longBreakTime: Long
        get() = pref!!.getLong(LONG_BREAK_TIME, 15)
        set(longBreakTime) {
            editor!!.putLong(LONG_BREAK_TIME, longBreakTime)
            editor!!.commit()
        }

    var totalIntervals: Int
        get() = pref!!.getInt(TOTAL_INTERVALS, 4)
        set(totalIntervals) {
            editor!!.putInt(TOTAL_INTERVALS, totalIntervals)
            editor!!.commit()
        }

    var soundPosition: Int
        get() = pref!!.getInt(ALARM_SOUND_POSITION, 0)
        set(pos) {
            editor!!.putInt(ALARM_SOUND_POSITION, pos)
            editor!!.commit()
        }

    /**
     * The key is the prefix joined to the id, so id 7 is stored under "taskLastTime_7" and
     * different tasks never overwrite each other.
     */
    fun setTaskLastTime(id: Int, lastTime: Long) {
        editor!!.putLong(TASK_LAST_TIME + id, lastTime)
        editor!!.commit()
    }

    fun getTaskLastTime(id: Int): Long {
        // A missing entry returns -1, so a task with no saved time is distinct from any stored
        // time of zero or more.
        return pref!!.getLong(TASK_LAST_TIME + id, -1)
    }

    fun setTaskIsBreakTime(id: Int, isBreakTime: Boolean) {
        editor!!.putBoolean(TASK_IS_BREAK_TIME + id, isBreakTime)
        editor!!.commit()
    }

    fun getTaskIsBreakTime(id: Int): Boolean {
        return pref!!.getBoolean(TASK_IS_BREAK_TIME + id, false)
    }

    /**
     * The JvmName annotation makes Java callers see the setter as setIsPremium.
     */
    @set:JvmName("setIsPremium")
    var isPremium: Boolean
        get() = pref!!.getBoolean(IS_PREMIUM, false)
        set(isPremium) {
            editor!!.putBoolean(IS_PREMIUM, isPremium)
            editor!!.commit()
        }

    var selectedSubscription: String
        get() = pref!!.getString(SELECTED_SUBSCRIPTION, "").toString()
        set(id) {
            editor!!.putString(SELECTED_SUBSCRIPTION, id)
            editor!!.commit()
        }

    var isNotificationsEnabled: Boolean
        get() = pref!!.getBoolean(NOTIFICATIONS_ENABLED, true)
        set(isEnabled) {
            editor!!.putBoolean(NOTIFICATIONS_ENABLED, isEnabled)
            editor!!.commit()
        }

    /**
     * This removes the same two prefixed keys the task setters write, so ids used by
     * setTaskLastTime and setTaskIsBreakTime must match. Removing a key that was never set does
     * nothing.
     */
    fun removeTaskData(id: Int) {
        editor!!.remove(TASK_LAST_TIME + id)
        editor!!.remove(TASK_IS_BREAK_TIME + id)
        // apply writes asynchronously, unlike the commit used by every setter, so the removal may
        // not be on disk yet when this returns.
        editor!!.apply()
    }

    var appColor: Int
        get() = pref!!.getInt(APP_COLOR, -1)
        set(color) {
            editor!!.putInt(APP_COLOR, color)
            editor!!.commit()
        }

    var textColor: Int
        get() = pref!!.getInt(TEXT_COLOR, -1)
        set(color) {
            editor!!.putInt(TEXT_COLOR, color)
            editor!!.commit()
        }

    var backgroundColor: Int
        get() = pref!!.getInt(BACKGROUND_COLOR, -1)
        set(color) {
            editor!!.putInt(BACKGROUND_COLOR, color)
            editor!!.commit()
        }

    var cardColor: Int
        get() = pref!!.getInt(CARD_COLOR, -1)
        set(color) {
            editor!!.putInt(CARD_COLOR, color)
            editor!!.commit()
        }

    var selectedTheme: Int
        get() = pref!!.getInt(SELECTED_THEME, 0)
        set(index) {
            editor!!.putInt(SELECTED_THEME, index)
            editor!!.commit()
        }

}
