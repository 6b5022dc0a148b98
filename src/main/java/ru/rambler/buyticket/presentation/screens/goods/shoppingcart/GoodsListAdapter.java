/*
 * Shows shopping-cart goods in a RecyclerView: each row displays a product's quantity, name and
 * image, and its minus and plus buttons forward debounced clicks to the ShoppingCartActions
 * listener along with the product and its row position. Click subscriptions for each bound row sit
 * in a per-holder composite nested inside the adapter-wide composite, so rebinding a row drops its
 * old clicks and detaching from the RecyclerView drops them all. The list is held by reference and
 * changed in place by removeItem and replaceItem, which also notify the RecyclerView.
 */
package ru.rambler.buyticket.presentation.screens.goods.shoppingcart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import kotlinx.android.extensions.LayoutContainer;
import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.goods.GoodsProduct;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.presentation.utils.ClickDebounce;
import ru.rambler.buyticket.presentation.widget.text.KassaTextView;
import ru.rambler.buyticket.utils.PicassoHelper;

public final class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.SnackViewHolder> {
    /**
     * Parent of every row's click composite; clearing it unsubscribes all row clicks at once.
     */
    private final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    private ArrayList<GoodsProduct> items;
    private ShoppingCartActions listener;

    @Inject public PicassoHelper imageLoader;

    /**
     * Injects imageLoader from the app component; items and listener stay unset here, and
     * getItemCount and onBindViewHolder dereference items, so the two-argument constructor is the
     * one that yields a usable adapter.
     */
    public GoodsListAdapter() {
        AppComponent.get().inject(this);
    }

    public GoodsListAdapter(ShoppingCartActions shoppingListActionListener,
                            ArrayList<GoodsProduct> items) {
        this();

        listener = shoppingListActionListener;
        this.items = items;

        subscriptions.clear();
        notifyDataSetChanged();
    }

    @Override public SnackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.view_shopping_snack_item, parent, false);

        return new SnackViewHolder(view);
    }

    @Override public void onBindViewHolder(SnackViewHolder holder, int position) {
        ArrayList<GoodsProduct> items = this.items;

        GoodsProduct goods = items.get(position);

        // In RxJava 1, removing a subscription from a CompositeSubscription also unsubscribes it,
        // so a recycled holder stops delivering clicks for the product it showed before; the new
        // composite is then registered with the parent so onDetachedFromRecyclerView can reach it.
        if (holder.clickSubscriptions != null) subscriptions.remove(holder.clickSubscriptions);
        holder.clickSubscriptions = new rx.subscriptions.CompositeSubscription();
        subscriptions.add(holder.clickSubscriptions);

        // The lambdas capture goods and position as of this bind; after the list changes, clicks
        // report those values until the row is bound again, which is why removeItem and
        // replaceItem notify the adapter.
        holder.clickSubscriptions.add(RxView.clicks(holder.findCachedView(R.id.concessionImgDec))
            .compose(new ClickDebounce())
            .subscribe(click -> onDecrease(goods, position)));

        holder.clickSubscriptions.add(RxView.clicks(holder.findCachedView(R.id.concessionImgInc))
            .compose(new ClickDebounce())
            .subscribe(click -> onIncrease(goods, position)));

        KassaTextView tvFoodCount = (KassaTextView) holder.findCachedView(R.id.tvFoodCount);
        tvFoodCount.setText(String.valueOf(goods.getQuantity()));

        TextView tvSnackTitle = (TextView) holder.findCachedView(R.id.tvSnackTitle);
        tvSnackTitle.setText(goods.getName());

        final PicassoHelper loader = imageLoader;

        // category_placeholder is the fallback drawable.
        String imageUrl = goods.getImageUrl();

        ImageView snackImageView = (ImageView) holder.findCachedView(R.id.snackImageView);

        loader.loadImage(imageUrl, snackImageView, R.drawable.category_placeholder);
    }

    @Override public int getItemCount() {
        ArrayList<GoodsProduct> items = this.items;

        return items.size();
    }

    /**
     * clear unsubscribes every row's clicks but leaves the composite usable, so rows bound after
     * the adapter is attached again subscribe normally.
     */
    @Override public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        subscriptions.clear();
    }

    /**
     * Удаляем элемент и обновляем список
     *
     * @param position - позиция
     */
    public void removeItem(int position) {
        ArrayList<GoodsProduct> items = this.items;

        items.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Заменяем элемент на новый
     *
     * @param selectedGoods - выбранный продукт
     * @param index         - позиция элемента
     */
    public void replaceItem(GoodsProduct selectedGoods, int index) {
        ArrayList<GoodsProduct> items = this.items;

        items.set(index, selectedGoods);
        notifyItemChanged(index);
    }

    /**
     * Нажатие на увеличение кол-ва товара
     *
     * @param goods    - выбранный продукт
     * @param position - позиция
     */
    private void onIncrease(GoodsProduct goods, int position) {
        if (goods.getQuantity() < goods.getMaxCount()) {
            ShoppingCartActions listener = this.listener;

            listener.onIncreaseClicked(goods, position);
        }
    }

    /**
     * Нажатие на убавление кол-ва товара
     *
     * @param goods    - выбранный продукт
     * @param position - позиция
     */
    private void onDecrease(GoodsProduct goods, int position) {
        ShoppingCartActions listener = this.listener;

        listener.onDecreaseClicked(goods, position);
    }

    /**
     * Holds one inflated row, caches its child views by id, and keeps the click composite that
     * onBindViewHolder replaces on each bind.
     */
    public static final class SnackViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {
        private final View containerView;
        private HashMap viewCache;
        private rx.subscriptions.CompositeSubscription clickSubscriptions;

        public SnackViewHolder(View containerView) {
            super(containerView);

            this.containerView = containerView;
        }

        @Override public View getContainerView() {
            return containerView;
        }

        /**
         * Looks up a child by id once and stores it in a lazily created map; a null result from
         * findViewById is stored too but counts as a miss, so such an id is searched again on the
         * next call. Returns null without caching if there is no container view.
         */
        public View findCachedView(int index) {
            if (viewCache == null) viewCache = new HashMap();

            View cachedView = (View) viewCache.get(index);
            if (cachedView == null) {
                View view = getContainerView();
                if (view == null) return null;

                cachedView = view.findViewById(index);
                viewCache.put(index, cachedView);
            }

            return cachedView;
        }
    }
}
