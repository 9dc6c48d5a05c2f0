/*
 * Shows the pending tasks in a list, newest first, and sends taps on a row or its menu to the
 * play, edit or delete actions. onCreateView builds the view model from the application's
 * repository and creates the adapter. onViewCreated then attaches the adapter and starts
 * loadTasks, so the adapter exists before the first list arrives. Each observed list is kept in
 * mList, and filterSearchedData searches that copy without asking for the data again. A tap or an
 * edit stores the task in the shared Constants.CURRENT_TASK before starting the next screen, and
 * onResume clears it again.
 */
package com.zaldaria.pomotimer.fragment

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
import com.zaldaria.pomotimer.activity.AddTaskActivity
import com.zaldaria.pomotimer.activity.MainActivity
import com.zaldaria.pomotimer.activity.PlayTaskActivity
import com.zaldaria.pomotimer.adapter.MyTaskAdapter
import com.zaldaria.pomotimer.databinding.DialogConfirmnextBinding
import com.zaldaria.pomotimer.databinding.FragmentPendingTasksBinding
import com.zaldaria.pomotimer.model.MyTask
import com.zaldaria.pomotimer.utils.BaseApplication
import com.zaldaria.pomotimer.utils.Constants
import com.zaldaria.pomotimer.utils.PrefManager
import com.zaldaria.pomotimer.viewmodel.MyViewModel
import com.zaldaria.pomotimer.viewmodel.MyViewModelFactory

class PendingTasksFragment : Fragment(), MyTaskAdapter.OnTaskClickListener {

    private lateinit var binding: FragmentPendingTasksBinding
    private lateinit var mainViewModel: MyViewModel
    private lateinit var mTaskAdapter: MyTaskAdapter
    /**
     * Holds the full reversed pending list, while filtered results go only to the adapter, so an
     * empty query can bring back every row.
     */
    private var mList: List<MyTask> = ArrayList()

    override fun onResume() {
        super.onResume()
        // Resets the shared selection each time this screen comes back to the foreground, so it
        // holds a task only between a tap and the screen that tap opens.
        Constants.CURRENT_TASK = null
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentPendingTasksBinding.inflate(inflater, container, false)

        // If the host activity is null or its application is not a BaseApplication, this cast
        // throws.
        val repository = (activity?.application as BaseApplication).repository
        val viewModelFactory = MyViewModelFactory(repository)
        mainViewModel = ViewModelProvider(this, viewModelFactory)[MyViewModel::class.java]

        // Starts with the empty mList; the real rows arrive later through loadTasks.
        mTaskAdapter = MyTaskAdapter(mList, requireContext(), false, true).apply {
            setOnTaskClickListener(this@PendingTasksFragment)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In landscape, tapping the list toggles the bottom navigation
        view.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Only the finger lift counts, so one tap toggles the bottom navigation once.
                // Returning true consumes every touch that reaches the root view.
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

        binding.pendingTaskRecycler.adapter = mTaskAdapter
        loadTasks()

    }

    private fun loadTasks() {
        // Observing with viewLifecycleOwner ends the updates when the view is destroyed. Each new
        // list, for example [A, B, C], is shown as C, B, A and replaces any search filter in
        // effect.
        mainViewModel.myTasks(Constants.STATUS_PENDING).observe(viewLifecycleOwner) { list ->
            mList = list.reversed()
            mTaskAdapter.setNewList(mList)
        }
    }

    override fun onTaskClick(position: Int, task: MyTask) {
        Constants.CURRENT_TASK = task
        if (PrefManager(requireContext()).isNotificationsEnabled) {
            requireActivity().sendBroadcast(Intent("com.zaldaria.pomotimer.ACTION_CLICKED").putExtra("shouldStop", true))
        }
        startActivity(Intent(requireActivity(), PlayTaskActivity::class.java))
    }

    override fun onTaskMenuClick(position: Int, task: MyTask, itemId: Int) {
        when (itemId) {
            R.id.itemEdit -> {
                Constants.CURRENT_TASK = task
                val intent = Intent(requireActivity(), AddTaskActivity::class.java)
                // The task to edit is passed through Constants.CURRENT_TASK, not through the
                // intent; the extra carries only the edit flag.
                intent.putExtra("isFromEdit", true)
                startActivity(intent)
            }
            R.id.itemDelete -> {
                showDeleteConfirmDialog(task)
            }
        }
    }

    private fun showDeleteConfirmDialog(task: MyTask) {
        val dialogBinding = DialogConfirmnextBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = Dialog(requireContext())
        val prefs = PrefManager(requireContext())
        dialog.setContentView(dialogBinding.root)

        dialogBinding.txtMessage.text = getString(R.string.delete_task_confirmation)
        // Text and button fills use appColor, and backgrounds and button text use backgroundColor,
        // so the buttons read as inverted colors.
        dialogBinding.txtMessage.setTextColor(prefs.appColor)
        dialogBinding.parent.setBackgroundColor(prefs.backgroundColor)
        dialogBinding.btnYes.setTextColor(prefs.backgroundColor)
        dialogBinding.btnYes.backgroundTintList = ColorStateList.valueOf(prefs.appColor)
        dialogBinding.btnNo.setTextColor(prefs.backgroundColor)
        dialogBinding.btnNo.backgroundTintList = ColorStateList.valueOf(prefs.appColor)

        dialog.show()
        dialogBinding.btnYes.setOnClickListener {
            // The fragment does not remove the row itself; its list changes only through the
            // observer in loadTasks.
            mainViewModel.deleteTask(task)
            Toast.makeText(requireContext(), "Deleted Successfully!", Toast.LENGTH_SHORT)
                .show()
            dialog.dismiss()
        }
        dialogBinding.btnNo.setOnClickListener {
            dialog.dismiss()
        }


    }

    fun filterSearchedData(query: String) {
        // When nothing has loaded yet, a search does nothing. Both branches scroll to the top, so
        // the first match is in view.
        if (mList.isNotEmpty()) {
            if (query.isEmpty()) {
                mTaskAdapter.setNewList(mList)
                binding.pendingTaskRecycler.scrollToPosition(0)
            } else {
                val filteredList = searchFilter(mList, query)
                mTaskAdapter.setNewList(filteredList)
                binding.pendingTaskRecycler.scrollToPosition(0)
            }
        }
    }

    /**
     * Matches title substrings without regard to case: query "Read" finds "Morning reading", since
     * both become "read".
     */
    private fun searchFilter(list: List<MyTask>, query: String): List<MyTask> {
        val lowercaseQuery = query.lowercase()
        return list.filter { it.title.lowercase().contains(lowercaseQuery) }
    }
}
