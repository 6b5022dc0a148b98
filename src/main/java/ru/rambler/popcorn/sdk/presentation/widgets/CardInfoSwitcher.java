/*
 * A KassaTextView that shows a drop arrow or an up arrow as its right-hand drawable, chosen by an
 * expanded flag that starts true.
 */
package ru.rambler.popcorn.sdk.presentation.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;

import ru.rambler.buyticket.presentation.widget.text.KassaTextView;
import ru.rambler.popcorn.sdk.R;

public class CardInfoSwitcher extends KassaTextView {

    private boolean expanded = true;

    public CardInfoSwitcher(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        updateIcon();
    }

    private void updateIcon() {
        // expanded true picks arrow_drop and false picks arrow_up, drawn at its intrinsic size.
        @DrawableRes final int drawable = expanded ? R.drawable.arrow_drop
                : R.drawable.arrow_up;
        this.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
    }

}
