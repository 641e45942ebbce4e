/*
 * Sets a View's foreground on API 23+ and does nothing on older versions. A weak map records which
 * resource id each view last got, so setting the same resource again skips reloading the drawable.
 */
package ic.android.ui.view

import android.graphics.drawable.Drawable
import android.os.Build.VERSION.SDK_INT
import android.view.View

import androidx.annotation.DrawableRes

import ic.android.storage.res.getResDrawable

import java.util.WeakHashMap

/**
 * Weak keys stop this map from keeping views alive.
 */
private val viewForegroundResIds = WeakHashMap<View, Int>()
fun View.setForegroundFromDrawable(
    foregroundDrawable: Drawable
) {
    if (SDK_INT >= 23) {
        foreground = foregroundDrawable
        // A directly set drawable no longer matches any resource, so the record is cleared.
        viewForegroundResIds -= this
    }
}
fun View.setForegroundFromResource(@DrawableRes drawableResId: Int) {
    if (SDK_INT >= 23) {
        if (
            viewForegroundResIds[this].let { fRes ->
                fRes != null && fRes == drawableResId
            }
        ) return
        foreground = context.getResDrawable(drawableResId)
        viewForegroundResIds[this] = drawableResId
    }
}
