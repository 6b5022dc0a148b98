/*
 * Wraps a Kotlin no-argument function as a View click listener that runs it on each click,
 * ignoring the view passed in.
 */
package ru.rambler.buyticket.presentation.widget;

import android.view.View;

import kotlin.jvm.functions.Function0;

final class RightClickListener implements View.OnClickListener {
    final Function0 callback;

    @Override
    public final void onClick(View it) {
        this.callback.invoke();
    }

    RightClickListener(Function0 callback) {
        this.callback = callback;
    }
}
