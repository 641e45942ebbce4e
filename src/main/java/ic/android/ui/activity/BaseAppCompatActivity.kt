/*
 * Binds AppCompatActivity to the AbstractActivity interface. Each lifecycle, navigation and
 * content override forwards to AbstractActivity's default implementation. The anonymous
 * ActivityImpl held in impl exposes superXxx hooks that reach AppCompatActivity's own versions of
 * those methods. Kotlin requires this explicit forwarding because the class inherits two
 * implementations of each member and must pick one. The qualified
 * super<AppCompatActivity>@BaseAppCompatActivity form is how the nested object calls the
 * superclass version on its enclosing activity.
 */
package ic.android.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import ic.android.ui.activity.impl.ActivityImpl

abstract class BaseAppCompatActivity: AppCompatActivity(), AbstractActivity {

    /**
     * Built as a property initializer during construction, so impl exists before
     * attachBaseContext, the first of these callbacks the framework calls; it stays the same
     * object for the activity's whole life.
     */
    override val impl: ActivityImpl = object: ActivityImpl() {

        // Points back at the enclosing activity, so impl works on this instance rather than on a
        // copy.
        override val activity: Activity get() = this@BaseAppCompatActivity

       override fun superAttachBaseContext(newBase: Context) {
           super<AppCompatActivity>@BaseAppCompatActivity.attachBaseContext(newBase)
       }

       override fun superOnCreate(stateBundle: Bundle?) {
           super<AppCompatActivity>@BaseAppCompatActivity.onCreate(stateBundle)
       }

       override fun superOnStart() {
           super<AppCompatActivity>@BaseAppCompatActivity.onStart()
       }

       override fun superOnResume() {
           super<AppCompatActivity>@BaseAppCompatActivity.onResume()
       }

       override fun superOnPause() {
            super<AppCompatActivity>@BaseAppCompatActivity.onPause()
        }

       override fun superOnStop() {
            super<AppCompatActivity>@BaseAppCompatActivity.onStop()
        }

        override fun superOnDestroy()  {
            super<AppCompatActivity>@BaseAppCompatActivity.onDestroy()
        }

        // Unlike the other hooks, this does not call AppCompatActivity.onBackPressed. It calls
        // finish() on the activity, so the call passes through the overridden finish below and
        // into AbstractActivity's finish.
        override fun superOnBackPressed()  {
            this@BaseAppCompatActivity.finish()
        }

        override fun superOnRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
        ) {
            // The platform onRequestPermissionsResult exists only from API 23 (M), so on older
            // devices this hook does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                super<AppCompatActivity>@BaseAppCompatActivity.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }

        // Bypasses the finish override below and ends the activity directly through
        // AppCompatActivity.
        override fun superFinish() {
            super<AppCompatActivity>@BaseAppCompatActivity.finish()
        }

       override fun superStartActivityForResult(intent: Intent, requestCode: Int) {
            super<AppCompatActivity>@BaseAppCompatActivity.startActivityForResult(intent, requestCode)
        }

       override fun superStartActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
            super<AppCompatActivity>@BaseAppCompatActivity.startActivityForResult(intent, requestCode, options)
        }

       override fun superOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super<AppCompatActivity>@BaseAppCompatActivity.onActivityResult(requestCode, resultCode, data)
        }

       override fun superOnSaveInstanceState(stateBundle: Bundle) {
            super<AppCompatActivity>@BaseAppCompatActivity.onSaveInstanceState(stateBundle)
        }

       override fun superSetContentView(view: View) {
            super<AppCompatActivity>@BaseAppCompatActivity.setContentView(view)
        }

    }

    /**
     * From here on, every override chooses AbstractActivity's implementation over
     * AppCompatActivity's; leaving one out would not compile.
     */
    override fun attachBaseContext(newBase: Context) {
        super<AbstractActivity>.attachBaseContext(newBase)
    }

    override fun onCreate(stateBundle: Bundle?) {
        super<AbstractActivity>.onCreate(stateBundle)
    }

    override fun onStart() {
        super<AbstractActivity>.onStart()
    }

    override fun onResume() {
        super<AbstractActivity>.onResume()
    }

    override fun onPause() {
        super<AbstractActivity>.onPause()
    }

    override fun onStop() {
        super<AbstractActivity>.onStop()
    }

    override fun onDestroy() {
        super<AbstractActivity>.onDestroy()
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super<AbstractActivity>.startActivityForResult(intent, requestCode)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        super<AbstractActivity>.startActivityForResult(intent, requestCode, options)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super<AbstractActivity>.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun finish() {
        super<AbstractActivity>.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super<AbstractActivity>.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Marked final so no subclass can replace it, and back presses always go through
     * AbstractActivity.
     */
    final override fun onBackPressed() {
        super<AbstractActivity>.onBackPressed()
    }

    /**
     * Also final, so AbstractActivity's state saving cannot be skipped by a subclass override.
     */
    final override fun onSaveInstanceState(stateBundle: Bundle) {
        super<AbstractActivity>.onSaveInstanceState(stateBundle)
    }

    override fun setContentView(view: View) {
        super<AbstractActivity>.setContentView(view)
    }

    override fun setContentView(layoutResId: Int) {
        super<AbstractActivity>.setContentView(layoutResId)
    }

}
