/*
 * Resolves the app tier and caches it. A cached or assigned value wins first, then the runtime
 * app's own tier, then the engine's tier string, then the engine's default tier.
 */
package ic.app.tier

import ic.app.runtimeAppOrNull
import ic.base.platform.AndroidBasePlatform
import ic.base.platform.BasePlatform

/**
 * Null means the tier is not resolved yet or was cleared by tierMayChange.
 */
private var cached: Tier? = null


var tier: Tier
    get() {
        // Both "dev" and "stage" map to Development; a null or unknown string falls back to
        // defaultTier.
        return cached ?: (
                runtimeAppOrNull?.thisTier ?: when ((AndroidBasePlatform as BasePlatform).getAppEngine().tierString) {
                    "prod" -> Tier.Production
                    "dev" -> Tier.Development
                    "stage" -> Tier.Development
                    "debug" -> Tier.Debug
                    else -> (AndroidBasePlatform as BasePlatform).getAppEngine().defaultTier
                }
                ).also { cached = it }
    }
    set(value) {
        cached = value
    }


// Reading this drops the cached tier so it is resolved again on next access
internal val tierMayChange: Unit
    get() {
        cached = null
    }
