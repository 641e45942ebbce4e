/*
 * Binds the four views of a department row into the holder's fields when constructed, and clears
 * them again on unbind. Unbind may run only once, after which the stored target is null and any
 * further call throws.
 */
package com.ralrimex.add.views.adapters

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.ralrimex.add.R

// ButterKnife finds this class by the holder's binary name.
class `DepartmentsRecyclerViewAdapter$DepartmentsHolder_ViewBinding`(
    target: DepartmentsRecyclerViewAdapter.DepartmentsHolder,
    view: View
) : Unbinder {
    /**
     * Nullable so that unbind can mark the bindings as cleared.
     */
    private var target: DepartmentsRecyclerViewAdapter.DepartmentsHolder? = target

    init {
        // The optional lookup gives null instead of failing when the id is absent from the row.
        target.departmentStreet = Utils.findOptionalViewAsType<TextView>(view, R.id.departmentStreet, "field 'departmentStreet'", TextView::class.java)
        target.workingDays = Utils.findOptionalViewAsType<TextView>(view, R.id.workingDays, "field 'workingDays'", TextView::class.java)
        target.distanceToDepartment = Utils.findOptionalViewAsType<TextView>(view, R.id.distanceToDepartment, "field 'distanceToDepartment'", TextView::class.java)
        // Looked up by a plain findViewById, since the field is a View and needs no cast.
        target.distanceContainer = view.findViewById(R.id.distanceContainer)
    }

    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.departmentStreet = null
        target.workingDays = null
        target.distanceToDepartment = null
        target.distanceContainer = null
    }
}
