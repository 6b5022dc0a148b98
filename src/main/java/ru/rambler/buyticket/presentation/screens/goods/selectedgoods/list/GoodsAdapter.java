/*
 * Shows a flat list of ListItem rows in a RecyclerView and picks a layout and view holder from
 * each item's getType value. Type 1 is a title row, 2 an option with a radio button and 3 an
 * option with a count chooser. Both option holders get the OptionActionListener passed to the
 * constructor, and user choices leave the list through it. setItems swaps in a new list and
 * redraws every row.
 */
package ru.rambler.buyticket.presentation.screens.goods.selectedgoods.list;

import ru.rambler.buyticket.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.buyticket.presentation.screens.goods.selectedgoods.list.model.ListItem;
import ru.rambler.buyticket.presentation.screens.goods.selectedgoods.list.model.SelectedGoodsListItem;
import ru.rambler.buyticket.presentation.screens.goods.selectedgoods.list.model.SelectedOptionItem;

public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OptionActionListener viewState;

    /**
     * Starts as an empty list, so getItemCount is 0 until setItems is called.
     */
    private List<ListItem> items;

    public GoodsAdapter(OptionActionListener viewState) {
        this.viewState = viewState;
        items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 1:
                View titleView = inflater.inflate(R.layout.goods_option_title, parent, false);
                return new OptionTitleViewHolder(titleView);
            case 2:
                View radioView = inflater.inflate(R.layout.goods_option_with_radio_button, parent, false);
                return new OptionWithRadioButtonViewHolder(radioView, viewState);
            case 3:
                View countView = inflater.inflate(R.layout.goods_option_with_count_chooser, parent, false);
                return new OptionWithCountChooserViewHolder(countView, viewState);
        }

        // Any type other than 1, 2 or 3 fails here instead of producing a blank row.
        throw new IllegalArgumentException("Unknown view type: " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        // The casts assume type 1 items are SelectedGoodsListItem and types 2 and 3 are
        // SelectedOptionItem. An item of another class throws ClassCastException.
        switch (getItemViewType(position)) {
            case 1:
                ((OptionTitleViewHolder) holder).bind((SelectedGoodsListItem) item);
                break;
            case 2:
                ((OptionWithRadioButtonViewHolder) holder).bind((SelectedOptionItem) item);
                break;
            case 3:
                ((OptionWithCountChooserViewHolder) holder).bind((SelectedOptionItem) item);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    public void setItems(List<ListItem> items) {
        // The given list is kept by reference, not copied. notifyDataSetChanged rebinds every
        // visible row because no finer change set is computed.
        this.items = items;
        notifyDataSetChanged();
    }
}
