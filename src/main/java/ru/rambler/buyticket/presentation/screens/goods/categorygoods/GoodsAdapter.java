/*
 * Shows a list of goods as rows and reports a tap on a row through a listener given at
 * construction. The adapter keeps the current list and hands the same listener to every holder it
 * creates. onBindViewHolder passes each item to its holder, which fills the image, title,
 * description, price and optional tag and attaches the click handler. setGoods replaces the list
 * reference and redraws all rows.
 */
package ru.rambler.buyticket.presentation.screens.goods.categorygoods;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.goods.Goods;
import ru.rambler.buyticket.utils.ImageLoaderHelper;
import ru.rambler.kassa.format.PriceFormatter;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder> {

    private OnGoodsClickListener listener;

    private List<Goods> goods;

    public GoodsAdapter(OnGoodsClickListener listener) {
        this.listener = listener;
        // Starting from an empty list lets getItemCount return 0 before setGoods is called; the
        // list passed to setGoods must not be null for the same reason.
        this.goods = new ArrayList<>();
    }

    public void setGoods(List<Goods> goods) {
        this.goods = goods;
        // Refreshes every row, since no finer change information is tracked.
        notifyDataSetChanged();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.list_item_goods, parent, false);
        return new GoodsViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        holder.bind(goods.get(position));
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public interface OnGoodsClickListener {
        void onGoodsClicked(Goods goods);
    }

    /**
     * Holds one row's views, bound by ButterKnife, and the listener shared with the adapter.
     */
    static class GoodsViewHolder extends RecyclerView.ViewHolder {

        private OnGoodsClickListener listener;

        @BindView(R.id.root_constraint_layout)
        ConstraintLayout rootConstraintLayout;
        @BindView(R.id.image_image_view)
        ImageView imageImageView;
        @BindView(R.id.title_text_view)
        TextView titleTextView;
        @BindView(R.id.desc_text_view)
        TextView descTextView;
        @BindView(R.id.price_text_view)
        TextView priceTextView;
        @BindView(R.id.tag_text_view)
        TextView tagTextView;

        public GoodsViewHolder(View itemView, OnGoodsClickListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
        }

        public void bind(Goods item) {
            // A null or empty image address falls back to the placeholder drawable.
            if (!TextUtils.isEmpty(item.getImageUrl())) {
                ImageLoaderHelper.loadPicasso(imageImageView.getContext(), item.getImageUrl(), imageImageView, R.drawable.ic_concession_placeholder_fullscreen);
            } else {
                ImageLoaderHelper.loadPicassoResource(imageImageView.getContext(), R.drawable.ic_concession_placeholder_fullscreen, imageImageView);
            }
            titleTextView.setText(item.getName());
            descTextView.setText(item.getDescription());
            // The formatted price is inserted into the string resource's format pattern, so the
            // resource must contain one placeholder.
            priceTextView.setText(String.format(
                    priceTextView.getContext().getString(R.string.price_with_ruble_sign),
                    PriceFormatter.format(item.getPrice())));
            // Rows are recycled, so the tag is hidden explicitly when there is no code; otherwise
            // a row would keep the tag of an item it showed before.
            if (!TextUtils.isEmpty(item.getCode())) {
                tagTextView.setVisibility(View.VISIBLE);
                tagTextView.setText(item.getCode());
                // The item's getMinCount and getMaxCount values are passed as packed color ints
                // for the tag text and background.
                tagTextView.setTextColor(item.getMinCount());
                tagTextView.setBackgroundColor(item.getMaxCount());
            } else {
                tagTextView.setVisibility(View.GONE);
            }
            // The handler is replaced on every bind so that a recycled row reports the item it
            // currently shows, not an earlier one.
            rootConstraintLayout.setOnClickListener(view -> GoodsViewHolder.this.onItemClicked(item, view));
        }

        private void onItemClicked(Goods item, View view) {
            listener.onGoodsClicked(item);
        }
    }
}
