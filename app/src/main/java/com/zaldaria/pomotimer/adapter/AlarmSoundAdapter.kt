/*
 * Shows a list of AlarmSound entries as text rows, one per element in list order, tinting each
 * name with the text colour read from PrefManager. Rows carry no click handling here; the adapter
 * only inflates, binds and counts them.
 */
package com.zaldaria.pomotimer.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldaria.pomotimer.databinding.ItemSoundSelectorBinding
import com.zaldaria.pomotimer.model.AlarmSound
import com.zaldaria.pomotimer.utils.PrefManager

class AlarmSoundAdapter(val list: List<AlarmSound>, val context: Context) : RecyclerView.Adapter<AlarmSoundAdapter.ViewHolder>() {

    /**
     * Built once from the context given to the adapter; every bound row reads its text colour
     * through it.
     */
    private val prefManager: PrefManager = PrefManager(context)

    inner class ViewHolder(val binding: ItemSoundSelectorBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(sound: AlarmSound) {
            binding.name.text = sound.name
            binding.name.setTextColor(prefManager.textColor)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSoundSelectorBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(list[position])
        holder.setIsRecyclable(false)

    }

    override fun getItemCount(): Int {
        return list.size
    }
}
