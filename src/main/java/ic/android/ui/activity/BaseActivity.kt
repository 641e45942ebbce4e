/*
 * Supplies a ready Activity base that wires the AbstractActivity forwarding defaults to a concrete
 * ActivityImpl. Each framework override calls the interface default, which hands the call to impl.
 * impl in turn reaches the real Activity behaviour through the inner class's super-methods, which
 * call Activity's implementations directly rather than the overrides, so control does not loop
 * back. onCreate also records display density factors and applies a theme chosen by subclasses.
 */
package ic.android.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import ic.android.system.scaledDensityFactor
import ic.android.system.screenDensityFactor
import ic.android.ui.activity.impl.ActivityImpl

abstract class BaseActivity : Activity(), AbstractActivity {




    /**
     * Created in the constructor, so it already exists when attachBaseContext, the first forwarded
     * call, arrives.
     */
    override val impl: ActivityImpl = BaseActivityImpl()




    /**
     * Holds the last theme id applied by onCreate. It is null until one is set, so the first
     * non-null target is always applied.
     */
    private var themeResourceId: Int? = null




    // Routes the impl's super-calls to the Activity implementations of this activity
    private inner class BaseActivityImpl : ActivityImpl() {
        override val activity: Activity get() = this@BaseActivity
        override fun superAttachBaseContext(newBase: Context) {
            // Naming super<Activity> bypasses BaseActivity's own override; calling
            // attachBaseContext on the activity instead would re-enter impl endlessly.
            super<Activity>@BaseActivity.attachBaseContext(newBase)
        }
        override fun superFinish() {
            super<Activity>@BaseActivity.finish()
        }
        override fun superOnBackPressed() {
            super<Activity>@BaseActivity.onBackPressed()
        }
        override fun superOnCreate(stateBundle: Bundle?) {
            super<Activity>@BaseActivity.onCreate(stateBundle)
        }
        override fun superOnDestroy() {
            super<Activity>@BaseActivity.onDestroy()
        }
        override fun superOnResume() {
            super<Activity>@BaseActivity.onResume()
        }
        override fun superOnPause() {
            super<Activity>@BaseActivity.onPause()
        }
        override fun superOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super<Activity>@BaseActivity.onActivityResult(requestCode, resultCode, data)
        }
        override fun superOnRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            // The framework method exists only from API 23, so older versions skip the super call.
            if (Build.VERSION.SDK_INT >= 23) super<Activity>@BaseActivity.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
        override fun superOnSaveInstanceState(stateBundle: Bundle) {
            super<Activity>@BaseActivity.onSaveInstanceState(stateBundle)
        }
        override fun superOnStart() {
            super<Activity>@BaseActivity.onStart()
        }
        override fun superOnStop() {
            super<Activity>@BaseActivity.onStop()
        }
        override fun superSetContentView(view: View) {
            super<Activity>@BaseActivity.setContentView(view)
        }
        override fun superStartActivityForResult(intent: Intent, requestCode: Int) {
            super<Activity>@BaseActivity.startActivityForResult(intent, requestCode)
        }
        override fun superStartActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
            super<Activity>@BaseActivity.startActivityForResult(intent, requestCode, options)
        }
    }




    /**
     * Subclasses return a theme resource id to apply in onCreate; returning null keeps the current
     * theme.
     */
    protected open fun initTargetThemeResourceId(): Int? {
        return null
    }




    public override fun attachBaseContext(newBase: Context) {
        // Activity and AbstractActivity both declare this method, so super<AbstractActivity> is
        // needed to select the interface default.
        super<AbstractActivity>.attachBaseContext(newBase)
    }




    public override fun onCreate(stateBundle: Bundle?) {
        super<AbstractActivity>.onCreate(stateBundle)
        // Stores display density and scaled density into shared top-level fields each time an
        // activity is created.
        screenDensityFactor = resources.displayMetrics.density
        scaledDensityFactor = resources.displayMetrics.scaledDensity
        // The theme is set after the super onCreate chain has run, and setTheme is skipped when
        // the target equals the recorded id.
        initTargetThemeResourceId()?.let { targetThemeResourceId ->
            if (targetThemeResourceId != themeResourceId) {
                themeResourceId = targetThemeResourceId
                setTheme(targetThemeResourceId)
            }
        }
    }




    public override fun onStart() {
        super<AbstractActivity>.onStart()
    }




    public override fun onResume() {
        super<AbstractActivity>.onResume()
    }




    public override fun onPause() {
        super<AbstractActivity>.onPause()
    }




    public override fun onStop() {
        super<AbstractActivity>.onStop()
    }




    public override fun onDestroy() {
        super<AbstractActivity>.onDestroy()
    }




    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super<AbstractActivity>.startActivityForResult(intent, requestCode)
    }




    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        super<AbstractActivity>.startActivityForResult(intent, requestCode, options)
    }




    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super<AbstractActivity>.onActivityResult(requestCode, resultCode, data)
    }




    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super<AbstractActivity>.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }




    override fun finish() {
        super<AbstractActivity>.finish()
    }




    /**
     * This is final, so subclasses cannot replace back handling, and it always passes through
     * impl.
     */
    final override fun onBackPressed() {
        super<AbstractActivity>.onBackPressed()
    }




    /**
     * This is final as well, so saving instance state always passes through impl.
     */
    public final override fun onSaveInstanceState(stateBundle: Bundle) {
        super<AbstractActivity>.onSaveInstanceState(stateBundle)
    }




    override fun setContentView(view: View) {
        super<AbstractActivity>.setContentView(view)
    }




    override fun setContentView(layoutResId: Int) {
        super<AbstractActivity>.setContentView(layoutResId)
    }




}
