/*
 * A progress bar that tints its indeterminate drawable with the color from the injected SDK
 * component's config. Only the constructors taking attributes apply the tint. No tint is applied
 * when the component is not initialized or when reading the color throws.
 */
package ru.rambler.popcorn.sdk.presentation.widgets;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.ColorInt;

import javax.inject.Inject;

import ru.rambler.kassa.events.ErrorReporter;
import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;

/**
 * Extension of ProgressBar that tints its indeterminate drawable with the color from the SDK config.
 */
public class KassaProgressBar extends ProgressBar {

    /**
     * Filled by the injection in applyTint or by KassaProgressBarBinder, and not set by the
     * one-argument constructor.
     */
    @Inject AppComponent kassaSdk;

    public KassaProgressBar(Context context) {
        super(context);
    }

    public KassaProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTint(context, attrs);
    }

    public KassaProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTint(context, attrs);
    }

    private void applyTint(Context context, AttributeSet attrs) {
        // Injection must come first, since the next line reads kassaSdk.
        SdkComponentHolder.getComponent().injectKassaProgressBar(this);
        if (kassaSdk.isInitialized()) {
            try {
                @ColorInt int mainColor = kassaSdk
                        .getComponent()
                        .getConfig()
                        .getColor();
                getIndeterminateDrawable().setColorFilter(mainColor, PorterDuff.Mode.SRC_IN);
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }
}
