/*
 * Shows a list of Shop entries as rows with the shop name and working hours, and reports row taps
 * to a listener. onCreateViewHolder inflates the row and the holder binds its views through
 * ButterKnife. onBindViewHolder then fills them from departmentList by position. updateData swaps
 * in a copy of the new list and redraws every row. The inner holder reads departmentList at tap
 * time, so a tap resolves against the current list.
 */
package com.ralrimex.add.views.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.ralrimex.add.R
import com.ralrimex.add.model.Shop

class DepartmentsRecyclerViewAdapter(
    private var departmentList: List<Shop>
) : RecyclerView.Adapter<DepartmentsRecyclerViewAdapter.DepartmentsHolder>() {

    private var baseRecyclerViewItemClickListener: BaseRecyclerViewItemClickListener<Shop>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepartmentsHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pharmacy, parent, false)
        return DepartmentsHolder(view)
    }

    override fun onBindViewHolder(holder: DepartmentsHolder, position: Int) {
        // The position indexes departmentList directly, so it must stay below getItemCount.
        val shop = departmentList[position]

        holder.departmentStreet!!.text = shop.name
        // The distance block is hidden for every row, and distanceToDepartment is never filled.
        holder.distanceContainer!!.visibility = View.GONE
        holder.workingDays!!.text = shop.workingHours
        // A TextView scrolls a marquee only while selected, so this lets long hours text scroll if
        // the layout sets marquee ellipsizing.
        holder.workingDays!!.isSelected = true
    }

    override fun getItemId(position: Int): Long {
        // The Shop id serves as the row id, which RecyclerView uses only when stable ids are
        // enabled.
        return departmentList[position].id
    }

    override fun getItemCount(): Int {
        return departmentList.size
    }

    fun setItemClickListener(baseRecyclerViewItemClickListener: BaseRecyclerViewItemClickListener<Shop>?) {
        this.baseRecyclerViewItemClickListener = baseRecyclerViewItemClickListener
    }

    /**
     * The list passed in must be non-null. It is copied, so later changes to the caller's list do
     * not reach the adapter.
     */
    fun updateData(departments: List<Shop>?) {
        val list = ArrayList<Shop>()
        list.addAll(departments!!)
        this.departmentList = list
        // Redraws all rows, since no finer change information is kept.
        notifyDataSetChanged()
    }

    /**
     * Inner so that the click handler can reach the adapter's listener and current list.
     */
    inner class DepartmentsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @JvmField
        @BindView(R.id.departmentStreet)
        var departmentStreet: TextView? = null

        @JvmField
        @BindView(R.id.workingDays)
        var workingDays: TextView? = null

        @JvmField
        @BindView(R.id.distanceToDepartment)
        var distanceToDepartment: TextView? = null

        @JvmField
        @BindView(R.id.distanceContainer)
        var distanceContainer: View? = null

        init {
            // Fills the @BindView fields through the generated binding class.
            ButterKnife.bind(this, itemView)

            // The tap is skipped while the holder has no adapter position, for example during
            // removal. Otherwise the clicked Shop goes to the listener with -1 as the click type.
            itemView.setOnClickListener { view ->
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    baseRecyclerViewItemClickListener!!.onItemClick(view, adapterPosition, departmentList[adapterPosition], -1)
                }
            }
        }
    }
}
