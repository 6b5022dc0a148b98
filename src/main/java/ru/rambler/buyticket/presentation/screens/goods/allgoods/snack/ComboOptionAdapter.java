/*
 * Shows the options of one combo group and keeps their selected counts within the group's limit. A
 * tap on a row or on its counter buttons goes to choose or change. These write the counts onto the
 * option objects, redraw every row and pass the group and the touched option to the listener.
 * Whether the group is single choice is worked out from maxSelect each time it is needed, never
 * stored.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.goods.GoodsComboOption;
import ru.rambler.buyticket.data.vo.goods.GoodsComboOptionGroup;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.presentation.widget.text.KassaTextView;
import ru.rambler.buyticket.utils.PicassoHelper;
import ru.rambler.kassa.format.PriceFormatter;

/**
 * The options of one combo group. In a group of one choice a tap picks the option and drops the
 * others; otherwise each option has a counter, and the counts of the group stay within its
 * maxSelect. Every change goes to the listener with the group.
 */
public final class ComboOptionAdapter extends BaseSummaryAdapter<GoodsComboOption> {
    /**
     * ComboOptionAdapterInjector assigns this field from outside, so it has to stay public and
     * non-final.
     */
    public PicassoHelper imageLoader;
    private final GoodsComboOptionGroup group;
    private final ComboOptionListener listener;

    public ComboOptionAdapter(GoodsComboOptionGroup group, ComboOptionListener listener) {
        super(group.getOptions());
        this.group = group;
        this.listener = listener;
        AppComponent.get().inject(this);
    }

    private boolean isSingleChoice() {
        // A maxSelect of 0 and one of 1 both count as single choice, so neither kind of group
        // shows counters.
        return group.getMaxSelect() <= 1;
    }

    private int groupCount() {
        // Sums the selected counts over all options in the group; counts 1, 0 and 2 give 3.
        int count = 0;
        for (GoodsComboOption option : getItems()) {
            count += option.getSelectedCount();
        }
        return count;
    }

    private void choose(GoodsComboOption chosen) {
        // Options are compared by reference, so only the tapped option ends with 1 and every other
        // one, earlier picks included, gets 0. Tapping the option that is already chosen still
        // redraws and reports a change.
        for (GoodsComboOption option : getItems()) {
            option.setSelectedCount(option == chosen ? 1 : 0);
        }
        // The whole list is refreshed because the rows that lost their selection change background
        // too.
        notifyDataSetChanged();
        listener.onComboOptionsCountChange(group, chosen);
    }

    private void change(GoodsComboOption option, int delta) {
        int count = option.getSelectedCount() + delta;
        // A step below zero is refused, and so is any increase once the group total already
        // reaches maxSelect. With maxSelect 3 and counts 1 and 2, both plus buttons stop working
        // while minus still works. A refused step neither redraws nor calls the listener.
        if (count < 0 || (delta > 0 && groupCount() >= group.getMaxSelect())) {
            return;
        }
        option.setSelectedCount(count);
        notifyDataSetChanged();
        listener.onComboOptionsCountChange(group, option);
    }

    @Override
    public BaseSummaryAdapter<GoodsComboOption>.SnackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_snackbar_combo_option, parent, false);
        return new SnackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseSummaryAdapter<GoodsComboOption>.SnackViewHolder holder, int position) {
        // The click lambdas below capture this option, so each listener acts on the option bound
        // at this position.
        final GoodsComboOption option = getItems().get(position);
        ((KassaTextView) holder.findCachedViewById(R.id.snackbarComboOptionTvName)).setText(option.getName());
        ((KassaTextView) holder.findCachedViewById(R.id.snackbarComboOptionTvPrice)).setText(option.getPrice() > 0
                ? holder.itemView.getContext().getString(R.string.goods_plus_option_price, PriceFormatter.format(option.getPrice()))
                : "");
        ((KassaTextView) holder.findCachedViewById(R.id.snackbarComboOptionTvCount)).setText(String.valueOf(option.getSelectedCount()));
        // A row looks selected whenever its count is above zero, in both modes. The price line
        // above stays empty for a price of zero or less.
        holder.itemView.setBackgroundResource(option.getSelectedCount() > 0
                ? R.drawable.background_combo_group_option_selected : R.drawable.background_combo_group_option);
        // Single-choice groups hide the minus, count and plus views, so picking there happens only
        // by tapping the row.
        int counters = isSingleChoice() ? View.GONE : View.VISIBLE;
        holder.findCachedViewById(R.id.snackbarComboOptionDec).setVisibility(counters);
        holder.findCachedViewById(R.id.snackbarComboOptionTvCount).setVisibility(counters);
        holder.findCachedViewById(R.id.snackbarComboOptionInc).setVisibility(counters);
        // Listeners are set again on every bind because a recycled holder still carries the ones
        // for its previous option.
        holder.findCachedViewById(R.id.snackbarComboOptionDec).setOnClickListener(view -> change(option, -1));
        holder.findCachedViewById(R.id.snackbarComboOptionInc).setOnClickListener(view -> change(option, 1));
        // In a counter group a row tap acts like the plus button and is held to the same maxSelect
        // limit.
        holder.itemView.setOnClickListener(view -> {
            if (isSingleChoice()) {
                choose(option);
            } else {
                change(option, 1);
            }
        });
    }
}
