/*
 * Renders MyTask items as themed cards and forwards taps to one OnTaskClickListener set by the
 * host. Each bind fills the card from the task and paints it with PrefManager colours. It then
 * wires the play icon, the whole row and a popup menu, whose choice comes back through
 * onTaskMenuClick with the menu item id. hideMenu removes the menu icon, isFromPending decides
 * whether the edit entry stays, and setNewList swaps the data.
 */
package com.zaldaria.pomotimer.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.zaldaria.pomotimer.R
import com.zaldaria.pomotimer.databinding.ItemTaskBinding
import com.zaldaria.pomotimer.model.MyTask
import com.zaldaria.pomotimer.utils.Constants
import com.zaldaria.pomotimer.utils.PrefManager

class MyTaskAdapter(var list: List<MyTask>, val context: Context, val hideMenu:Boolean, val isFromPending:Boolean) : RecyclerView.Adapter<MyTaskAdapter.ViewHolder>() {
    /**
     * Null until setOnTaskClickListener runs; until then every tap is dropped by the safe calls.
     */
    private var mListener:OnTaskClickListener?=null
    interface OnTaskClickListener{
        fun onTaskClick(position: Int,task:MyTask)
        fun onTaskMenuClick(position: Int,task:MyTask,itemId:Int)
    }
    fun setOnTaskClickListener(listener: OnTaskClickListener){
        mListener=listener
    }

    private val prefManager: PrefManager = PrefManager(context)

    /**
     * Replaces the whole list and redraws every row, since no diff is computed between the old and
     * new lists.
     */
    fun setNewList(newList:List<MyTask>){
        this.list=newList
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: ItemTaskBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(task:MyTask){
            binding.taskTitle.text=task.title
            binding.taskDesc.text=task.desc
            // Shown as completed over total, e.g. 2 completed of 4 reads 2/4.
            binding.taskIntervals.text="${task.completedIntervals}/${task.totalIntervals}"
            binding.taskWorkTime.text="${task.workTime} min"
            binding.cdPriorityImg.setCardBackgroundColor(task.priorityColor)

            // Completed tasks lose the play icon, and the row click below also ignores them, so
            // they cannot be started from the row.
            if(task.taskStatus==Constants.STATUS_COMPLETED){
                binding.imgPlay.visibility=View.GONE
            }

            binding.parent.setCardBackgroundColor(prefManager.cardColor)
            binding.taskTitle.setTextColor(prefManager.textColor)
            binding.taskDesc.setTextColor(prefManager.textColor)
            binding.taskIntervals.setTextColor(prefManager.textColor)
            binding.taskWorkTime.setTextColor(prefManager.textColor)
            binding.imgPlay.setColorFilter(prefManager.appColor)
            binding.itemMenu.setColorFilter(prefManager.appColor)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding=ItemTaskBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem=list[position]
        holder.bindItem(currentItem)
        if(hideMenu){
            holder.binding.itemMenu.visibility=View.GONE
        }

        // The play icon reports the tap whatever the status, while the row click below skips
        // completed tasks.
        holder.binding.imgPlay.setOnClickListener {
            mListener?.onTaskClick(position,currentItem)
        }
        holder.itemView.setOnClickListener {
            if(currentItem.taskStatus!=Constants.STATUS_COMPLETED){
                mListener?.onTaskClick(position,currentItem)
            }
        }

        holder.binding.itemMenu.setOnClickListener {
            val popup = PopupMenu(context,holder.binding.itemMenu)
            popup.menuInflater.inflate(R.menu.menu_task, popup.menu)
            // The edit entry is hidden unless the list shows pending tasks, so other lists offer
            // only the remaining menu items.
            if(!isFromPending){
                popup.menu.findItem(R.id.itemEdit).isVisible=false
            }
            popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                override fun onMenuItemClick(menuItem: MenuItem): Boolean {
                    mListener?.let {
                        // Reports the chosen item id together with the task bound to this row.
                        if(position!=RecyclerView.NO_POSITION){
                            it.onTaskMenuClick(position,currentItem,menuItem.itemId)
                        }
                    }
                    return true
                }
            })
            popup.show()


        }

        // Marks the holder as not recyclable, so RecyclerView keeps it rather than reusing it for
        // another position.
        holder.setIsRecyclable(false)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
