// Stand-in for play-services-wallet's Wallet, which no registry here serves. Google Pay is a
// billing service and is not rebuilt: see PaymentsClient for what a payment request gets here.
package com.google.android.gms.wallet;

import android.app.Activity;

public final class Wallet {

    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Activity activity, WalletOptions options) {
        return new PaymentsClient();
    }

    public static final class WalletOptions {

        private WalletOptions() {
        }

        /** There is no Google Pay server here, test or production, so the environment changes nothing. */
        public static final class Builder {

            public Builder setEnvironment(int environment) {
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions();
            }
        }
    }
}
