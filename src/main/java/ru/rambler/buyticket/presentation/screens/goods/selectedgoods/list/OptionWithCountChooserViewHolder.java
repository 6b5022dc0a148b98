/*
 * Binds an option row whose amount is changed with add and remove buttons. bind copies the item's
 * count and limits into fields. Each click changes the local count, reports the change to the
 * OptionActionListener with view type 3, and redraws price, count and button states from those
 * fields. A button stays enabled only while one more step keeps both the option's own count and
 * the group total within their minimum and maximum.
 */
package ru.rambler.buyticket.presentation.screens.goods.selectedgoods.list;

import ru.rambler.buyticket.R;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.buyticket.presentation.screens.goods.selectedgoods.list.model.SelectedOptionItem;
import ru.rambler.kassa.format.PriceFormatter;

public class OptionWithCountChooserViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.title_text_view)
    TextView titleTextView;

    @BindView(R.id.desc_text_view)
    TextView descTextView;

    @BindView(R.id.count_text_view)
    TextView countTextView;

    @BindView(R.id.add_image_view)
    ImageView addImageView;

    @BindView(R.id.remove_image_view)
    ImageView removeImageView;

    @BindView(R.id.price_text_view)
    TextView priceTextView;

    private OptionActionListener viewState;

    /**
     * Filled from the item in bind. Clicks change only count, while totalCount keeps its bound
     * value until the next bind.
     */
    private String goodsId;
    private String title;
    private double price;
    private int count;
    private int minCount;
    private int maxCount;
    private String optionId;
    private int totalCount;
    private int totalMin;
    private int totalMax;

    /**
     * The listeners are attached once here, not in bind. They read the fields, so they always act
     * on whichever item was bound last.
     */
    public OptionWithCountChooserViewHolder(View rootView, OptionActionListener viewState) {
        super(rootView);
        this.viewState = viewState;
        ButterKnife.bind(this, rootView);
        setupAddButton();
        setupRemoveButton();
    }

    private void setupAddButton() {
        addImageView.setOnClickListener(v -> onAddClicked(v));
    }

    private void onAddClicked(View view) {
        // The local count moves before the listener hears about it, and refreshState then updates
        // the buttons from the new count.
        count++;
        // 3 is the view type of the option with count chooser
        viewState.addOption(goodsId, optionId, 3);
        refreshState();
    }

    private void setupRemoveButton() {
        removeImageView.setOnClickListener(v -> onRemoveClicked(v));
    }

    private void onRemoveClicked(View view) {
        // A click can only happen while the button is enabled, and canRemove keeps it disabled
        // when the count would drop below its limits.
        count--;
        viewState.removeOption(goodsId, optionId, 3);
        refreshState();
    }

    private void refreshState() {
        updatePrice();
        updateCount();
        updateButtons();
    }

    private void updatePrice() {
        // Shows the unit price from the item, which does not change with count.
        priceTextView.setText(titleTextView.getContext().getString(
                R.string.price_with_ruble_sign,
                PriceFormatter.format(price)));
    }

    private void updateCount() {
        countTextView.setText(String.valueOf(count));
    }

    private void updateButtons() {
        setButtonState(addImageView, canAdd());
        setButtonState(removeImageView, canRemove());
    }

    /**
     * The tint color comes from a string resource parsed by Color.parseColor. SRC_ATOP paints the
     * icon's pixels in that color.
     */
    private void setButtonState(ImageView iv, boolean state) {
        iv.setEnabled(state);
        iv.setColorFilter(Color.parseColor(iv.getContext().getString(
                state ? R.string.goods_change_count_enabled_color
                        : R.string.goods_change_count_disabled_color)),
                PorterDuff.Mode.SRC_ATOP);
    }

    public void bind(SelectedOptionItem selectedOptionItem) {
        goodsId = selectedOptionItem.getGoodsId();
        title = selectedOptionItem.getTitle();
        price = selectedOptionItem.getPrice();
        count = selectedOptionItem.getCount();
        minCount = selectedOptionItem.getMinCount();
        maxCount = selectedOptionItem.getMaxCount();
        optionId = selectedOptionItem.getOptionId();
        totalCount = selectedOptionItem.getTotalCount();
        totalMin = selectedOptionItem.getTotalMin();
        totalMax = selectedOptionItem.getTotalMax();

        titleTextView.setText(title);
        // The description is built from the option's own minCount and maxCount, not from the group
        // totals.
        descTextView.setText(String.format(descTextView.getContext().getString(R.string.goods_min_max_count),
                minCount, maxCount));
        refreshState();
    }

    /**
     * Example: count 2, maxCount 3, totalCount 5 and totalMax 5. The first check passes because 3
     * is not above 3, but 6 is above 5, so add is disabled.
     */
    private boolean canAdd() {
        if (count + 1 > maxCount) {
            return false;
        }
        if (totalCount + 1 > totalMax) {
            return false;
        }
        return true;
    }

    /**
     * Example: count 1, minCount 0, totalCount 1 and totalMin 1. The option could drop to 0, but
     * the total would drop to 0, which is below 1, so remove is disabled.
     */
    private boolean canRemove() {
        if (count - 1 < minCount) {
            return false;
        }
        if (totalCount - 1 < totalMin) {
            return false;
        }
        return true;
    }
}
