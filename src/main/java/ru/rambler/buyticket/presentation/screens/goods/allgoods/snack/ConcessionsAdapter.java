/*
 * Lists snack goods with name, price, image and a per-item counter that the user raises or lowers
 * with plus and minus buttons. Each goods object's public position field holds its current count.
 * The view holder changes it on clicks and updateRange sets it from outside, and both paths redraw
 * the counter. Cart changes go to SnackItemListener before the count moves. Goods with combo
 * option groups show a "from" price and no counter controls, which leaves only the row click.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.goods.Goods;
import ru.rambler.buyticket.data.vo.goods.GoodsComboOptionGroup;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.presentation.utils.ClickDebounce;
import ru.rambler.buyticket.presentation.widget.text.KassaTextView;
import ru.rambler.buyticket.utils.PicassoHelper;
import ru.rambler.kassa.format.PriceFormatter;
import rx.functions.Action1;

public final class ConcessionsAdapter extends BaseSummaryAdapter<Goods> {
    public PicassoHelper imageLoader;
    /**
     * Receives add, remove and row-click events for every row; the holder reaches it through
     * getShoppingCartListener.
     */
    private final SnackItemListener concessionsShoppingCartListener;

    public final SnackItemListener getShoppingCartListener() {
        return this.concessionsShoppingCartListener;
    }

    public ConcessionsAdapter(SnackItemListener concessionsShoppingCartListener, List<Goods> items) {
        super(items);
        this.concessionsShoppingCartListener = concessionsShoppingCartListener;
        // Fills imageLoader, which every row bind then uses without a null check.
        AppComponent.get().inject(this);
    }

    // Default-argument constructor: bit 2 of the mask means no items were passed.
    public ConcessionsAdapter(SnackItemListener concessionsShoppingCartListener, List list, int mask, DefaultConstructorMarker marker) {
        this(concessionsShoppingCartListener, (mask & 2) != 0 ? (List) new ArrayList() : list);
    }

    public ConcessionsAdapter(SnackItemListener concessionsShoppingCartListener) {
        // Passes mask 2, so the adapter starts with its own empty ArrayList rather than null.
        this(concessionsShoppingCartListener, null, 2, null);
    }

    public final PicassoHelper getImageLoader() {
        return this.imageLoader;
    }

    /**
     * Sets the count of the first goods whose id equals goodsId and redraws only that row; an
     * unknown id is ignored. Unlike the plus button, this does not compare against getCount, so
     * updateRange(7, 5) on goods 7 with count 3 stores 5.
     */
    public final void updateRange(int goodsId, int position) {
        Iterator<Goods> iterator = getItems().iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (iterator.next().getId() == goodsId) {
                break;
            }
            index++;
        }
        if (index == -1) {
            return;
        }
        ((Goods) getItems().get(index)).position = position;
        notifyItemChanged(index);
    }

    @Override
    public BaseSummaryAdapter<Goods>.SnackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_snackbar_concessions, parent, false);
        return new ConcessionViewHolder(v2);
    }

    @Override
    public void onBindViewHolder(BaseSummaryAdapter<Goods>.SnackViewHolder holder, int position) {
        // Binding is delegated to the holder, which reads the item at position from the adapter's
        // list.
        holder.bind(position);
    }

    /**
     * Binds one goods row, reading the item list, image loader, listener and subscription
     * collection from the enclosing adapter.
     */
    private final class ConcessionViewHolder
    extends BaseSummaryAdapter<Goods>.SnackViewHolder {
        private final View itemView;
        /**
         * Created lazily and used only by findCachedViewById; bind itself looks views up directly.
         */
        private HashMap viewCache;

        public ConcessionViewHolder(View view) {
            super(view);
            this.itemView = view;
        }

        @Override
        public void bind(int position) {
            // Removes click listeners left on the plus, minus and row views by an earlier binding
            // of this recycled holder before new click streams are attached.
            this.clearClickListeners(this.itemView);
            final Goods item = (Goods) ConcessionsAdapter.this.getItems().get(position);
            KassaTextView tvName = (KassaTextView) this.itemView.findViewById(R.id.snackbarConcessionsTextViewName);
            tvName.setText(item.getName());
            this.bindPrice(this.itemView, item);
            PicassoHelper picassoHelper = ConcessionsAdapter.this.getImageLoader();
            // The image URL is getImageUrl of the same item read above.
            String url = ((Goods) ConcessionsAdapter.this.getItems().get(position)).getImageUrl();
            ImageView imageView = (ImageView) this.itemView.findViewById(R.id.snackbarConcessionsImageView);
            picassoHelper.loadImage(url, imageView, R.drawable.category_placeholder);
            this.bindCounters(this.itemView, item);
            // Each click stream is debounced, and its subscription goes into the adapter's shared
            // collection; every bind adds three more.
            ConcessionsAdapter.this.getSubscriptions().add(RxView.clicks((FrameLayout) this.itemView.findViewById(R.id.snackbarConcessionInc))
                    .compose(new ClickDebounce(0L, 1, null))
                    .subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // getCount is the upper limit. With count 3 and position 2, a click adds one
                    // item and shows 3, and a further click at 3 does nothing. The listener is
                    // told before position changes, and then only the counter views are redrawn,
                    // not the whole row.
                    if (item.position < item.getCount()) {
                        ConcessionsAdapter.this.getShoppingCartListener().onItemAdded(item);
                        item.position++;
                        ConcessionViewHolder.this.bindCounters(ConcessionViewHolder.this.itemView, item);
                    }
                }
            }));
            ConcessionsAdapter.this.getSubscriptions().add(RxView.clicks((FrameLayout) this.itemView.findViewById(R.id.snackbarConcessionDec))
                    .compose(new ClickDebounce(0L, 1, null))
                    .subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // Works like the plus button with a floor of zero. At position 1 a click
                    // removes one item, and after the redraw the minus button and count disappear
                    // because bindCounters hides them at 0.
                    if (item.position > 0) {
                        ConcessionsAdapter.this.getShoppingCartListener().onItemRemoved(item);
                        item.position--;
                        ConcessionViewHolder.this.bindCounters(ConcessionViewHolder.this.itemView, item);
                    }
                }
            }));
            ConcessionsAdapter.this.getSubscriptions().add(RxView.clicks(this.itemView)
                    .compose(new ClickDebounce(0L, 1, null))
                    .subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // Whole-row clicks report the item whatever its count or combo groups.
                    ConcessionsAdapter.this.getShoppingCartListener().onItemClicked(item);
                }
            }));
            ((FrameLayout) this.itemView.findViewById(R.id.snackbarConcessionInc)).setBackgroundResource(R.drawable.concessions_inc);
            ((FrameLayout) this.itemView.findViewById(R.id.snackbarConcessionDec)).setBackgroundResource(R.drawable.concessions_dec);
        }

        // Caches view lookups by id.
        @Override
        public View findCachedViewById(int id) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            // A cached null counts as a miss, so that id is looked up again.
            View view = (View) this.viewCache.get(id);
            if (view == null) {
                View containerView = this.getContainerView();
                // Without a container view, null is returned and nothing is cached, so a later
                // call tries again.
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(id);
                this.viewCache.put(id, view);
            }
            return view;
        }

        /**
         * Visibility values 0 and 8 are View.VISIBLE and View.GONE. For a plain item at count 0,
         * only the plus button shows. At count 2, plus, minus, the count text "2" and the tinted
         * backing rectangle all show. An item with combo option groups hides plus, minus and count
         * and keeps the backing transparent at any count.
         */
        private final void bindCounters(View view, Goods item) {
            KassaTextView textView = (KassaTextView) view.findViewById(R.id.snackbarConcessionTvCount);
            textView.setText(String.valueOf(item.position));
            ((FrameLayout) view.findViewById(R.id.snackbarConcessionsBlured))
                    .setBackgroundResource(item.position > 0 && item.getComboOptionGroups().isEmpty()
                    ? R.drawable.snack_concession_rect : android.R.color.transparent);
            FrameLayout incButton = (FrameLayout) view.findViewById(R.id.snackbarConcessionInc);
            incButton.setVisibility(item.getComboOptionGroups().isEmpty() ? 0 : 8);
            FrameLayout decButton = (FrameLayout) view.findViewById(R.id.snackbarConcessionDec);
            decButton.setVisibility(item.position > 0 && item.getComboOptionGroups().isEmpty() ? 0 : 8);
            KassaTextView countView = (KassaTextView) view.findViewById(R.id.snackbarConcessionTvCount);
            countView.setVisibility(item.position <= 0 || !item.getComboOptionGroups().isEmpty() ? 8 : 0);
        }

        /**
         * Combo goods show getTotalPrice under the "from" price string, and plain goods show
         * getPrice under the ordinary one. PriceFormatter formats the number before getString
         * inserts it.
         */
        private final void bindPrice(View view, Goods item) {
            List<GoodsComboOptionGroup> comboOptions = item.getComboOptionGroups();
            boolean hasComboOptions = !comboOptions.isEmpty();
            double price = hasComboOptions ? item.getTotalPrice() : item.getPrice();
            KassaTextView priceView = (KassaTextView) view.findViewById(R.id.snackbarConcessionsTextViewPrice);
            String string2 = view.getContext()
                    .getString(hasComboOptions ? R.string.price_with_ruble_sign_from_min
                    : R.string.price_with_ruble_sign, PriceFormatter.format(price));
            // getString has already filled in the price, so this second format runs with an empty
            // argument array.
            Object[] formatArgs = new Object[0];
            String text = String.format(string2, Arrays.copyOf(formatArgs, formatArgs.length));
            priceView.setText(text);
        }

        private final void clearClickListeners(View view) {
            ((FrameLayout)view.findViewById(R.id.snackbarConcessionInc)).setOnClickListener((View.OnClickListener)null);
            ((FrameLayout)view.findViewById(R.id.snackbarConcessionDec)).setOnClickListener((View.OnClickListener)null);
            view.setOnClickListener((View.OnClickListener)null);
        }
    }

}
