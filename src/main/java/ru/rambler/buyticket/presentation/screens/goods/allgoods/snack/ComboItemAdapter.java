/*
 * Fills each combo option row by position, finding views through the holder's cache so repeat
 * binds skip findViewById. The image loader is injected in the constructor, which sets it before
 * any bind can use it.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.goods.GoodsComboOption;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.utils.PicassoHelper;

/**
 * Rows of a combo's options: name, description and the category placeholder image.
 */
public class ComboItemAdapter extends BaseSummaryAdapter<GoodsComboOption> {

    PicassoHelper imageLoader;

    public ComboItemAdapter(List<GoodsComboOption> items) {
        super(items);
        // Injection follows super, so the item list is already set. imageLoader must be non-null
        // by the first onBindViewHolder.
        AppComponent.getInstance().inject(this);
    }

    @Override
    public SnackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SnackViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_combo_summary_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SnackViewHolder holder, int position) {
        GoodsComboOption option = getItems().get(position);
        ((TextView) holder.findCachedViewById(R.id.tvItemTitle)).setText(option.getName());
        ((TextView) holder.findCachedViewById(R.id.tvItemSubTitle)).setText(option.getDescription());
        // Every row gets the same placeholder drawable; nothing specific to the option is loaded
        // into the image.
        imageLoader.setPlaceholderResource(R.drawable.category_placeholder, (ImageView) holder.findCachedViewById(R.id.ivComboOption));
    }
}
