/*
 * The two importance levels a notification can be given: default or low.
 */
package ic.android.ui.notif

enum class NotificationImportance { Default, Low }
