/*
 * Shows or hides the newsletter opt-in row from the payment processor's setting and copies the
 * effective choice into an OrderIntention. initView must run first: it binds the views through
 * ButterKnife, and dispatchNewsState reads the checkbox.
 */
package ru.rambler.buyticket.utils;

import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.config.PaymentProcessor;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;

public class NewsCheckboxResolver {
    @BindView(R.id.subscription)
    View newsView;

    @BindView(R.id.chbxNews)
    CheckBox checkBox;

    private final PaymentProcessor paymentProcessor;

    public NewsCheckboxResolver(PaymentProcessor paymentProcessor) {
        this.paymentProcessor = paymentProcessor;
    }

    public void initView(View view) {
        ButterKnife.bind(this, view);
        updateNewsVisibility();
    }

    private void applyChecked(boolean checked) {

    }

    /**
     * Writes false whenever news is disabled, even if the hidden checkbox is still ticked.
     */
    public void dispatchNewsState(OrderIntention intention) {
        final boolean newsChecked = isNewsChecked();
        applyChecked(newsChecked);
        intention.setNewsChecked(newsChecked);
    }

    private boolean isNewsChecked() {
        boolean enabled = checkBox.isChecked();
        // Both conditions are needed because hiding the row does not clear the checkbox.
        return paymentProcessor.isNewsEnabled() && enabled;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden row takes up no layout space.
     */
    private void updateNewsVisibility() {
        boolean newsVisible = paymentProcessor.isNewsEnabled();
        newsView.setVisibility(newsVisible ? View.VISIBLE : View.GONE);
    }
}
