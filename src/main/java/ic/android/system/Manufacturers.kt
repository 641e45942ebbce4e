/*
 * Flags computed once from the lowercased manufacturer string, each true when it contains the
 * given brand.
 */
package ic.android.system

import android.os.Build

val isXiaomi = Build.MANUFACTURER.lowercase().contains("xiaomi")
val isHuawei = Build.MANUFACTURER.lowercase().contains("huawei")
val isSamsung = Build.MANUFACTURER.lowercase().contains("samsung")
