/*
 * Lists colour themes, each row showing swatches of a theme's background, app, text and card
 * colours, while its labels and switch follow the colours currently in PrefManager. One
 * selectedPosition, starting at the index passed in, decides which row shows the tick and checked
 * switch. Row taps change it and report the theme through OnThemeSelect. For non-premium users the
 * lock overlay stays on every row, and tapping it opens PremiumActivity instead.
 */
package com.zaldaria.pomotimer.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldaria.pomotimer.activity.PremiumActivity
import com.zaldaria.pomotimer.databinding.ItemThemeBinding
import com.zaldaria.pomotimer.model.AppThemeColors
import com.zaldaria.pomotimer.utils.PrefManager

class ThemesAdapter(
    val list: List<AppThemeColors>,
    val context: Context,
    selectedIndex: Int,
    val isPremium: Boolean,
) : RecyclerView.Adapter<ThemesAdapter.ViewHolder>() {

    /**
     * Index of the selected row, or -1 for none; resetSelection and row taps are the only places
     * that change it.
     */
    private var selectedPosition: Int = selectedIndex
    private val prefManager = PrefManager(context)
    private var mListener: OnThemeSelect? = null

    /**
     * Clears the selection, so after the redraw no row shows a tick or a checked switch.
     */
    fun resetSelection() {
        selectedPosition = -1
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: ItemThemeBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: AppThemeColors) {
            binding.txtTitle.text = item.title
            binding.txtTitle.setTextColor(prefManager.textColor)

            binding.iconLock.setColorFilter(prefManager.appColor)

            binding.txtBgColor.setTextColor(prefManager.textColor)
            binding.txtAppColor.setTextColor(prefManager.textColor)
            binding.txtCardColor.setTextColor(prefManager.textColor)
            binding.txtTextColor.setTextColor(prefManager.textColor)

            // The switch is themed from the current preferences, not from the row's theme, so
            // every row's switch looks the same apart from its checked state.
            binding.sbSelected.setBackgroundColorOnSwitchOff(prefManager.textColor)
            binding.sbSelected.setThumbColorOnSwitchOn(prefManager.backgroundColor)
            binding.sbSelected.setStrokeColorOnSwitchOff(prefManager.textColor)
            binding.sbSelected.setBackgroundColorOnSwitchOn(prefManager.appColor)
            binding.sbSelected.setThumbColorOnSwitchOff(prefManager.backgroundColor)
            binding.sbSelected.setStrokeColorOnSwitchOn(prefManager.appColor)

            binding.cdBackgroundColor.setCardBackgroundColor(item.backgroundColor)
            binding.cdAppColor.setCardBackgroundColor(item.appColor)
            binding.cdTextColor.setCardBackgroundColor(item.textColor)
            binding.cdCardColor.setCardBackgroundColor(item.cardColor)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemThemeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Premium users get the overlay hidden; otherwise it stays visible and its click opens
        // PremiumActivity.
        if (isPremium) {
            holder.binding.lockView.visibility = View.GONE
        }
        holder.bindItem(list[position])

        holder.binding.lockView.setOnClickListener {
            // Opens the premium screen from the adapter's context; nothing is reported to the
            // listener.
            val intent = Intent(context, PremiumActivity::class.java)
            context.startActivity(intent)
        }

        holder.binding.viewButton.setOnClickListener {
            // A row whose tick is already showing only re-reports its theme. Otherwise the tap
            // selects this row and reports it. If selectedPosition already points here but the tick
            // isn't drawn yet, the tap clears the selection and reports nothing.
            if (holder.binding.imgSelected.visibility != View.VISIBLE) {
                if (selectedPosition == position) {
                    selectedPosition = -1
                    notifyDataSetChanged()
                    return@setOnClickListener
                } else {
                    selectedPosition = position
                    notifyDataSetChanged()
                }
            }
            // Example: with row 1 selected and ticked, tapping row 3 sets selectedPosition to 3,
            // redraws, and reports theme 3 with position 3.
            mListener?.onThemeSelect(list[position], position)
        }

        // The tick and the switch both follow selectedPosition, so at most one row shows as
        // selected, and none when selectedPosition is -1.
        if (selectedPosition == position) {
            holder.binding.imgSelected.visibility = View.VISIBLE
            holder.binding.sbSelected.isChecked = true
        } else {
            holder.binding.imgSelected.visibility = View.GONE
            holder.binding.sbSelected.isChecked = false
        }
        // Marks the holder as not recyclable, so RecyclerView keeps it rather than reusing it for
        // another position.
        holder.setIsRecyclable(false)
    }


    interface OnThemeSelect {
        fun onThemeSelect(theme: AppThemeColors, pos: Int)
    }

    fun setOnThemeSelect(listener: OnThemeSelect) {
        mListener = listener
    }


}
