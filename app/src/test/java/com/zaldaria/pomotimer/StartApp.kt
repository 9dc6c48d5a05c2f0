package com.zaldaria.pomotimer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zaldaria.pomotimer.activity.MainActivity
import com.zaldaria.pomotimer.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start in its host (README): Robolectric launches SplashActivity from the launcher as a device would,
 * lets its 1.5 s pass, opens each activity that the app starts and then each page of the main screen, printing the
 * texts that each screen shows and, where the machine draws, a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        hostMedia()
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show(activity)
        idle(1500)
        var next: Intent? = shadowOf(activity).nextStartedActivity
        var main: Activity? = null
        while (next != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, next).setup().get()
            idle()
            show(activity)
            if (activity is MainActivity) main = activity
            next = shadowOf(activity).nextStartedActivity
        }
        // Closes the Premium screen and opens each page of the bottom navigation, as a user would.
        activity.finish()
        for (page in listOf(R.id.navigation_tasks, R.id.navigation_statistics, R.id.navigation_settings)) {
            main!!.findViewById<View>(page)!!.performClick()
            idle()
            show(main, main.resources.getResourceEntryName(page))
        }
    }

    private fun show(activity: Activity, page: String = "") {
        val root = activity.window.decorView
        val name = activity.javaClass.simpleName + if (page.isEmpty()) "" else "-$page"
        println("== $name")
        texts(root).forEach { println("   $it") }
        try {
            val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 720, 1280)
            root.draw(Canvas(bitmap))
            val file = File("target/screens/$name.png")
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   (picture: ${file.path})")
        } catch (e: Throwable) {
            println("   (no picture: this machine does not draw: $e)")
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
