/*
 * Presenter for a phone-number screen. When its fragment is ready, it injects a network repository
 * through a Dagger component built on the application component. When the user goes on, it hands
 * the number to authApi.verifyPhoneNumber, whose callbacks update the fragment, show toasts or
 * open the next screen through MainActivity.
 */
package com.ralrimex.add.presenters.main

import android.app.Activity
import android.widget.Toast
import com.ralrimex.add.PharmacyApp
import com.ralrimex.add.R
import com.ralrimex.add.dagger.components.DaggerNetworkComponent
import com.ralrimex.add.io.auth.authApi
import com.ralrimex.add.presenters.BaseFragmentPresenter
import com.ralrimex.add.presenters.opts.IPhoneConfirmationScannedCardFragmentPresenterOpts
import com.ralrimex.add.rest.RetrofitRepository
import com.ralrimex.add.views.activities.MainActivity
import com.ralrimex.add.views.fragments.main.PhoneConfirmationScannedCardFragment
import ic.android.app.thisApp
import ic.android.storage.res.getResString
import ic.ifaces.mutable.Mutable
import ic.util.log.LogLevel
import ic.util.log.globalLogger
import javax.inject.Inject

// Logs the text at debug level and shows it as a long toast
private fun showToast(text: String) {
    // Logging is done under the logger's mutex and only when debug level is enabled; the finally
    // releases the mutex even if implementLog throws, and the toast is shown either way.
    val level = LogLevel.Debug
    if (globalLogger.isLogLevelEnabled(level)) {
        val mutex = (globalLogger as Mutable).mutex
        mutex.seize()
        try {
            globalLogger.implementLog(level, "showToast", "text: \"$text\"")
        } finally {
            mutex.release()
        }
    }
    Toast.makeText(thisApp, text, Toast.LENGTH_LONG).show()
}

class PhoneConfirmationScannedCardFragmentPresenter : BaseFragmentPresenter<MainActivity, PhoneConfirmationScannedCardFragment>(),
        IPhoneConfirmationScannedCardFragmentPresenterOpts {
    @Inject
    lateinit var repository: RetrofitRepository

    override fun onFragmentReady(fragment: PhoneConfirmationScannedCardFragment) {
        super.onFragmentReady(fragment)
        // repository is lateinit and is filled only here, so it must not be read before
        // onFragmentReady runs; the activity must already be attached because its application
        // supplies the component.
        DaggerNetworkComponent.builder()
                .applicationComponent((activity!!.application as PharmacyApp).component)
                .build()
                .inject(this)
    }

    override fun onPhoneConfirmationScannedCardAction() {
        activity!!.startPhoneConfirmationScannedCardFragment()
    }

    override fun onNextAction(phoneNumber: String) {
        // The lambdas are passed in this order: one hides the progress bar, two show toasts, and
        // the last forwards the value it receives to the SMS confirmation screen.
        authApi.verifyPhoneNumber (
                phoneNumber,
                { fragment!!.hideProgressBar() },
                {
                    showToast(getResString(R.string.networkFailure))
                },
                {
                    showToast(it)
                },
                {
                    activity!!.startSMSConfirmationScannedCardFragment(it)
                }
        )
    }

    override fun sendFirebaseAnalyticsData () {
        // The null check skips reporting when no activity is attached, so the !! below cannot fail
        // on null.
        if (activity != null) {
            PharmacyApp.firebaseAnalytics.setCurrentScreen(activity!! as Activity, "Добавление карты - ввод телефона", null)
        }
    }
}
