/*
 * Gives the current app engine's resources, looked up again on each read.
 */
package ic.app.res.impl

import ic.base.platform.AndroidBasePlatform
import ic.base.platform.BasePlatform

internal val resources get() = (AndroidBasePlatform as BasePlatform).getAppEngine().resources
