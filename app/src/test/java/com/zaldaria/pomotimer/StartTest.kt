/*
 * Covers the launch path and MainActivity's navigation under Robolectric. SplashActivity stores
 * the Light theme at once and starts MainActivity after 1.5 s. MainActivity starts PremiumActivity
 * on top only for an unpaid user. The bottom bar switches the fragment shown in fragmentContainer,
 * and in landscape it hides itself after four seconds and comes back when a page is tapped.
 * currentPage reads the shown page from the container's child fragments.
 */
package com.zaldaria.pomotimer

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.zaldaria.pomotimer.activity.MainActivity
import com.zaldaria.pomotimer.activity.PremiumActivity
import com.zaldaria.pomotimer.activity.SplashActivity
import com.zaldaria.pomotimer.fragment.HomeFragment
import com.zaldaria.pomotimer.fragment.SettingsFragment
import com.zaldaria.pomotimer.fragment.StatisticsFragment
import com.zaldaria.pomotimer.fragment.TasksFragment
import com.zaldaria.pomotimer.utils.Constants
import com.zaldaria.pomotimer.utils.PrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start from the launcher, and the main screen's navigation. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = hostMedia()

    @Test
    fun firstRunStoresTheLightThemeAndOpensMainAfterTheSplash() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val pref = PrefManager(context)
        // Merely building the splash stores THEMES[0]'s colours and index 0, before any time
        // passes.
        val light = Constants.THEMES[0]
        assertEquals(listOf(light.backgroundColor, light.appColor, light.textColor, light.cardColor, 0),
            listOf(pref.backgroundColor, pref.appColor, pref.textColor, pref.cardColor, pref.selectedTheme))

        idle(1400)
        // At 1400 ms nothing has started yet; peek leaves the queue untouched for the next check.
        assertNull(shadowOf(splash).peekNextStartedActivity())
        idle(100)
        // By 1500 ms MainActivity has started and the splash has finished itself.
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun bottomNavigationOpensEachPageAndPremiumOpensOnTopForAnUnpaidUser() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With nothing stored the user is unpaid, so Premium opens at once.
        assertEquals(PremiumActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // Home comes last, so the loop also checks returning to the first page.
        val pages = mapOf(R.id.navigation_tasks to TasksFragment::class.java,
            R.id.navigation_statistics to StatisticsFragment::class.java,
            R.id.navigation_settings to SettingsFragment::class.java, R.id.navigation_home to HomeFragment::class.java)
        for ((item, page) in pages) {
            main.findViewById<View>(item)!!.performClick()
            idle()
            // The destination id equals the menu item id, and the shown fragment must be of the
            // mapped class.
            assertEquals(item, main.findNavController(R.id.fragmentContainer).currentDestination!!.id)
            assertEquals(page, currentPage(main).javaClass)
        }

        PrefManager(context).isPremium = true
        val paid = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Once paid, a new MainActivity starts nothing.
        assertNull(shadowOf(paid).nextStartedActivity)
    }

    @Test
    fun inLandscapeTheBarFadesAfterFourSecondsAndATapOnAPageTogglesIt() {
        // Switches the resources to landscape before the activity is built.
        RuntimeEnvironment.setQualifiers("+land")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = main.findViewById<View>(R.id.navCard)!!
        main.findViewById<View>(R.id.navigation_tasks)!!.performClick()
        idle(3900)
        assertEquals(View.VISIBLE, bar.visibility)
        idle(1200)
        // Still shown at 3.9 s and gone by 5.1 s, so the bar hides around four seconds after the
        // click.
        assertEquals(View.GONE, bar.visibility)

        val page = currentPage(main).requireView()
        // A down and an up at the same point form one tap on the page.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 10f, 0))
        assertEquals(View.VISIBLE, bar.visibility)
    }

    /**
     * The container's fragment holds the pages in its child fragment manager, and the first of
     * them is taken as the shown page.
     */
    private fun currentPage(main: MainActivity): Fragment =
        main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.fragments.first()
}
