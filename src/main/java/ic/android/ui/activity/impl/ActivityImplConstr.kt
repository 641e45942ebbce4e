/*
 * Builds an ActivityImpl whose super calls are forwarded to lambdas supplied by the caller, so an
 * activity class can pass its own super methods to the shared implementation. Each overridden
 * superX method only invokes the matching lambda with its arguments unchanged. What every
 * lifecycle step does therefore depends entirely on what the caller passes. The activity property
 * exposes the given Activity.
 */
package ic.android.ui.activity.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

/**
 * Returns an anonymous ActivityImpl subclass that keeps the activity and all fifteen lambdas for
 * as long as it lives.
 */
fun ActivityImpl(
  activity: Activity,
  superAttachBaseContext: (context: Context) -> Unit,
  superOnCreate: (stateBundle: Bundle?) -> Unit,
  superOnStart: () -> Unit,
  superOnResume: () -> Unit,
  superOnPause: () -> Unit,
  superOnStop: () -> Unit,
  superOnDestroy: () -> Unit,
  superOnBackPressed: () -> Unit,
  superStartActivityForResult: (intent: Intent, requestCode: Int) -> Unit,
  superStartActivityForResultWithOptions: (intent: Intent, requestCode: Int, options: Bundle?) -> Unit,
  superOnActivityResult: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit,
  superOnRequestPermissionsResult: (requestCode: Int, permissions: Array<out String>, grantResults: IntArray) -> Unit,
  superFinish: () -> Unit,
  superOnSaveInstanceState: (stateBundle: Bundle) -> Unit,
  superSetContentView: (view: View) -> Unit
) = object : ActivityImpl() {

  // This is a getter, so each read returns the captured activity parameter rather than a stored
  // copy.
  override val activity get() = activity

  override fun superAttachBaseContext(newBase: Context) {
    superAttachBaseContext.invoke(newBase)
  }

  override fun superOnCreate(stateBundle: Bundle?) {
    superOnCreate.invoke(stateBundle)
  }

  override fun superOnStart() {
    superOnStart.invoke()
  }

  override fun superOnResume() {
    superOnResume.invoke()
  }

  override fun superOnPause() {
    superOnPause.invoke()
  }

  override fun superOnStop() {
    superOnStop.invoke()
  }

  override fun superOnBackPressed() {
    superOnBackPressed.invoke()
  }

  // The arrays are handed on as the same references, so the lambda sees the caller's permissions
  // and grantResults instances.
  override fun superOnRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    superOnRequestPermissionsResult.invoke(requestCode, permissions, grantResults)
  }

  override fun superFinish() {
    superFinish.invoke()
  }

  override fun superStartActivityForResult(intent: Intent, requestCode: Int) {
    superStartActivityForResult.invoke(intent, requestCode)
  }

  // The options overload goes to the separately named WithOptions lambda, because two parameters
  // of one function cannot share a name.
  override fun superStartActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
    superStartActivityForResultWithOptions.invoke(intent, requestCode, options)
  }

  override fun superOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    superOnActivityResult.invoke(requestCode, resultCode, data)
  }

  override fun superOnSaveInstanceState(stateBundle: Bundle) {
    superOnSaveInstanceState.invoke(stateBundle)
  }

  override fun superSetContentView(view: View) {
    superSetContentView.invoke(view)
  }

  override fun superOnDestroy() {
    superOnDestroy.invoke()
  }

}
