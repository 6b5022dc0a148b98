/*
 * Immutable settings for the profile screen: two URL strings, an identifier, a page size, a
 * feature flag with its mail string, a product number and a debug flag. Every value is set once in
 * the constructor and read back through getters, and there are no setters, so changing a value
 * means building a new instance.
 */
package ru.rambler.popcorn.sdk.presentation.screens.profile;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileConfig {

    private final String rsId;

    private final WebViewSize webViewSize;

    private final boolean kinoteatrEnabled;

    private final String kinoteatrMail;

    private final int productId;

    private final boolean debugEnabled;

    private final String url;

    private final String cookiesUrl;

    public ProfileConfig(
        String url,
        String cookiesUrl,
        String rsId,
        WebViewSize webViewSize,
        boolean kinoteatrEnabled,
        String kinoteatrMail,
        int productId,
        boolean debugEnabled
    ) {
        // The five reference arguments are rejected with an exception when null, so the getters
        // returning references never return null; the two booleans and productId are primitives
        // and need no check.
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(cookiesUrl, "cookiesUrl");
        Intrinsics.checkParameterIsNotNull(rsId, "rsId");
        Intrinsics.checkParameterIsNotNull(webViewSize, "userAccountWebViewSize");
        Intrinsics.checkParameterIsNotNull(kinoteatrMail, "kinoteatrMail");
        this.url = url;
        this.cookiesUrl = cookiesUrl;
        this.rsId = rsId;
        this.webViewSize = webViewSize;
        this.kinoteatrEnabled = kinoteatrEnabled;
        this.kinoteatrMail = kinoteatrMail;
        this.productId = productId;
        this.debugEnabled = debugEnabled;
    }

    public String getUrl() {
        return url;
    }

    public String getCookiesUrl() {
        return cookiesUrl;
    }

    public String getRsId() {
        return rsId;
    }

    public WebViewSize getWebViewSize() {
        return webViewSize;
    }

    public boolean isKinoteatrEnabled() {
        return kinoteatrEnabled;
    }

    public String getKinoteatrMail() {
        return kinoteatrMail;
    }

    public int getProductId() {
        return productId;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }
}
