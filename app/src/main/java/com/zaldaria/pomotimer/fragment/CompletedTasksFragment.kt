/*
 * Lists tasks with the completed status and lets the user open one or delete it after confirming.
 * onCreateView builds the view model from the application's repository and the adapter with an
 * empty list. onViewCreated attaches the adapter and starts observing the live query, and each
 * emission replaces mList and the adapter's contents. mList keeps the full unfiltered list so
 * filterSearchedData can narrow it by title and later restore it. Constants.CURRENT_TASK carries
 * the tapped task to PlayTaskActivity and is cleared on resume.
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
import com.zaldaria.pomotimer.activity.MainActivity
import com.zaldaria.pomotimer.activity.PlayTaskActivity
import com.zaldaria.pomotimer.adapter.MyTaskAdapter
import com.zaldaria.pomotimer.databinding.DialogConfirmnextBinding
import com.zaldaria.pomotimer.databinding.FragmentCompletedTasksBinding
import com.zaldaria.pomotimer.model.MyTask
import com.zaldaria.pomotimer.utils.BaseApplication
import com.zaldaria.pomotimer.utils.Constants
import com.zaldaria.pomotimer.utils.PrefManager
import com.zaldaria.pomotimer.viewmodel.MyViewModel
import com.zaldaria.pomotimer.viewmodel.MyViewModelFactory

class CompletedTasksFragment : Fragment(), MyTaskAdapter.OnTaskClickListener {

    private lateinit var binding : FragmentCompletedTasksBinding
    private lateinit var mainViewModel : MyViewModel

    private lateinit var mTaskAdapter: MyTaskAdapter
    private var mList: List<MyTask> = mutableListOf()


    override fun onResume() {
        super.onResume()
        // Coming back to this page drops the task that onTaskClick handed over.
        Constants.CURRENT_TASK = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentCompletedTasksBinding.inflate(inflater, container, false)

        //class setup
        val repository = (activity?.application as BaseApplication).repository
        val factory = MyViewModelFactory(repository)
        mainViewModel = ViewModelProvider(this, factory)[MyViewModel::class.java]

        // Starts from the empty mList; data arrives through loadTasks once the view exists.
        mTaskAdapter = MyTaskAdapter(mList, requireContext(), hideMenu = false, isFromPending = false)
        mTaskAdapter.setOnTaskClickListener(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In landscape, tapping the page toggles the bottom navigation
        view.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Only a finger lift in landscape toggles the bar. Returning true consumes every
                // touch, including ACTION_DOWN, which is what lets the later ACTION_UP reach this
                // listener.
                if ((event!!.action == MotionEvent.ACTION_UP) && !MainActivity.isPortrait){
                    if (MainActivity.isBottomNavVisible()){
                        MainActivity.hideBottomNav()
                    } else{
                        MainActivity.showBottomNav()
                    }
                }
                return true
            }

        })


        binding.completedTaskRecycler.adapter = mTaskAdapter
        loadTasks()
    }



    private fun loadTasks() {
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view gets one fresh observer.
        mainViewModel.myTasks(Constants.STATUS_COMPLETED).observe(this.viewLifecycleOwner){
            // A query result of [A, B, C] is stored and shown as [C, B, A]; any active search
            // filter is dropped by this refresh.
            mList = it.reversed()
            mTaskAdapter.setNewList(mList)
        }
    }

    override fun onTaskClick(position: Int, task: MyTask) {

        // The task goes through the shared Constants field, and the Intent carries no extras.
        Constants.CURRENT_TASK = task
        startActivity(Intent(requireActivity(), PlayTaskActivity::class.java))

    }

    override fun onTaskMenuClick(position: Int, task: MyTask, itemId: Int) {
        when(itemId){
            R.id.itemDelete -> showDeleteConfirmDialog(task)

        }

    }

    /**
     * The message uses appColor on a backgroundColor panel, while both buttons invert this with an
     * appColor fill and backgroundColor text.
     */
    private fun showDeleteConfirmDialog(task: MyTask) {

        val dialogBinding = DialogConfirmnextBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = Dialog(requireContext())
        val manager = PrefManager(requireContext())
        dialog.setContentView(dialogBinding.root)

        dialogBinding.txtMessage.text = getString(R.string.delete_task_confirmation)
        dialogBinding.txtMessage.setTextColor(manager.appColor)
        dialogBinding.parent.setBackgroundColor(manager.backgroundColor)
        dialogBinding.btnYes.setTextColor(manager.backgroundColor)
        dialogBinding.btnYes.backgroundTintList = ColorStateList.valueOf(manager.appColor)
        dialogBinding.btnNo.setTextColor(manager.backgroundColor)
        dialogBinding.btnNo.backgroundTintList = ColorStateList.valueOf(manager.appColor)


        dialog.show()

        dialogBinding.btnYes.setOnClickListener {
            // The list isn't edited here; it changes when the observed query emits again.
            mainViewModel.deleteTask(task)
            Toast.makeText(requireContext(), "Deleted Successfully!", Toast.LENGTH_SHORT).show()
            dialog.dismiss()
        }
        dialogBinding.btnNo.setOnClickListener {
            dialog.dismiss()
        }
    }


    /**
     * Does nothing until tasks have loaded. An empty query restores the full list. The query "Rea"
     * keeps "Read book". Both paths scroll to the top because the old position may not exist in
     * the new list.
     */
    fun filterSearchedData(query: String) {
        if (mList.isNotEmpty()){
            if (query.isEmpty()){
                mTaskAdapter.setNewList(mList)
                binding.completedTaskRecycler.scrollToPosition(0)
            }
            else{
                val filteredList = searchFilter(mList, query)
                mTaskAdapter.setNewList(filteredList)
                binding.completedTaskRecycler.scrollToPosition(0)
            }
        }
    }

    /**
     * Case-insensitive substring match on the title only, keeping the input order.
     */
    private fun searchFilter(tasks: List<MyTask>, query: String): MutableList<MyTask> {

        val searchText = query.lowercase()
        val filteredList = mutableListOf<MyTask>()

        for (task in tasks){
            val title = task.title.lowercase()

            if (title.contains(searchText)){
                filteredList.add(task)
            }
        }

        return filteredList
    }

}
