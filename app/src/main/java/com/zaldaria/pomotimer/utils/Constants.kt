/*
 * Holds process-wide shared values in a companion object: the task now in use, priority and status
 * strings, selectable interval and time values, alarm sounds and named color themes. All of them
 * are built together the first time the companion is touched. Several entries are var or mutable
 * lists, so any caller can change them for the whole process.
 */
package com.zaldaria.pomotimer.utils

import android.graphics.Color
import com.zaldaria.pomotimer.R
import com.zaldaria.pomotimer.model.AlarmSound
import com.zaldaria.pomotimer.model.AppThemeColors
import com.zaldaria.pomotimer.model.MyTask

class Constants {

    companion object{

        /**
         * Global slot for the active task; it stays null until some caller assigns a task, and it
         * lasts only as long as the process.
         */
        var CURRENT_TASK : MyTask? = null

        //Priority
         var PRIORITY_HIGH = "high"
         var PRIORITY_MEDIUM = "medium"
         var PRIORITY_LOW = "low"

        //Status
         var STATUS_PENDING = "pending"
         /**
          * Status strings are matched against the stored status column, so changing them at
          * runtime stops queries from finding rows saved under the old value.
          */
         var STATUS_CONTINUE = "continue"
         var STATUS_COMPLETED = "completed"




        /**
         * Interval choices run from 1 to 10; the list is mutable and shared, so edits by one
         * caller are seen by all.
         */
        val INTERVAL_SELECT_LIST = mutableListOf(
            1,2,3,4,5,6,7,8,9,10
        )

        /**
         * Time choices cover every whole number from 1 to 60 in ascending order, so a value's
         * index is the value minus one.
         */
        val TIME_SELECT_LIST = mutableListOf(1,2,3,4,5,6,7,8,9,10,
            11,12,13,14,15,16,17,18,19,20,21,22,
            23,24,25,26,27,28,29,30,31,32,33,
            34,35,36,37,38,39,40,41,42,43,44,
            45,46,47,48,49,50,51,52,53,54,55,
            56,57,58,59,60)

        /**
         * Each entry pairs a raw audio resource id with its display label, and list order sets
         * each sound's index.
         */
        val ALARM_SOUNDS = mutableListOf(
            AlarmSound(R.raw.announce,"Announce"),
            AlarmSound(R.raw.beep,"Beep"),
            AlarmSound(R.raw.bell,"Bell"),
            AlarmSound(R.raw.correct,"Correct"),
            AlarmSound(R.raw.doorbell,"Doorbell"),
            AlarmSound(R.raw.emergency,"Emergency"),
            AlarmSound(R.raw.guitar,"Guitar"),
            AlarmSound(R.raw.hailing,"Hailing"),
            AlarmSound(R.raw.magic,"Magic"),
            AlarmSound(R.raw.success,"Success")
        )

        /**
         * Each theme is a name followed by four colors parsed here; Color.parseColor throws
         * IllegalArgumentException on a malformed string, which would fail the whole companion's
         * initialization.
         */
        val THEMES: List<AppThemeColors> = listOf(
            AppThemeColors(
                "Light",
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#EC5533"),
                Color.parseColor("#000000"),
                Color.parseColor("#EFEFEF"),
            ),
            AppThemeColors(
                "Dark",
                Color.parseColor("#000000"),
                Color.parseColor("#EC5533"),
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#404040"),
            ),
            AppThemeColors(
                "Purple",
                Color.parseColor("#8728C0"),
                Color.parseColor("#D794FF"),
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#50007F")
            ),
            AppThemeColors(
                "Blue",
                Color.parseColor("#2840C0"),
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#03177E")
            ),
            AppThemeColors(
                "Green",
                Color.parseColor("#46C028"),
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#23A004")
            ),
            AppThemeColors(
                "Orange",
                Color.parseColor("#EC5533"),
                Color.parseColor("#000000"),
                Color.parseColor("#000000"),
                Color.parseColor("#FFA38E")
            ),
            AppThemeColors(
                "Zink",
                Color.parseColor("#28C0C0"),
                Color.parseColor("#000000"),
                Color.parseColor("#000000"),
                Color.parseColor("#00A7A7")
            )

        )




    }


}
