/*
 * Asks the Android platform's network engine for the current connection type on each read.
 */
package ic.network.avail

import ic.base.platform.AndroidBasePlatform
import ic.base.platform.BasePlatform

val networkType : NetworkType? get() = AndroidBasePlatform.getNetworkEngine().getNetworkType()
