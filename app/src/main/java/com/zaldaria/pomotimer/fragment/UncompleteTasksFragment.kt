/*
 * Shows the tasks with status Constants.STATUS_CONTINUE in the reverse of the order the view model
 * emits them. The last emitted list is kept in mList so filterSearchedData can narrow it by title
 * and restore it without a new query. Tapping a task stores it in the shared
 * Constants.CURRENT_TASK, may send a stop broadcast, and opens PlayTaskActivity, while onResume
 * clears that field again. The delete menu item opens a themed confirmation dialog before the view
 * model deletes the task.
 */
package com.zaldaria.pomotimer.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zaldaria.pomotimer.R
import com.zaldaria.pomotimer.activity.MainActivity
import com.zaldaria.pomotimer.activity.PlayTaskActivity
import com.zaldaria.pomotimer.adapter.MyTaskAdapter
import com.zaldaria.pomotimer.databinding.DialogConfirmnextBinding
import com.zaldaria.pomotimer.databinding.FragmentUncompleteTasksBinding
import com.zaldaria.pomotimer.model.MyTask
import com.zaldaria.pomotimer.repository.MyRepository
import com.zaldaria.pomotimer.utils.BaseApplication
import com.zaldaria.pomotimer.utils.Constants
import com.zaldaria.pomotimer.utils.PrefManager
import com.zaldaria.pomotimer.viewmodel.MyViewModel
import com.zaldaria.pomotimer.viewmodel.MyViewModelFactory

class UncompleteTasksFragment : Fragment(), MyTaskAdapter.OnTaskClickListener {

    private lateinit var binding: FragmentUncompleteTasksBinding
    private lateinit var mainViewModel: MyViewModel

    private lateinit var mTaskAdapter: MyTaskAdapter
    /**
     * Holds the full, reversed list from the latest emission; searches read from it and never
     * change it. It starts empty so the adapter can be built before any data arrives.
     */
    private var mList: List<MyTask> = ArrayList<MyTask>()

    override fun onResume() {
        super.onResume()
        // Clearing the shared task on every return means it is only set again by a new tap.
        Constants.CURRENT_TASK = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUncompleteTasksBinding.inflate(inflater, container, false)

        val repository: MyRepository = (activity?.application as BaseApplication).repository
        mainViewModel =
            ViewModelProvider(this, MyViewModelFactory(repository)).get(MyViewModel::class.java)
        mTaskAdapter = MyTaskAdapter(mList, requireContext(), false, false)
        mTaskAdapter.setOnTaskClickListener(this)

        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In landscape, a tap toggles the bottom navigation
        view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    if (!MainActivity.isPortrait) {
                        if (MainActivity.isBottomNavVisible())
                            MainActivity.hideBottomNav()
                        else
                            MainActivity.showBottomNav()
                    }
                }
            }
            // Returning true consumes every touch on the root view, including ACTION_DOWN, which
            // is what lets the ACTION_UP for the toggle be delivered.
            true
        }

        binding.uncompleteTaskRecycler.adapter = mTaskAdapter

        loadTasks()
    }

    private fun loadTasks() {
        // The observer is bound to viewLifecycleOwner, so it stops with the view; each emission is
        // reversed, e.g. [A, B, C] is shown as [C, B, A].
        mainViewModel.myTasks(Constants.STATUS_CONTINUE).observe(viewLifecycleOwner) {
            mList = it.reversed()
            mTaskAdapter.setNewList(mList)
        }
    }

    override fun onTaskClick(position: Int, task: MyTask) {
        // The intent below carries no extras, so this shared field is the only way the chosen task
        // is passed on.
        Constants.CURRENT_TASK = task

        val pref = PrefManager(requireContext())
        // The broadcast with shouldStop = true under the custom action is sent only when
        // notifications are enabled in preferences.
        if (pref.isNotificationsEnabled) {
            val intent = Intent("com.zaldaria.pomotimer.ACTION_CLICKED")
            intent.putExtra("shouldStop", true)
            requireActivity().sendBroadcast(intent)
        }

        startActivity(Intent(requireActivity(), PlayTaskActivity::class.java))
    }

    override fun onTaskMenuClick(position: Int, task: MyTask, itemId: Int) {
        // Only itemDelete is handled; any other menu id is ignored.
        when (itemId) {
            R.id.itemDelete -> {
                showDeleteConfirmDialog(task)
            }
        }
    }

    private fun showDeleteConfirmDialog(task: MyTask) {
        val dialogBinding = DialogConfirmnextBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = Dialog(requireContext())
        val pref = PrefManager(requireContext())

        dialog.setContentView(dialogBinding.root)

        dialogBinding.txtMessage.text = getString(R.string.delete_task_confirmation)
        // The message uses the app color on the background color, and both buttons invert that
        // pair with an app-colored tint and background-colored text.
        dialogBinding.txtMessage.setTextColor(pref.appColor)

        dialogBinding.parent.setBackgroundColor(pref.backgroundColor)

        dialogBinding.btnYes.setTextColor(pref.backgroundColor)
        dialogBinding.btnYes.backgroundTintList = ColorStateList.valueOf(pref.appColor)

        dialogBinding.btnNo.setTextColor(pref.backgroundColor)
        dialogBinding.btnNo.backgroundTintList = ColorStateList.valueOf(pref.appColor)

        dialog.show()
        dialogBinding.btnYes.setOnClickListener {
            // Deletion happens only on Yes; mList is not edited here, so any list refresh has to
            // come from the observer in loadTasks.
            mainViewModel.deleteTask(task)
            Toast.makeText(requireContext(), "Deleted Successfully!", Toast.LENGTH_SHORT).show()
            dialog.dismiss()
        }

        dialogBinding.btnNo.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * It uses binding, so it must only run after onCreateView. It does nothing while mList is
     * empty, an empty query restores the full list, and both branches scroll back to the top.
     */
    fun filterSearchedData(query: String) {
        if (mList.isNotEmpty()) {
            if (query.isEmpty()) {
                mTaskAdapter.setNewList(mList)
                binding.uncompleteTaskRecycler.scrollToPosition(0)
            } else {
                val filteredList = searchFilter(mList, query)
                mTaskAdapter.setNewList(filteredList)
                binding.uncompleteTaskRecycler.scrollToPosition(0)
            }
        }
    }

    /**
     * Matches the lowercased query against each lowercased title and keeps the input order, e.g.
     * "REA" matches "Reading" but not "Write".
     */
    private fun searchFilter(tasks: List<MyTask>, query: String): List<MyTask> {
        val lowercaseQuery = query.lowercase()
        val filteredList = ArrayList<MyTask>()

        for (task in tasks) {
            val title = task.title.lowercase()
            if (title.contains(lowercaseQuery))
                filteredList.add(task)
        }

        return filteredList
    }
}
