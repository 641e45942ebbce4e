/*
 * Makes an activity draw edge to edge. After the normal creation, it hides the action bar, makes
 * the status and navigation bars transparent, and lets the layout extend behind them. It also
 * resizes the window when the soft keyboard appears.
 */
package ic.android.ui.activity

import android.graphics.Color.TRANSPARENT
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

abstract class FullScreenActivity: BaseActivity() {

    override fun onCreate(stateBundle: Bundle?) {

        super.onCreate(stateBundle)

        // actionBar is null when the theme has no framework action bar, so the safe call skips
        // that case.
        actionBar?.hide()

        window.apply {

            statusBarColor = TRANSPARENT
            navigationBarColor = TRANSPARENT

            setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)

            // ORs the flags into the existing value, so visibility flags that are already set are
            // kept.
            decorView.systemUiVisibility = (
                decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            )

            // From API 29 (Q) the system may tint transparent bars for contrast; turning that off
            // keeps them fully clear.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isStatusBarContrastEnforced = false
                isNavigationBarContrastEnforced = false
            }

        }

    }

}
