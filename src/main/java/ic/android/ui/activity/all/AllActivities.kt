package ic.android.ui.activity.all

import android.app.Activity
import ic.struct.set.editable.EditableSet
import ic.struct.set.editable.default_.DefaultEditableSet

/**
 * The activities created and not yet destroyed, kept by ActivityImpl.
 */
val allActivities: EditableSet<Activity> = DefaultEditableSet()
