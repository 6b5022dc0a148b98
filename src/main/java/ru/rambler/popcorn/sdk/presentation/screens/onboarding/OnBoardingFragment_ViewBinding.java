/*
 * Connects an OnBoardingFragment to its inflated view. The constructor finds the next button, the
 * pager and the close button, stores the first two in the fragment's fields, and routes clicks on
 * both buttons to onNextClick and onCloseClick. unbind undoes all of this once, nulling the
 * fragment's fields and removing the click listeners; a second call throws.
 */
package ru.rambler.popcorn.sdk.presentation.screens.onboarding;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.robohorse.pagerbullet.PagerBullet;

import ru.rambler.popcorn.sdk.R;

public class OnBoardingFragment_ViewBinding implements Unbinder {
    private OnBoardingFragment target;

    /**
     * These views are kept only so that unbind can remove their click listeners.
     */
    private View buttonNextView;
    private View buttonCloseView;

    public OnBoardingFragment_ViewBinding(final OnBoardingFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no view with this id, and the string names the
        // field and method in that error message.
        view = Utils.findRequiredView(source, R.id.button_next, "field 'buttonNext' and method 'onNextClick'");
        target.buttonNext = Utils.castView(view, R.id.button_next, "field 'buttonNext'", Button.class);
        buttonNextView = view;
        // The debouncing listener drops rapid repeat clicks before it calls the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextClick();
            }
        });
        target.pagerBullet = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pagerBullet'", PagerBullet.class);
        view = Utils.findRequiredView(source, R.id.button_close, "method 'onCloseClick'");
        buttonCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        OnBoardingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonNext = null;
        target.pagerBullet = null;

        buttonNextView.setOnClickListener(null);
        buttonNextView = null;
        buttonCloseView.setOnClickListener(null);
        buttonCloseView = null;
    }
}
