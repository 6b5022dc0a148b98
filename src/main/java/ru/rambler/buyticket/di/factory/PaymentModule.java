/*
 * provideContext returns the constructor's Context unchanged, and provideWalletClient builds a new
 * PaymentsClient for whatever Context it is passed.
 */
package ru.rambler.buyticket.di.factory;

import android.content.Context;

import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;

import common.Holder;

/**
 * Module of the payment screen: its context and the Google Pay client made for it.
 */
public class PaymentModule {

    private final Context context;

    public PaymentModule(Context context) {
        this.context = context;
    }

    Context provideContext() {
        return context;
    }

    Holder<PaymentsClient> provideWalletClient(Context context) {
        // The production environment means real Google Pay payments rather than the test
        // environment; a new client is created on each call.
        Wallet.WalletOptions options = new Wallet.WalletOptions.Builder()
                .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                .build();
        return new Holder<>(Wallet.getPaymentsClient(context, options));
    }
}
