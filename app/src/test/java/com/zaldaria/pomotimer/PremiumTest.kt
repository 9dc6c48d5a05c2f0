/*
 * Checks PremiumActivity's store screen under Robolectric when no billing store is reachable. Buy
 * Now must show the store-unavailable toast, leave PrefManager's isPremium false and keep the
 * screen open. Only the later Close click may mark the activity finishing, so the two clicks must
 * run in this order.
 */
package com.zaldaria.pomotimer

import android.view.View
import com.zaldaria.pomotimer.activity.PremiumActivity
import com.zaldaria.pomotimer.utils.PrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** With no store on this machine, Buy Now leaves the user unpaid and says so; Close closes. */
@RunWith(RobolectricTestRunner::class)
class PremiumTest {

    @Test
    fun buyNowWithoutAStoreLeavesTheUserUnpaidAndCloseClosesTheScreen() {
        val premium = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        idle(2000)
        premium.findViewById<View>(R.id.btnBuyNow)!!.performClick()
        idle()
        assertEquals("The store is not available, please try again later", ShadowToast.getTextOfLatestToast())
        assertFalse(PrefManager(premium).isPremium)
        // If this held true, the Close assertion below would prove nothing.
        assertFalse(premium.isFinishing)

        premium.findViewById<View>(R.id.btnClose)!!.performClick()
        assertTrue(premium.isFinishing)
    }
}
