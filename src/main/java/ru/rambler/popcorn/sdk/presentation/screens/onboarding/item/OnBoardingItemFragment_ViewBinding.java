/*
 * Fills an OnBoardingItemFragment's image, title and message fields from its view, and throws if
 * the layout lacks any of the three ids or holds the wrong view type there. unbind nulls the
 * fields again and throws if it is called a second time.
 */
package ru.rambler.popcorn.sdk.presentation.screens.onboarding.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class OnBoardingItemFragment_ViewBinding implements Unbinder {
    private OnBoardingItemFragment target;

    public OnBoardingItemFragment_ViewBinding(OnBoardingItemFragment target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        OnBoardingItemFragment target = this.target;
        // Because target is cleared first, a repeated unbind fails here rather than touching the
        // fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.textTitle = null;
        target.textMessage = null;
    }
}
