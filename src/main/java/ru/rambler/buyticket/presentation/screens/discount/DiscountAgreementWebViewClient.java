package ru.rambler.buyticket.presentation.screens.discount;

import android.webkit.WebViewClient;

/**
 * Keeps the pages that the campaign description links to inside the agreement's WebView.
 */
public class DiscountAgreementWebViewClient extends WebViewClient {
}
