package com.zaldaria.pomotimer

import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.zaldaria.pomotimer.database.MyDatabase
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/**
 * The host's part, as a device would give it: media info for Robolectric's media player. Each sound is a day long,
 * since Robolectric doubles its events on every loop of a looping player, as the timers' silence loops.
 */
fun hostMedia() = ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(86_400_000, 0) }

/** Lets the main looper's clock run on by the given time. */
fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Room's database is kept in a static across the tests of one run: each test starts it empty. */
fun emptyDatabase() = MyDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables()

/** Answers the dialog on screen with one of its buttons. */
fun dialog(button: Int) {
    ShadowDialog.getLatestDialog().findViewById<View>(button)!!.performClick()
    idle()
}
