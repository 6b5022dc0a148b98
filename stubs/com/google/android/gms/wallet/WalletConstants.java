// Stand-in for Google Pay (play-services-wallet), a payment service not served by any registry: the
// environments a payments client is made for.
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;
    public static final int ERROR_CODE_UNAVAILABLE = 402;

    private WalletConstants() {
    }
}
