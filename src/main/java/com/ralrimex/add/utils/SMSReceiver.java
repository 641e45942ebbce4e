package com.ralrimex.add.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives incoming SMS and hands the first 4-digit code in one to the listener, digit by digit,
 * for the code fields of the confirmation screens.
 */
public class SMSReceiver extends BroadcastReceiver {

    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d)(\\d)(\\d)(\\d)(?!\\d)");

    private SMSInterceptorListener interceptorListener;

    public void setInterceptorListener(SMSInterceptorListener interceptorListener) {
        this.interceptorListener = interceptorListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            String body = message.getMessageBody();
            Matcher code = CODE.matcher(body != null ? body : "");
            if (code.find()) {
                interceptorListener.onCodeFromSMSReceived(code.group(1), code.group(2), code.group(3), code.group(4));
                return;
            }
        }
    }

    /**
     * Matches onCodeFromSMSReceived of SMSConfirmationFragment and SMSConfirmationScannedCardFragment.
     */
    public interface SMSInterceptorListener {
        void onCodeFromSMSReceived(String first, String second, String third, String fourth);
    }
}
