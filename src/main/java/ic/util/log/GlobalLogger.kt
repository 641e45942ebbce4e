/*
 * Fetches the global logger from the Android platform on every access.
 */
package ic.util.log

import ic.base.platform.AndroidBasePlatform
import ic.base.platform.BasePlatform

@PublishedApi internal val globalLogger get() = (AndroidBasePlatform as BasePlatform).getGlobalLogger()
