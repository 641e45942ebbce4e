/*
 * Loads typefaces by name from the assets "fonts" folder. Each result, null included, is kept in a
 * RAM cache keyed by that name.
 */
package ic.android.storage.assets

import android.graphics.Typeface

import ic.android.app.thisApp
import ic.util.cache.RamCache

private val cache = RamCache<String, Typeface?>()

private fun implGetFontFromAssetsOrNull (name: String): Typeface? {
    val assets = thisApp.assets
    // A name that already ends in .ttf or .otf is loaded directly, and a failure there propagates
    // to the caller.
    return if (name.endsWith(".ttf", ignoreCase = true)) {
        Typeface.createFromAsset(assets, "fonts/$name")
    } else if (name.endsWith(".otf", ignoreCase = true)) {
        Typeface.createFromAsset(assets, "fonts/$name")
    } else {
        // A bare name such as "Title" tries fonts/Title.ttf, then fonts/Title.otf, and yields null
        // only when both loads throw.
        try {
            Typeface.createFromAsset(assets, "fonts/$name.ttf")
        } catch (ce: Exception) {
            try {
                Typeface.createFromAsset(assets, "fonts/$name.otf")
            } catch (e: Exception) { null }
        }
    }
}

fun getFontFromAssetsOrNull (name: String): Typeface? = cache.getOr(name) { implGetFontFromAssetsOrNull(name) }
fun getFontFromAssets (name: String): Typeface = getFontFromAssetsOrNull(name)!!
