/*
 * Drives the phone-number sign-in screen: the fragment forwards user actions here, and this
 * presenter calls authApi, navigates through SplashActivity and reports the screen name to
 * analytics. Dependencies are injected only in onFragmentReady, so the injected fields must not be
 * read before it runs. A successful phone verification stores the number as a temporary
 * identifier, then hands the returned verification id to the SMS confirmation step.
 */
package com.ralrimex.add.presenters.landing

import android.widget.Toast
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralrimex.add.PharmacyApp
import com.ralrimex.add.dagger.components.DaggerNetworkComponent
import com.ralrimex.add.io.auth.authApi
import com.ralrimex.add.presenters.BaseFragmentPresenter
import com.ralrimex.add.presenters.opts.ISignInFragmentPresenterOpts
import com.ralrimex.add.rest.RetrofitRepository
import com.ralrimex.add.utils.SharedPrefs
import com.ralrimex.add.views.activities.SplashActivity
import com.ralrimex.add.views.fragments.landing.SignInFragment
import ic.android.app.thisApp
import ic.android.storage.res.getResString
import ic.ifaces.mutable.Mutable
import ic.util.log.LogLevel
import ic.util.log.globalLogger
import javax.inject.Inject

class SignInFragmentPresenter : BaseFragmentPresenter<SplashActivity, SignInFragment>(), ISignInFragmentPresenterOpts {

    @Inject
    lateinit var sharedPrefs: SharedPrefs

    @Inject
    lateinit var repository : RetrofitRepository

    /**
     * Builds a network component from the application's component and injects sharedPrefs and
     * repository; the success path of onNextAction depends on sharedPrefs having been set here.
     */
    override fun onFragmentReady(fragment: SignInFragment) {
        super.onFragmentReady(fragment)

        DaggerNetworkComponent
                .builder()
                .applicationComponent((activity!!.application as PharmacyApp).component)
                .build()
                .inject(this)

    }

    override fun onRegisterAction() {
        activity!!.startSignUpFragment()
    }

    override fun onNextAction(phoneNumber: String) {

        // Network failures toast a fixed localized message, other failures toast the text the API
        // passes back, and success saves the number before navigating to SMS confirmation.
        authApi.verifyPhoneNumber(
            phoneNumber = phoneNumber,
            after = { fragment!!.hideProgressBar() },
            onNetworkFailure = { showToast(getResString(com.ralrimex.add.R.string.networkFailure)) },
            onFailure = { showToast(it) },
            onSuccess = { verificationId ->
                //Save phone number as temporary identifier
                sharedPrefs.setTempIdentifier(phoneNumber)
                activity!!.startSMSConfirmationFragment(verificationId)
            }
        )
    }

    override fun onLostNumberAction() {
        Toast.makeText(activity, "Coming soon ... ", Toast.LENGTH_SHORT).show()
    }

    override fun sendFirebaseAnalyticsData() {
        if (activity != null) {
            val firebaseAnalytics: FirebaseAnalytics = PharmacyApp.firebaseAnalytics
            firebaseAnalytics.setCurrentScreen(
                activity!!,
                "Авторизация - ввод телефона",
                null
            )
        }
    }


}

// Logs the text at debug level and shows it as a long toast
private fun showToast(text: String) {
    // The level check skips logging entirely when debug is off; the logger's mutex is held only
    // around implementLog and released in finally, so an exception while logging cannot leave it
    // seized.
    if (globalLogger.isLogLevelEnabled(LogLevel.Debug)) {
        val mutex = (globalLogger as Mutable).mutex
        mutex.seize()
        try {
            globalLogger.implementLog(LogLevel.Debug, "showToast", "text: \"$text\"")
        } finally {
            mutex.release()
        }
    }
    // The application context is used, so no activity reference is needed to show the toast.
    Toast.makeText(thisApp, text, Toast.LENGTH_LONG).show()
}
