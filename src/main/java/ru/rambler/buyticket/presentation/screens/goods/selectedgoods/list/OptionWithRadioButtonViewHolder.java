/*
 * Binds an option row chosen with a radio button. It shows the title and price through
 * goods_plus_option_price, checks the button when the item's count is 1, and reports a check to
 * the OptionActionListener with view type 2. bind removes the check listener before setting the
 * checked state and adds it back afterwards, so rebinding a recycled row does not report a choice.
 * A tap anywhere on the row is passed on to the radio button.
 */
package ru.rambler.buyticket.presentation.screens.goods.selectedgoods.list;

import ru.rambler.buyticket.R;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.buyticket.presentation.screens.goods.selectedgoods.list.model.SelectedOptionItem;
import ru.rambler.kassa.format.PriceFormatter;

public class OptionWithRadioButtonViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.root_constraint_layout)
    ConstraintLayout rootConstraintLayout;

    @BindView(R.id.title_text_view)
    TextView titleTextView;

    @BindView(R.id.price_text_view)
    TextView priceTextView;

    @BindView(R.id.choice_radio_button)
    RadioButton choiceRadioButton;

    private OptionActionListener viewState;

    private String goodsId;
    private String title;
    private double price;
    private int selected;
    private int minCount;
    private int maxCount;
    private String optionId;
    private int totalCount;
    private int totalMin;
    private int totalMax;

    public OptionWithRadioButtonViewHolder(View rootView, OptionActionListener viewState) {
        super(rootView);
        this.viewState = viewState;
        ButterKnife.bind(this, rootView);
    }

    private void attachCheckListener() {
        choiceRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Only a change to checked is reported. Unchecking sends nothing.
                if (checked) {
                    // 2 is the view type of the option with radio button
                    viewState.addOption(goodsId, optionId, 2);
                }
            }
        });
    }

    private void detachCheckListener() {
        choiceRadioButton.setOnCheckedChangeListener(null);
    }

    public void bind(SelectedOptionItem optionItem) {
        // Without this, setChecked below would fire the listener and report a choice the user
        // never made.
        detachCheckListener();

        goodsId = optionItem.getGoodsId();
        title = optionItem.getTitle();
        price = optionItem.getPrice();
        selected = optionItem.getCount();
        minCount = optionItem.getMinCount();
        maxCount = optionItem.getMaxCount();
        optionId = optionItem.getOptionId();
        totalCount = optionItem.getTotalCount();
        totalMin = optionItem.getTotalMin();
        totalMax = optionItem.getTotalMax();

        titleTextView.setText(title);

        priceTextView.setText(titleTextView.getContext().getString(
                R.string.goods_plus_option_price,
                PriceFormatter.format(price)));

        // Any count other than 1, such as 0 or 2, leaves the button unchecked.
        choiceRadioButton.setChecked(selected == 1);

        // Set on every bind, so each call replaces the previous row click listener.
        rootConstraintLayout.setOnClickListener(v -> onRootClicked(v));

        attachCheckListener();
    }

    private void onRootClicked(View view) {
        // performClick goes through the radio button's own click handling, so a tap on the row
        // reaches the check listener the same way as a tap on the button.
        choiceRadioButton.performClick();
    }
}
