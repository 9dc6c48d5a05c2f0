/*
 * Supplies spinner rows from a fixed array of strings, styling each row with the text and
 * background colours stored in PrefManager.
 */
package com.zaldaria.pomotimer.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.zaldaria.pomotimer.R
import com.zaldaria.pomotimer.utils.PrefManager

class SpinnerAdapter(val context: Context, val filterList: Array<String>) : BaseAdapter() {

    private val prefManager: PrefManager = PrefManager(context)

    override fun getCount()=filterList.size

    override fun getItem(position: Int)=filterList[position]

    /**
     * Every entry returns id 0, so ids do not tell entries apart.
     */
    override fun getItemId(position: Int)=0L

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A new row is inflated on every call and convertView is not reused.
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_spinner, null)
        val textView: TextView =view.findViewById(R.id.txtName)!!
        val linearLayout: LinearLayout =view.findViewById(R.id.parent)!!
        textView.text=getItem(position)
        textView.setTextColor(prefManager.textColor)
        linearLayout.setBackgroundColor(prefManager.backgroundColor)
        return view
    }

}
