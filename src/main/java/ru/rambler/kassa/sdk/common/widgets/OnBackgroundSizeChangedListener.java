package ru.rambler.kassa.sdk.common.widgets;

import android.view.View;

/**
 * Told the new size of a view whose background is drawn to fit it.
 */
public interface OnBackgroundSizeChangedListener {

    void onSizeChanged(View view, int width, int height);
}
