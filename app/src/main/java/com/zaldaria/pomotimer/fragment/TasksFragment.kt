/*
 * Shows a three-page task list in a ViewPager with tabs, a search box and add-task buttons, and
 * colours its views from PrefManager values. onViewCreated reads the four colours, applies them,
 * builds the pager and then wires the listeners. onResume reapplies colours only when a stored
 * value differs from the cached one. Search text goes to whichever page was current when search
 * opened: that page's fragment is looked up and cast by its index, so the page order set in
 * initiate must match the when branches. Leaving search, by the close button or a page change,
 * empties the query so that page is refiltered.
 */
package com.zaldaria.pomotimer.fragment

import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.zaldaria.pomotimer.activity.AddTaskActivity
import com.zaldaria.pomotimer.activity.MainActivity
import com.zaldaria.pomotimer.adapter.ViewPagerAdapter
import com.zaldaria.pomotimer.databinding.FragmentTasksBinding
import com.zaldaria.pomotimer.utils.BaseApplication
import com.zaldaria.pomotimer.utils.PrefManager
import com.zaldaria.pomotimer.viewmodel.MyViewModel
import com.zaldaria.pomotimer.viewmodel.MyViewModelFactory

class TasksFragment : Fragment() {

    private lateinit var binding: FragmentTasksBinding
    private lateinit var mViewPagerAdapter: ViewPagerAdapter
    private lateinit var mainViewModel: MyViewModel

    private var prefManager: PrefManager? = null
    /**
     * These are the last applied colours. Each is -1 until onViewCreated first reads them, and
     * onResume compares against them to detect a change.
     */
    private var APP_COLOR: Int = -1
    private var BG_COLOR: Int = -1
    private var CARD_COLOR: Int = -1
    private var TEXT_COLOR: Int = -1

    // The page that the search box filters: the one shown when the search opened.
    private var searchedPage = 0

    override fun onResume() {
        super.onResume()
        // The manager is also created here in case onResume runs without one; onViewCreated
        // normally sets it first.
        if (prefManager == null)
            prefManager = PrefManager(requireContext())

        val cAppColor = prefManager!!.appColor
        val cBgColor = prefManager!!.backgroundColor
        val cTextColor = prefManager!!.textColor
        val cCardColor = prefManager!!.cardColor

        // Views are recoloured only if at least one of the four stored values differs from the
        // cached one; otherwise they keep their current tint.
        if (cAppColor != APP_COLOR || cTextColor != TEXT_COLOR || cCardColor != CARD_COLOR || cBgColor != BG_COLOR) {
            APP_COLOR = cAppColor
            BG_COLOR = cBgColor
            CARD_COLOR = cCardColor
            TEXT_COLOR = cTextColor

            changeThemeColors()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentTasksBinding.inflate(inflater, container, false)

        // declaring viewmodel
        val repository = (activity?.application as BaseApplication).repository
        // The view model is keyed to this fragment through ViewModelProvider(this), and the cast
        // above requires the application object to be a BaseApplication.
        mainViewModel = ViewModelProvider(this, MyViewModelFactory(repository)).get(
            MyViewModel::class.java
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The root consumes every touch by returning true. On finger lift, when
        // MainActivity.isPortrait is false, the bottom navigation is toggled between shown and
        // hidden.
        view.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {

                if (event!!.action == MotionEvent.ACTION_UP) {
                    if (!MainActivity.isPortrait) {
                        if (MainActivity.isBottomNavVisible()) {
                            MainActivity.hideBottomNav()
                        } else {
                            MainActivity.showBottomNav()
                        }
                    }
                }

                return true
            }

        })

        prefManager = PrefManager(requireContext())

        APP_COLOR = prefManager!!.appColor
        BG_COLOR = prefManager!!.backgroundColor
        CARD_COLOR = prefManager!!.cardColor
        TEXT_COLOR = prefManager!!.textColor

        // Colours are applied before the pager is built and before any listener is attached.
        changeThemeColors()


        initiate()
        setListener()
    }

    private fun setListener() {

        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The whole field is read rather than s, then trimmed, so input made only of
                // spaces is passed on as an empty string.
                val query = binding.edtSearch.text.toString().trim()

                // The page fragment is found by a tag built from the pager id and searchedPage. If
                // no fragment has that tag yet, the keystroke changes nothing.
                val fragment: Fragment?= childFragmentManager.findFragmentByTag("android:switcher:" + binding.pager.id + ":" + searchedPage)

                if (fragment != null) {
                    // Indices 0, 1 and 2 follow the addFragment order in initiate. Reordering the
                    // pages there without changing these casts would throw ClassCastException.
                    when (searchedPage) {
                        0 -> {
                            (fragment as PendingTasksFragment).filterSearchedData(query)
                        }
                        1 -> {
                            (fragment as UncompleteTasksFragment).filterSearchedData(query)
                        }
                        2 -> {
                            (fragment as CompletedTasksFragment).filterSearchedData(query)
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {}

        })

        binding.searchTasks.setOnClickListener {
            showSearchLayout()
        }

        binding.btnClose.setOnClickListener {
            hideSearchLayout()
        }

        binding.btnAddNew.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(), AddTaskActivity::class.java
                )
            )
        }

        binding.cdAddTask.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(), AddTaskActivity::class.java
                )
            )
        }

        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Changing pages closes search and empties the query, which restores the page it
            // filtered.
            override fun onPageSelected(position: Int) {
                hideSearchLayout()
            }

            override fun onPageScrollStateChanged(state: Int) {}

        })

    }

    private fun showSearchLayout() {
        val orientation = resources.configuration.orientation
        // In portrait the title gives way to the tabs while searching; in any other orientation
        // the tabs are hidden and the title stays.
        when(orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                binding.txtTitle.visibility = View.GONE
                binding.cdTabs.visibility = View.VISIBLE
            }
            else -> {
                binding.txtTitle.visibility = View.VISIBLE
                binding.cdTabs.visibility = View.GONE
            }
        }

        // The page is fixed here, so typing keeps filtering this page until search closes, even
        // though the query box stays open.
        searchedPage = binding.pager.currentItem
        binding.searchTasks.visibility = View.GONE
        binding.layoutSearch.visibility = View.VISIBLE

        binding.edtSearch.requestFocus()
    }

    /**
     * Clearing the field fires onTextChanged, so the searched page is refiltered with an empty
     * query.
     */
    private fun hideSearchLayout(){
        binding.txtTitle.visibility = View.VISIBLE
        binding.cdTabs.visibility = View.VISIBLE
        binding.searchTasks.visibility = View.VISIBLE
        binding.layoutSearch.visibility = View.GONE

        // empty all the texts in edittext
        binding.edtSearch.setText("")
    }

    private fun initiate() {
        // Pages are added in order, giving the indices Pending 0, Continue 1 and Completed 2,
        // which both the search lookup and its casts depend on.
        mViewPagerAdapter = ViewPagerAdapter(childFragmentManager)
        mViewPagerAdapter.addFragment(PendingTasksFragment(), "Pending")
        mViewPagerAdapter.addFragment(UncompleteTasksFragment(), "Continue")
        mViewPagerAdapter.addFragment(CompletedTasksFragment(), "Completed")

        binding.pager.adapter = mViewPagerAdapter
        // Binding the tab layout to the pager makes tab taps switch pages, and each switch then
        // closes search through onPageSelected.
        binding.tabLayout.setupWithViewPager(binding.pager)
    }

    private fun changeThemeColors() {
        // SET ALL THE CUSTOM COLORS
        binding.iconSearch.setColorFilter(APP_COLOR)
        binding.searchTasks.setColorFilter(APP_COLOR)
        // The add icon and the add button text use BG_COLOR, set against the APP_COLOR fills given
        // to the add button and add card below.
        binding.imgAdd.setColorFilter(BG_COLOR)
        binding.btnClose.setColorFilter(APP_COLOR)

        binding.txtTitle.setTextColor(APP_COLOR)
        binding.edtSearch.setTextColor(APP_COLOR)
        binding.edtSearch.setHintTextColor(APP_COLOR)
        binding.btnAddNew.setTextColor(BG_COLOR)

        binding.btnAddNew.backgroundTintList = ColorStateList.valueOf(APP_COLOR)
        binding.cdTabs.setCardBackgroundColor(CARD_COLOR)
        binding.cdAddTask.setCardBackgroundColor(APP_COLOR)

        binding.tabLayout.setSelectedTabIndicatorColor(APP_COLOR)
        // setTabTextColors takes the normal colour first and the selected colour second, so
        // unselected tabs show APP_COLOR and the selected tab shows BG_COLOR.
        binding.tabLayout.setTabTextColors(APP_COLOR, BG_COLOR)

        binding.layoutSearch.setStrokeColor(ColorStateList.valueOf(APP_COLOR))
    }
}
