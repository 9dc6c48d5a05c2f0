/*
 * Shows a list of integer times as plain text rows, one per element in list order, each in the
 * text colour stored in PrefManager; it handles no clicks.
 */
package com.zaldaria.pomotimer.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldaria.pomotimer.databinding.ItemTimeSelectorBinding
import com.zaldaria.pomotimer.utils.PrefManager

class TimeSelectorAdapter(val list: List<Int>, val context: Context) : RecyclerView.Adapter<TimeSelectorAdapter.ViewHolder>() {

    private val prefManager: PrefManager = PrefManager(context)

    inner class ViewHolder(val binding: ItemTimeSelectorBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(time: Int) {
            // The number is printed as is, e.g. 25 shows as 25, with no unit added.
            binding.time.text = time.toString()
            binding.time.setTextColor(prefManager.textColor)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTimeSelectorBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(list[position])
        // The holder is kept out of RecyclerView's reuse pool.
        holder.setIsRecyclable(false)

    }

    override fun getItemCount(): Int {
        return list.size
    }
}
