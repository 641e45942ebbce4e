/*
 * Holds the current App, set once; runtimeApp throws when none is set.
 */
package ic.app

import ic.app.tier.tierMayChange
import ic.base.annotations.CallOnce

var runtimeAppOrNull: App? = null
    private set


val runtimeApp: App get() = runtimeAppOrNull!!


@CallOnce
fun setRuntimeApp(app: App) {
    runtimeAppOrNull = app
    // Reading this clears the cached tier, so the new app's tier is used.
    tierMayChange
}
