package ic.android.util.locale

import android.content.Context


/**
 * Set by BaseApplication at start-up to the application context in the app's language.
 */
lateinit var globalLocalizedContext: Context
