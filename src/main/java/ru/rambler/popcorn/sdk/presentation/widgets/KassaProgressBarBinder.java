/*
 * Sets the package-private kassaSdk field on a KassaProgressBar from outside the view.
 */
package ru.rambler.popcorn.sdk.presentation.widgets;

import ru.rambler.popcorn.sdk.AppComponent;

public final class KassaProgressBarBinder {
    public static void setKassaSdk(KassaProgressBar widget, final AppComponent instance) {
        widget.kassaSdk = instance;
    }
}
