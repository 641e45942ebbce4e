/*
 * Platform backend behind the app: it supplies resources, a fallback tier and a raw tier string,
 * creates named prefs, and initializes the three directories, each marked for a single call.
 */
package ic.app.impl

import ic.app.res.impl.Resources
import ic.app.tier.Tier
import ic.base.annotations.CalledOnce
import ic.storage.fs.Directory
import ic.storage.prefs.Prefs

abstract class AppEngine internal constructor() {


    abstract val resources: Resources


    abstract val defaultTier: Tier


    abstract val tierString: String?


    @CalledOnce
    abstract fun initPrivateFolder(): Directory?

    @CalledOnce
    abstract fun initCommonPublicFolder(): Directory?

    @CalledOnce
    abstract fun initCommonDataDirectory(): Directory?

    abstract fun createPrefs(prefsName: String): Prefs

}
