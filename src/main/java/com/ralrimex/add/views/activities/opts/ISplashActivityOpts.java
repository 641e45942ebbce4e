/*
 * Declares the void operations of the splash flow: sign-in, sign-up, SMS confirmation, opening the
 * main activity and registering an SMS listener.
 */
package com.ralrimex.add.views.activities.opts;

import com.ralrimex.add.utils.SMSReceiver;

public interface ISplashActivityOpts {

    void startMainActivity();

    void startSignInFragment();

    void startSignUpFragment();

    void startSMSConfirmationFragment(String toPhoneNumber);

    void registerSMSReceiver(SMSReceiver.SMSInterceptorListener smsInterceptorListener);
}
