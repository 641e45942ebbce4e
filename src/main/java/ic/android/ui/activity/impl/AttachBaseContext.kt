package ic.android.ui.activity.impl

import android.content.Context
import ic.android.util.locale.createLocalizedContext

/**
 * The activity gets its base context in the app's saved language.
 */
internal fun ActivityImpl.attachBaseContext (newBase: Context) {
	superAttachBaseContext(createLocalizedContext(newBase))
}
