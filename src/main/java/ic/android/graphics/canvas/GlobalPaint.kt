/*
 * One Paint object shared by all callers, exposed as a static field.
 */
package ic.android.graphics.canvas

import android.graphics.Paint

@JvmField
val globalPaint = Paint()
