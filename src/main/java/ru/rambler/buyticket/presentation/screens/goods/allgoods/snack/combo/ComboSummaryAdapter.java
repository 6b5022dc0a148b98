/*
 * Displays the selected combo options in a RecyclerView, one row per GoodsItem2 from the list held
 * by BaseSummaryAdapter. The image loader is injected from AppComponent during construction, so it
 * is set before any row binds. onCreateViewHolder and onBindViewHolder delegate to
 * createSummaryHolder and bindSummaryHolder.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.combo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.goods.GoodsItem2;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.BaseSummaryAdapter;
import ru.rambler.buyticket.utils.PicassoHelper;

public final class ComboSummaryAdapter extends BaseSummaryAdapter<GoodsItem2> {

    /**
     * Assigned by AppComponent injection in the constructor; bindSummaryHolder throws if it is
     * still null.
     */
    @Inject public PicassoHelper imageLoader;

    public ComboSummaryAdapter(List<GoodsItem2> items) {
        super(items);
        Intrinsics.checkParameterIsNotNull(items, "items");
        AppComponent.getInstance().inject(this);
    }

    @Override
    public SnackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSummaryHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SnackViewHolder holder, int position) {
        bindSummaryHolder((SnackViewHolder) holder, position);
    }

    /**
     * Default-argument bridge: when bit 1 of mask is set, the given items are ignored and a new
     * empty ArrayList is used instead.
     */
    public ComboSummaryAdapter(List items, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (List)(new ArrayList()) : items);
    }

    public ComboSummaryAdapter() {
        // Passes mask 1, so the adapter starts with an empty list rather than null.
        this(null, 1, null);
    }

    public SnackViewHolder createSummaryHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.view_combo_summary_item, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new SnackViewHolder(view);
    }

    public void bindSummaryHolder(SnackViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // position must lie within getItems(), whose size getItemCount reports.
        GoodsItem2 item = (GoodsItem2)getItems().get(position);
        TextView tvItemSubTitle = (TextView)holder.findCachedViewById(R.id.tvItemSubTitle);
        Intrinsics.checkExpressionValueIsNotNull(tvItemSubTitle, "holder.tvItemSubTitle");
        // The item's name goes into tvItemSubTitle and its subtitle into tvItemTitle.
        tvItemSubTitle.setText((CharSequence)item.getName());
        TextView tvItemTitle = (TextView)holder.findCachedViewById(R.id.tvItemTitle);
        Intrinsics.checkExpressionValueIsNotNull(tvItemTitle, "holder.tvItemTitle");
        tvItemTitle.setText((CharSequence)item.getSubtitle());
        PicassoHelper imageLoader = this.imageLoader;

        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }

        // The image address comes from the item's description field.
        String imageUrl = item.getDescription();
        ImageView ivComboOption = (ImageView)holder.findCachedViewById(R.id.ivComboOption);
        Intrinsics.checkExpressionValueIsNotNull(ivComboOption, "holder.ivComboOption");
        imageLoader.loadImage(imageUrl, ivComboOption, R.drawable.category_placeholder);
    }

    @Override
    public int getItemCount() {
        return this.getItems().size();
    }
}
