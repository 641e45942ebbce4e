package ic.android.ui.activity.impl

import android.content.Context
import ic.android.app.thisAppOrNull
import ic.android.util.locale.createLocalizedContext

/**
 * The activity gets its base context in the app's saved language; before any app is known (see
 * onCreate) there is no saved language to read, and the context stays as it is.
 */
internal fun ActivityImpl.attachBaseContext (newBase: Context) {
	superAttachBaseContext(if (thisAppOrNull == null) newBase else createLocalizedContext(newBase))
}
