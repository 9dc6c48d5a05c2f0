/*
 * Tied to one HomeFragment, it passes each broadcast that carries an ACTION_ID extra to
 * updateFragment. A null intent or one without that extra is ignored.
 */
package com.zaldaria.pomotimer.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zaldaria.pomotimer.fragment.HomeFragment

class MyBroadcastReceiver (private val fragment: HomeFragment) : BroadcastReceiver() {


    override fun onReceive(context: Context?, intent: Intent?) {

        if (intent != null && intent.hasExtra("ACTION_ID")) {
            // An ACTION_ID extra that is present but not an int still arrives here as -1.
            val actionId: Int = intent.getIntExtra("ACTION_ID", -1)
            fragment.updateFragment(actionId)
        }

    }


}
