/*
 * Whether a started activity joins the current task or starts a new one.
 */
package ic.android.ui.activity.ext.nav

enum class StartActivityMode { AddToCurrentTask, StartInNewTask }
