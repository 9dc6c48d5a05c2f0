/*
 * Drives a home-screen timer widget. onUpdate rebuilds a RemoteViews for each widget id from
 * colors read through PrefManager and timer state held in WidgetData, then pushes it to
 * AppWidgetManager. Each of the four buttons fires a broadcast back to this same provider carrying
 * an "ac" extra, and onReceive hands the matching action to WidgetData. The views and color fields
 * are scratch state filled at the start of each loop pass, so the private helpers only work after
 * onUpdate has set them. updateWidget forces a redraw of every placed instance.
 */
package com.zaldaria.pomotimer.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.zaldaria.pomotimer.R
import com.zaldaria.pomotimer.utils.PrefManager

class PomodoroWidget : AppWidgetProvider() {

    /**
     * Rebuilt on every loop pass in onUpdate; the private helpers write into it, so calling them
     * before onUpdate throws because the lateinit field is unset.
     */
    private lateinit var views: RemoteViews
    private lateinit var prefManager: PrefManager
    /**
     * These strings travel as the "ac" extra, not as the Intent action, and onReceive compares
     * against that extra.
     */
    private val StartClick = "android.appwidget.action.startClick"
    private val StopClick = "android.appwidget.action.stopClick"
    private val ResetClick = "android.appwidget.action.resetClick"
    private val NextClick = "android.appwidget.action.nextClick"

    /**
     * The -1 values are only initial; onUpdate overwrites all three from PrefManager before any
     * helper reads them.
     */
    private var APP_COLOR = -1
    private var BG_COLOR = -1
    private var TEXT_COLOR = -1
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // One MediaPlayer is created lazily and kept in WidgetData across updates, and start()
        // runs on every onUpdate call.
        if (WidgetData.mCurrentMP == null)
            WidgetData.mCurrentMP = MediaPlayer.create(context, R.raw.sillence)
        WidgetData.mCurrentMP!!.start()
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            // A fresh RemoteViews is built per id and sent whole, so every setter below has to run
            // on each pass.
            views = RemoteViews(context.packageName, R.layout.pomodoro_widget)
            prefManager = PrefManager(context)
            APP_COLOR = prefManager.appColor
            BG_COLOR = prefManager.backgroundColor
            TEXT_COLOR = prefManager.textColor
            changeThemeColors(context)
            // Each button gets its own request code (0 to 3). The four intents differ only in
            // extras, which PendingIntent matching ignores, so a shared code would let
            // FLAG_UPDATE_CURRENT make every button send the last action.
            views.setOnClickPendingIntent(
                R.id.btnStop,
                getPendingSelfIntent(context, StopClick, 0)
            )
            views.setOnClickPendingIntent(
                R.id.btnReset,
                getPendingSelfIntent(context, ResetClick, 1)
            )
            views.setOnClickPendingIntent(
                R.id.btnNext,
                getPendingSelfIntent(context, NextClick, 2)
            )
            views.setOnClickPendingIntent(
                R.id.btnStart,
                getPendingSelfIntent(context, StartClick, 3)
            )
            // When WidgetData asks for defaults, they are applied before the time and session text
            // is read below.
            if (WidgetData.setToDefault)
                WidgetData.setDefaultValues(context)
            views.setTextViewText(R.id.txtHm, WidgetData.minutes)
            views.setTextViewText(R.id.txtSeconds, WidgetData.seconds)

            // For example, current 2 and total 4 shows "2 of 4 Session".
            views.setTextViewText(
                R.id.txtSessions,
                "${WidgetData.W_CURRENT_INTERVAL} of ${WidgetData.W_TOTAL_INTERVALS} Session"
            )

            // Targets the bar id that changeThemeColors stored just above, so the theme must be
            // applied first. Progress is in whole seconds: widgetTimeMs of 90500 gives 90.
            views.setProgressBar(
                WidgetData.wVisibleProgress, WidgetData.widgetProgressMax.toInt(),
                (WidgetData.widgetTimeMs / 1000).toInt(), false
            )
            toggleStartBtn()

            // 0 = pomodoro, 1 = short break, 2 = long break
            if (WidgetData.wIsBreakTime) {
                // A break on the last interval counts as the long break. For example, 4 of 4 gives
                // index 2, and 2 of 4 gives index 1.
                if (WidgetData.W_CURRENT_INTERVAL == WidgetData.W_TOTAL_INTERVALS)
                    changeTintColors(2)
                else
                    changeTintColors(1)

            } else changeTintColors(0)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * Only one of Start and Stop is visible at a time. Next is dimmed to alpha 125 of 255 while
     * stopped, matching onReceive, which ignores Next unless the timer runs.
     */
    private fun toggleStartBtn() {
        if (WidgetData.wIsTimerRunning) {
            views.setViewVisibility(R.id.btnStart, View.GONE)
            views.setViewVisibility(R.id.btnStop, View.VISIBLE)
            views.setInt(R.id.btnNext, "setAlpha", 255)
        } else {
            views.setViewVisibility(R.id.btnStop, View.GONE)
            views.setViewVisibility(R.id.btnStart, View.VISIBLE)
            views.setInt(R.id.btnNext, "setAlpha", 125)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The base class still dispatches the standard widget broadcasts, such as the update that
        // leads to onUpdate. Only intents carrying "ac" get the handling below.
        super.onReceive(context, intent)
        if (intent != null && intent.hasExtra("ac")) {
            // A missing string extra becomes "null" here, which matches no action, so nothing
            // happens.
            val action = intent.getStringExtra("ac").toString()
            if (action == StartClick)
                WidgetData.startTimer(context!!)
            else if (action == StopClick)
                WidgetData.stopTimer(context!!)
            else if (action == ResetClick)
                WidgetData.resetTimer(context!!)
            else if (action == NextClick && WidgetData.wIsTimerRunning)
                WidgetData.moveToNext(context!!)
        }
    }

    /**
     * The active mode's icon is filled with APP_COLOR and its label drawn in BG_COLOR, while the
     * other two are inverted. Any index outside 0 to 2 leaves the views unchanged.
     */
    private fun changeTintColors(selectedIndex: Int) {

        when (selectedIndex) {
            0 -> {
                views.setInt(
                    R.id.imgPomodoro,
                    "setColorFilter", APP_COLOR
                )
                views.setInt(
                    R.id.imgShort,
                    "setColorFilter", BG_COLOR
                )
                views.setInt(
                    R.id.imgLong,
                    "setColorFilter", BG_COLOR
                )
                views.setTextColor(R.id.txtPomodoro, BG_COLOR)
                views.setTextColor(R.id.txtShort, APP_COLOR)
                views.setTextColor(R.id.txtLong, APP_COLOR)
            }
            1 -> {
                views.setInt(
                    R.id.imgShort,
                    "setColorFilter", APP_COLOR
                )
                views.setInt(
                    R.id.imgPomodoro,
                    "setColorFilter", BG_COLOR
                )
                views.setInt(
                    R.id.imgLong,
                    "setColorFilter", BG_COLOR
                )
                views.setTextColor(R.id.txtShort, BG_COLOR)
                views.setTextColor(R.id.txtPomodoro, APP_COLOR)
                views.setTextColor(R.id.txtLong, APP_COLOR)
            }
            2 -> {
                views.setInt(R.id.imgLong, "setColorFilter", APP_COLOR)
                views.setInt(
                    R.id.imgPomodoro,
                    "setColorFilter", BG_COLOR
                )
                views.setInt(
                    R.id.imgShort,
                    "setColorFilter", BG_COLOR
                )
                views.setTextColor(R.id.txtLong, BG_COLOR)
                views.setTextColor(R.id.txtPomodoro, APP_COLOR)
                views.setTextColor(R.id.txtShort, APP_COLOR)
            }
        }

    }

    /**
     * Paints the fixed parts of the layout: background in BG_COLOR, icons, buttons and time in
     * APP_COLOR, and the session line in TEXT_COLOR.
     */
    private fun changeThemeColors(context: Context) {
        views.setInt(
            R.id.rootImg,
            "setColorFilter", BG_COLOR
        )
        views.setInt(R.id.img1, "setColorFilter", APP_COLOR)
        views.setInt(
            R.id.imgPomodoroOutlined,
            "setColorFilter", APP_COLOR
        )
        views.setInt(
            R.id.imgShortOutlined,
            "setColorFilter", APP_COLOR
        )
        views.setInt(
            R.id.imgLongOutlined,
            "setColorFilter", APP_COLOR
        )
        views.setInt(
            R.id.btnStart,
            "setColorFilter", APP_COLOR
        )
        views.setInt(R.id.btnStop, "setColorFilter", APP_COLOR)
        views.setInt(R.id.btnNext, "setColorFilter", APP_COLOR)
        views.setInt(
            R.id.btnReset,
            "setColorFilter", APP_COLOR
        )
        views.setTextColor(R.id.txtHm, APP_COLOR)
        views.setTextColor(R.id.txtSeconds, APP_COLOR)
        views.setTextColor(R.id.txtSessions, TEXT_COLOR)

        // The layout holds four progress bars, and exactly one is left visible. Theme 2 uses
        // purple, 3 or 4 white, 5 or 6 black, and anything else red. The chosen id goes into
        // WidgetData.wVisibleProgress so setProgressBar updates the bar that is shown.
        when (PrefManager(context).selectedTheme) {
            2 -> {
                views.setViewVisibility(R.id.pRed, View.GONE)
                views.setViewVisibility(R.id.pBlack, View.GONE)
                views.setViewVisibility(R.id.pWhite, View.GONE)
                WidgetData.wVisibleProgress = R.id.pPurple
                views.setViewVisibility(R.id.pPurple, View.VISIBLE)
            }

            3, 4 -> {
                views.setViewVisibility(R.id.pRed, View.GONE)
                views.setViewVisibility(R.id.pBlack, View.GONE)
                views.setViewVisibility(R.id.pPurple, View.GONE)
                WidgetData.wVisibleProgress = R.id.pWhite
                views.setViewVisibility(R.id.pWhite, View.VISIBLE)
            }

            5, 6 -> {
                views.setViewVisibility(R.id.pRed, View.GONE)
                views.setViewVisibility(R.id.pWhite, View.GONE)
                views.setViewVisibility(R.id.pPurple, View.GONE)
                WidgetData.wVisibleProgress = R.id.pBlack
                views.setViewVisibility(R.id.pBlack, View.VISIBLE)
            }

            else -> {
                views.setViewVisibility(R.id.pBlack, View.GONE)
                views.setViewVisibility(R.id.pWhite, View.GONE)
                views.setViewVisibility(R.id.pPurple, View.GONE)
                WidgetData.wVisibleProgress = R.id.pRed
                views.setViewVisibility(R.id.pRed, View.VISIBLE)

            }
        }
    }


    protected fun getPendingSelfIntent(
        context: Context, action: String,
        requestCode: Int
    ): PendingIntent {
        // Explicit intent to this provider's own class, so the click broadcast comes back to
        // onReceive here.
        val intent = Intent(context, javaClass)
        intent.putExtra("ac", action)

        return PendingIntent.getBroadcast(
            context, requestCode, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // FLAG_IMMUTABLE is added from API 23 on because the sender needs no extras filled
                // in. FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with
                // the same request code.
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
    }


    /**
     * Looks up every id placed for this provider and runs onUpdate on a new instance directly,
     * without a broadcast. The fields of the instance this is called on are not touched.
     */
    fun updateWidget(context: Context) {
        val appWidgetIds = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(ComponentName(context, PomodoroWidget::class.java))
        PomodoroWidget().onUpdate(context, AppWidgetManager.getInstance(context), appWidgetIds)
    }

    /**
     * No setup when the first instance is placed; the timer state lives in WidgetData rather than
     * in this provider.
     */
    override fun onEnabled(context: Context) {

    }

    override fun onDisabled(context: Context) {
    }
}
