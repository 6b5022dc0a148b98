/*
 * Renders the bonus-payment row: a title, a radio button, an expandable section holding either a
 * single discount label or a DiscreteSeekBar of amounts, and an HTML description. The constructor
 * tints the slider and wires row clicks and seek-bar position changes to CheckoutPaymentListener.
 * bind stores the BonusListItem that the click handler later reads, and bind may itself notify the
 * listener about the amount.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.cachapa.expandablelayout.ExpandableLayout;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.screens.checkout.list.CheckoutPaymentListener;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.BonusListItem;
import ru.rambler.buyticket.presentation.utils.LabelFormatter;
import ru.rambler.buyticket.presentation.widget.DiscreteSeekBar;
import ru.rambler.buyticket.utils.SafeLinkMovementMethod;

public class SberbankSpasiboCheckoutViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.expandable_layout)
    ExpandableLayout expandableLayout;

    @BindView(R.id.payment_title_text_view)
    TextView paymentTitleTextView;

    @BindView(R.id.radio_button)
    RadioButton radioButton;

    @BindView(R.id.discrete_seek_bar)
    DiscreteSeekBar discreteSeekBar;

    @BindView(R.id.one_discount_text_view)
    TextView oneDiscountTextView;

    @BindView(R.id.description_text_view)
    TextView descriptionTextView;

    /**
     * Set by bind; onItemClicked reads its title, so a click before the first bind has no item to
     * report.
     */
    private BonusListItem sberbankItem;

    public SberbankSpasiboCheckoutViewHolder(View itemView, CheckoutPaymentListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        setupSliderColors();

        itemView.setOnClickListener(view -> onItemClicked(listener, view));

        // Seek-bar position changes go straight to the listener as onSpasiboAmountChanged.
        discreteSeekBar.setOnPositionChangeListener(listener::onSpasiboAmountChanged);

    }

    private void onItemClicked(CheckoutPaymentListener listener, View view) {
        // Selecting the payment comes before confirming, so the listener sees the selection first.
        listener.onPaymentSelected(sberbankItem.getTitle());
        listener.onSpasiboConfirmed();
    }

    public void bind(BonusListItem item, CheckoutPaymentListener listener) {

        this.sberbankItem = item;
        paymentTitleTextView.setText(item.getSubtitle());

        // Three cases by amount count. One amount shows its label as plain text, and several
        // amounts show the slider. An empty list changes neither view, which leaves whatever
        // visibility a recycled row had before.
        if (item.getAmounts().size() == 1) {
            discreteSeekBar.setVisibility(View.GONE);
            oneDiscountTextView.setVisibility(View.VISIBLE);
            oneDiscountTextView.setText(item.getLabels().get(0));
            // если нет наборов для выбора то первый набор автоматом выбран
            if (item.isSelected()) {
                // Reports index 0 on every bind of a selected single-amount item, not only on a
                // user action; labels must hold at least one entry here.
                listener.onSpasiboAmountChanged(0);
            }
        } else if (!item.getAmounts().isEmpty()) {
            oneDiscountTextView.setVisibility(View.GONE);
            discreteSeekBar.setVisibility(View.VISIBLE);
            discreteSeekBar.setValues(item.getAmounts());
            discreteSeekBar.setAboveTrackTexts(item.getLabels());
            discreteSeekBar.setBelowTrackTexts(LabelFormatter.format(item.getDescriptions()));
            // Positions the slider on the amount at the selected index; for example, amounts 100,
            // 200, 500 with index 2 give 500. The item's selection state is passed as the second
            // argument.
            discreteSeekBar.setCurrentValueAndNotify(item.getAmounts().get(item.getSelectedIndex()), item.isSelected());
        }

        // Expands or collapses only when the layout's state differs from the selection, so
        // rebinding an unchanged row does not call expand or collapse again.
        if (item.isSelected() && !expandableLayout.isExpanded()) {
            expandableLayout.expand();
        } else if (!item.isSelected() && expandableLayout.isExpanded()) {
            expandableLayout.collapse();
        }

        radioButton.setChecked(item.isSelected());

        // The description is parsed from the string resource as HTML on every bind, not once per
        // holder.
        descriptionTextView.setText(Html.fromHtml(getResources().getString(R.string.sberbank_spasibo_description)));
        descriptionTextView.setMovementMethod(SafeLinkMovementMethod.getInstance());
    }

    private void setupSliderColors() {
        tintDrawable(discreteSeekBar.getThumb(), R.color.color_sberbank_spasibo);
        tintDrawable(discreteSeekBar.getProgressDrawable(), R.color.color_sberbank_spasibo);
    }

    private void tintDrawable(Drawable drawable, int colorResId) {
        // Skips a seek bar that returns no thumb or progress drawable; SRC_ATOP applies the color
        // only over the drawable's opaque pixels.
        if (null != drawable)
            drawable.setColorFilter(ContextCompat.getColor(getContext(), colorResId), PorterDuff.Mode.SRC_ATOP);
    }

    private Resources getResources() {
        return getContext().getResources();
    }

    /**
     * Context comes from the title text view, which is available once ButterKnife.bind has run in
     * the constructor.
     */
    private Context getContext() {
        return paymentTitleTextView.getContext();
    }

}
