/*
 * Gives the receiver back unchanged as an Activity-typed value.
 */
package ic.android.ui.activity.ext

import android.app.Activity

inline val Activity.thisActivity get() = this
