/*
 * Lists snack bar categories as tappable tiles, each with its title, the picture of its first
 * goods and a background that marks the selected one. The selection lives in each GoodsOrder's
 * selected flag: selectCategory rewrites it and the bind reads it. A tap only reports the row
 * position to CategoryClickListener; the highlight moves only when selectCategory is called.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.goods.Goods;
import ru.rambler.buyticket.data.vo.goods.GoodsOrder;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.presentation.widget.text.KassaTextView;
import ru.rambler.buyticket.utils.PicassoHelper;

/**
 * The categories of the snack bar in a row; the selected one is highlighted and a tap reports its
 * position.
 */
public final class SnackBarCategoryAdapter extends BaseSummaryAdapter<GoodsOrder> {
    /**
     * SnackCategoryAdapterInjector writes this field, so it stays public. onBindViewHolder uses
     * it, so it must be set before the first bind.
     */
    public PicassoHelper imageLoader;
    private final CategoryClickListener categoryClickListener;

    public SnackBarCategoryAdapter(List<GoodsOrder> items, CategoryClickListener categoryClickListener) {
        super(items);
        this.categoryClickListener = categoryClickListener;
        AppComponent.get().inject(this);
    }

    /**
     * Marks the category at position as the only selected one.
     */
    public final void selectCategory(int position) {
        // Every item's flag is rewritten, so at most one stays selected. A position outside the
        // list, such as -1, clears them all.
        for (int i = 0; i < getItems().size(); i++) {
            getItems().get(i).setSelected(i == position);
        }
        // The whole list is refreshed because the previously selected row has to lose its
        // highlight too.
        notifyDataSetChanged();
    }

    @Override
    public BaseSummaryAdapter<GoodsOrder>.SnackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_snackbar_category, parent, false);
        return new SnackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseSummaryAdapter<GoodsOrder>.SnackViewHolder holder, final int position) {
        GoodsOrder item = getItems().get(position);
        ((KassaTextView) holder.findCachedViewById(R.id.snackbarCategoryTextView)).setText(item.getTitle());
        holder.itemView.setBackgroundResource(item.isSelected()
                ? R.drawable.background_combo_group_option_selected : R.drawable.background_combo_group_option);
        // A category shows the picture of its first goods.
        List<Goods> goods = item.getGoods();
        // A null or empty goods list gives a null url. That url goes to the loader together with
        // the category placeholder.
        String url = goods == null || goods.isEmpty() ? null : goods.get(0).getImageUrl();
        imageLoader.loadImage(url, (ImageView) holder.findCachedViewById(R.id.snackbarCategoryImageView), R.drawable.category_placeholder);
        // Reports the position this holder was bound at.
        holder.itemView.setOnClickListener(view -> categoryClickListener.onCategoryClick(position));
    }

    public interface CategoryClickListener {
        void onCategoryClick(int position);
    }
}
