/*
 * Shows discount banners as images only: each GoodsLabel's text is used as the image URL and
 * loaded into the row, with a light background as placeholder. The item list comes from the
 * constructor, or is a fresh empty list when the no-argument constructor is used. The image loader
 * is injected in the constructor before any row can be bound.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.goods.GoodsLabel;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.utils.PicassoHelper;

public final class DiscountBannersAdapter extends BaseSummaryAdapter<GoodsLabel> {
    public PicassoHelper imageLoader;

    // Default-argument constructor: bit 1 of the mask means no items were passed.
    public DiscountBannersAdapter(List list, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (List) new ArrayList() : list);
    }

    public DiscountBannersAdapter(List<GoodsLabel> items) {
        super(items);
        AppComponent.get().inject(this);
    }

    @Override
    public BaseSummaryAdapter<GoodsLabel>.SnackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_snackbar_discount, parent, false);
        return new SnackViewHolder(v2);
    }

    @Override
    public void onBindViewHolder(BaseSummaryAdapter<GoodsLabel>.SnackViewHolder holder, int position) {
        View view = holder.itemView;
        PicassoHelper picassoHelper = this.imageLoader;
        // Nothing else of the label is shown, and rows have no click handling.
        picassoHelper.loadImage(((GoodsLabel) getItems().get(position)).getText(), (ImageView) view.findViewById(R.id.discountImg), R.drawable.background_light);
    }

    public DiscountBannersAdapter() {
        // Mask 1 makes the delegating constructor put a new empty ArrayList in place of the null
        // list.
        this(null, 1, null);
    }
}
