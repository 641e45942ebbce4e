package ic.android.ui.notif

/**
 * Ids of the channels Notification has created in this process.
 */
internal val channelsRegistered = mutableSetOf<String>()
