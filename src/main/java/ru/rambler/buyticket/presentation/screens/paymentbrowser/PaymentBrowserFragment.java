/*
 * Payment screen that opens the bank's page in a Custom Tab. The presenter decides when
 * openPaymentPage runs; the fragment only shows the shared payment layout behind the tab.
 */
package ru.rambler.buyticket.presentation.screens.paymentbrowser;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.browser.customtabs.CustomTabsIntent;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.screens.payment.BasePaymentFragment;
import ru.rambler.kassa.ui.base.BasePresenter;

/**
 * Pays on the bank's page in the browser instead of a WebView.
 */
public class PaymentBrowserFragment extends BasePaymentFragment implements PaymentBrowserView {

    @Override
    public BasePresenter createPresenter() {
        // The presenter comes from the component's getVoucherScreen.
        return getComponent().getVoucherScreen();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment, container, false);
    }

    @Override
    public void openPaymentPage(String url) {
        // The tab is built with default options, and the url string is parsed exactly as given.
        new CustomTabsIntent.Builder()
                .build()
                .launchUrl(getContext(), Uri.parse(url));
    }
}
