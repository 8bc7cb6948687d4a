/*
 * Shows a calendar in a RecyclerView from one flat list of CalendarItem rows, where each row is
 * either a month header or a day cell. getItemViewType chooses the row kind, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it from the same list. setNewData swaps
 * the whole list and rebinds every row, and onClick is read at bind time.
 */
package com.zenvevel.common.widget.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenvevel.common.R

class CalendarAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class VHDay(v: View) : RecyclerView.ViewHolder(v){
        val tvDay: TextView = v.findViewById(R.id.tvDay)
        val squareView = itemView as SquareLayout
    }
    class VHMonth(v: View) : RecyclerView.ViewHolder(v){
        val tvMonth: TextView = v.findViewById(R.id.tvMonth)
    }

    /**
     * 0xFF000000 is a Long literal because it is larger than Int.MAX_VALUE, so toInt() keeps the
     * same ARGB bits as a negative Int.
     */
    private var colorNormal =  0xFF000000.toInt()
    private var colorFree = 0xFF888888.toInt()
    private var colorDisEnable = 0xFFCCCCCC.toInt()

    var data = listOf<CalendarItem>()
    fun setNewData(d: List<CalendarItem>) {
        data = d
        notifyDataSetChanged()
    }

    var onClick: ((String, Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A value of 1 comes from getItemViewType for header rows, and any other value inflates a
        // day cell.
        return if (viewType == 1) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.qw_calendar_item_month_layout, parent, false)
            VHMonth(v)
        } else {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.qw_calendar_item_day_layout, parent, false)
            VHDay(v)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VHMonth) {
            holder.tvMonth.text = data[position].monthStr
        } else {
            // This cast holds because onCreateViewHolder only creates VHMonth or VHDay.
            holder as VHDay
            holder.tvDay.text = data[position].dayStr
            holder.squareView.setBackGround(data[position].itemType)
            // For example, dateType -1 gets the lightest grey, 101 or 102 gets mid grey, and 0
            // gets black.
            holder.tvDay.setTextColor(
                when (data[position].dateType) {
                    -1 -> colorDisEnable
                    101, 102 -> colorFree
                    else -> colorNormal
                }
            )

            // Copying onClick to a local lets the null check and the call use the same value.
            val click = onClick
            // A negative dateType, such as -1, is never clickable.
            if (data[position].dateType >= 0 && click != null) {
                // The lambda keeps the position from bind time and looks up data again when
                // tapped.
                holder.itemView.setOnClickListener { click(data[position].dateStr, position) }
            } else {
                // a recycled view must not keep the listener of a previously bound date
                holder.itemView.setOnClickListener(null)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        // dateType -1000 marks a month header row
        return if (data[position].dateType == -1000) 1  else 0
    }
}
