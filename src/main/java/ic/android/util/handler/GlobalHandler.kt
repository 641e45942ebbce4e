/*
 * Lazily creates a single Handler bound to the app's main looper, shared by callers.
 */
package ic.android.util.handler

import android.os.Handler
import ic.android.app.thisApp

val globalHandler by lazy { Handler(thisApp.mainLooper) }
