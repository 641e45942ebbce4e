/*
 * Looks up resource strings by path through the app engine; getResString fails on a missing
 * string. The overload with mappings applies the pairs through replaceAllSubstring.
 */
package ic.app.res.funs

import ic.base.platform.AndroidBasePlatform
import ic.base.platform.BasePlatform
import ic.base.strings.ext.replaceAllSubstring

fun getResStringOrNull(path: String): String? =
        (AndroidBasePlatform as BasePlatform).getAppEngine().resources.getStringOrNull(path)


fun getResString(path: String): String =
        getResStringOrNull(path)!!


fun getResString(
    path: String,
    vararg mappings: Pair<String, String>
): String =
    getResString(path).replaceAllSubstring(*mappings)
