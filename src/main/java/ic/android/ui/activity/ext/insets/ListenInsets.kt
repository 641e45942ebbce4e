/*
 * Registers a callback for inset changes on an AbstractActivity and returns a Task whose cancel
 * unregisters it. The callback runs once right away. For other activities nothing is registered
 * and cancel does nothing.
 */
package ic.android.ui.activity.ext.insets

import android.app.Activity

import ic.android.ui.activity.AbstractActivity
import ic.design.task.Task
import ic.ifaces.action.Action

public fun Activity.listenInsets(onInsetsChanged: () -> Unit): Task {

    onInsetsChanged()

    // One wrapper instance is kept, so cancel removes exactly the object that was added.
    val action = object : Action {
        override fun run() = onInsetsChanged()
    }

    if (this is AbstractActivity) {
        this.impl.onInsetsChangedActions.addIfNotExists(action)
    }

    return object : Task {

        override fun cancel() {
            if (this@listenInsets is AbstractActivity) {
                this@listenInsets.impl.onInsetsChangedActions.removeIfExists(action)
            }
        }

    }
}
