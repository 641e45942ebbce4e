/*
 * Declares an activity contract whose lifecycle, result, permission, content-view and task-scope
 * calls default to forwarding into the ActivityImpl exposed as impl, so an implementing Activity
 * overrides its framework methods to call these defaults. Callbacks such as permission, location,
 * keyboard, insets, size and biometric events are empty by default. Location listening is started
 * through impl and stopped here by clearing impl's listening flag, its pending delayed task and
 * its listener. View lookups cast this to Activity, so the contract only works on Activity
 * subclasses.
 */
package ic.android.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import ic.android.ui.activity.impl.ActivityImpl
import ic.android.ui.activity.impl.attachBaseContext
import ic.android.ui.activity.impl.setContentView
import ic.android.ui.activity.impl.location.startListenLocation
import ic.android.ui.activity.impl.permissions.onRequestPermissionsResult
import ic.design.task.scope.TaskScope
import ic.ifaces.cancelable.Cancelable
import ic.stream.input.ByteInput
import ic.util.geo.Location

import kotlin.reflect.KClass

interface AbstractActivity : TaskScope {


    val contentViewOrNull: View? get() {
        return (this as Activity).findViewById(android.R.id.content)
    }


    fun saveStateToBundle(stateBundle: Bundle) {
    }


    fun onBackPressed() {
        impl.onBackPressed()
    }


    /**
     * Skips impl's own back handling and runs the plain Activity back behaviour through
     * superOnBackPressed.
     */
    fun onBackButton() {
        impl.superOnBackPressed()
    }


    fun deferFinish() {
        impl.deferFinish()
    }


    fun undeferFinish() {
        impl.undeferFinish()
    }


    fun finish() {
        impl.finish()
    }


    fun attachBaseContext(newBase: Context) {
        impl.attachBaseContext(newBase)
    }


    fun onCreate(stateBundle: Bundle?) {
        impl.onCreate(stateBundle)
    }


    fun onStart() {
        impl.onStart()
    }


    fun onResume() {
        impl.onResume()
    }


    fun onPause() {
        impl.onPause()
    }


    fun onStop() {
        impl.onStop()
    }


    fun onDestroy() {
        impl.onDestroy()
    }


    fun startActivityForResult(intent: Intent, requestCode: Int) {
        impl.startActivityForResult(intent, requestCode)
    }


    fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        impl.startActivityForResult(intent, requestCode, options)
    }


    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        impl.onActivityResult(requestCode, resultCode, data)
    }


    fun onActivityResult(
        activityClass: Class<out Activity>,
        result: Bundle,
        isOriginalActivity: Boolean
    ) {
    }


    fun onActivityResult(activityClass: KClass<out Activity>, result: Bundle) {
    }


    fun onSaveInstanceState(stateBundle: Bundle) {
        impl.onSaveInstanceState(stateBundle)
    }


    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        impl.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    fun onPermissionGranted() {

    }


    fun onPermissionDenied() {

    }


    fun setContentView(view: View) {
        impl.setContentView(view)
    }


    fun setContentView(layoutResId: Int) {
        impl.setContentView(layoutResId)
    }


    /**
     * Begins listening via impl; stopListenLocation below undoes the state that impl records.
     */
    fun startListenLocation() {
        impl.startListenLocation()
    }


    fun stopListenLocation() {
        val activityImpl = impl
        // Acts only while listening, so calls after the first do nothing until listening starts
        // again.
        if (activityImpl.isListeningLocation) {
            activityImpl.isListeningLocation = false
            // Cancels a listen request that is still waiting to start, and clears the reference so
            // a later stop finds nothing to cancel.
            activityImpl.delayedListenLocationTask?.let { task ->
                task.cancel()
                activityImpl.delayedListenLocationTask = null
            }
            activityImpl.locationListener?.let { listener ->
                // Removing updates may fail; the listener is dropped anyway
                try {
                    activityImpl.locationManager.removeUpdates(listener)
                } catch (t: Throwable) {}
                activityImpl.locationListener = null
            }
        }
    }


    fun onLocationUpdated(location: Location) {
    }


    fun onRequestLocationFailed() {
    }


    fun onKeyboardShown() {
    }


    fun onKeyboardHidden() {
    }


    fun onInsetsChanged() {
    }


    fun onSizeChanged() {
    }


    fun onBiometricSuccess() {
    }


    fun onBiometricCanceled() {
    }


    fun onBiometricError() {
    }


    @Deprecated("To remove")
    fun onImageSelected(bitmap: Bitmap) {

    }


    @Deprecated("To remove")
    fun onSelectedImageNotExists() {

    }


    @Deprecated("To remove")
    fun onUnableToParseSelectedImage() {

    }


    @Deprecated("To remove")
    fun onFileSelected(fileInput: ByteInput) {

    }


    /**
     * Performs the same lookup as contentViewOrNull.
     */
    val containerView: View? get() {
        return (this as Activity).findViewById(android.R.id.content)
    }


    val overlayContainerView: FrameLayout get() {
        // Casts the content view to FrameLayout, and throws if it is missing or of another type.
        return contentViewOrNull as FrameLayout
    }


    /**
     * Task-scope notifications, cancellation and the open state are all delegated to impl.
     */
    override fun notifyTaskStarted(task: Cancelable) {
        impl.notifyTaskStarted(task)
    }


    override fun notifyTaskFinished(task: Cancelable) {
        impl.notifyTaskFinished(task)
    }


    override fun cancelTasks() {
        impl.cancelTasks()
    }


    override val isOpen: Boolean get() {
        return impl.isOpen
    }



    /**
     * Every forwarding default calls this helper, so it must be usable before attachBaseContext,
     * which is the earliest forwarded lifecycle call.
     */
    val impl: ActivityImpl


}
