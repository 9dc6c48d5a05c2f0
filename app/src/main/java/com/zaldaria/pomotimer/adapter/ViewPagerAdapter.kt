/*
 * Feeds a ViewPager from two parallel lists, fragments and their tab titles, filled in order by
 * addFragment.
 */
package com.zaldaria.pomotimer.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val fragment = ArrayList<Fragment>()
    private val title = ArrayList<String>()


    override fun getCount(): Int {
        return fragment.size
    }

    override fun getItem(position: Int): Fragment {
        return fragment[position]
    }

    /**
     * Adds to both lists together, so index i always pairs fragment i with title i.
     */
    fun addFragment(fragment: Fragment, title: String) {
        this.fragment.add(fragment)
        this.title.add(title)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return title[position]
    }
}
