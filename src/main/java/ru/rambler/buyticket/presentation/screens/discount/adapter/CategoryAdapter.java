/*
 * Renders a list of ticket categories as selectable rows, each with a price, title, short
 * description, optional discount label and info icon. Callers push data through updateCategories,
 * which stores the list and the selected id together and redraws every row. Each row's holder
 * reads the adapter's context, category list and selected id while binding, so it always reflects
 * the most recent update. A tap on a row passes that row's category name to onSelectionReset,
 * whose body here is empty.
 */
package ru.rambler.buyticket.presentation.screens.discount.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Objects;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.TicketType;
import ru.rambler.kassa.format.PriceFormatter;

public class CategoryAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final LayoutInflater inflater;

    /**
     * Starts as an empty list, so getItemCount returns 0 and no rows are bound until
     * updateCategories is called.
     */
    private List<? extends TicketType> categories;
    /**
     * Compared with each category's getName to decide which row is checked; while it is null, only
     * a category whose name is also null counts as selected.
     */
    private String selectedId;

    public CategoryAdapter(Context context) {
        this.context = context;
        this.categories = CollectionsKt.emptyList();
        // Set in the constructor because RecyclerView rejects changes to this flag once the
        // adapter has observers.
        setHasStableIds(true);
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCategoryHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseCategoryViewHolder) holder, position);
    }

    public BaseCategoryViewHolder createCategoryHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView itself attaches the row to the
        // parent.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ticket_category, parent, false);

        return new CategoryViewHolder(v);
    }

    /**
     * Replaces the list and the selection in one step and refreshes every row, since no per-item
     * change information is kept.
     */
    public final void updateCategories(String selectedId, List<? extends TicketType> categories) {
        this.categories = categories;
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    public void bindItem(BaseCategoryViewHolder holder, int position) {
        // Binds the category at this position; the position must lie inside the current list.
        holder.bind(this.categories.get(position));
    }

    /**
     * Receives the tapped row's category name from CategoryViewHolder's click listener.
     */
    public void onSelectionReset(String selectedId) {

    }

    @Override
    public long getItemId(int position) {
        // The stable id is just the row index, so a row keeps its id only while its position stays
        // the same.
        return position;
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only one view type exists, so createCategoryHolder builds a CategoryViewHolder for every
        // row.
        return 1;
    }

    public final Context getContext() {
        return this.context;
    }

    public final List<TicketType> getCategories() {
        // Unchecked cast of the stored wildcard list; the holders only read from it.
        return (List<TicketType>) this.categories;
    }

    public final String getSelectedId() {
        return selectedId;
    }

    public abstract class BaseCategoryViewHolder extends RecyclerView.ViewHolder {
        public BaseCategoryViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Items are passed as Object, so each subclass casts to the type it expects.
         */
        public abstract void bind(Object item);
    }

    private final class CategoryViewHolder extends CategoryAdapter.BaseCategoryViewHolder {
        public Bundle args;
        public TicketType data;
        private RelativeLayout rootView;
        private TextView priceTextView;
        private TextView descriptionTextView;
        private TextView titleTextView;
        private AppCompatTextView discountTextView;
        private RadioButton radioButton;
        private AppCompatImageView infoIcon;

        public CategoryViewHolder(View v) {
            super(v);

            View findViewById = v.findViewById(R.id.rootView);
            this.rootView = (RelativeLayout) findViewById;
            findViewById = v.findViewById(R.id.priceTextView);
            priceTextView = (TextView) findViewById;
            findViewById = v.findViewById(R.id.shortDescription);
            descriptionTextView = (TextView) findViewById;
            findViewById = v.findViewById(R.id.radioButton);
            this.radioButton = (RadioButton) findViewById;
            this.discountTextView = (AppCompatTextView) v.findViewById(R.id.discountPercentage);
            findViewById = v.findViewById(R.id.titleTextView);
            this.titleTextView = (TextView) findViewById;
            findViewById = v.findViewById(R.id.info);
            this.infoIcon = (AppCompatImageView) findViewById;

            // Makes the radio button ignore taps so they reach the row's click listener; its
            // checked state is then set only by bind from selectedId.
            this.radioButton.setClickable(false);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Reads data at click time, so the name comes from the category most recently
                    // bound to this recycled holder.
                    CategoryAdapter.this.onSelectionReset(CategoryViewHolder.this.getData().getName());
                }
            });
        }

        public final TicketType getData() {
            return this.data;
        }

        @Override
        public void bind(Object item) {
            this.data = (TicketType) item;
            this.args = new Bundle();
            TextView textView = this.priceTextView;
            Context context = CategoryAdapter.this.getContext();
            int priceFormat = R.string.layout_tickets_info_and_pay_price;
            Object[] formatArgs = new Object[1];
            formatArgs[0] = PriceFormatter.format(this.data.getFee());

            textView.setText((CharSequence) context.getString(priceFormat, formatArgs));
            textView = this.titleTextView;

            textView.setText((CharSequence) this.data.getDescription());
            textView = this.descriptionTextView;

            // The short description line shows getCurrency, or the unavailable resource text when
            // that value is null or empty.
            CharSequence shortDescription = (CharSequence) this.data.getCurrency();
            CharSequence text;
            if (shortDescription == null || shortDescription.length() == 0) {
                text = CategoryAdapter.this.getContext().getResources()
                        .getString(R.string.discount_category_unavailable_short);
            } else {
                text = (CharSequence) this.data.getCurrency();
            }

            textView.setText(text);
            double fee = this.data.getFee();
            try {
                // Chooses the discount label in this order: the symbol text if there is one, else
                // a computed percentage when the first category costs more than this one, else
                // hidden.
                if (this.data.getSymbol() != null) {
                    discountTextView.setVisibility(View.VISIBLE);
                    discountTextView.setText((CharSequence) this.data.getSymbol());
                } else if (((TicketType) CategoryAdapter.this.getCategories().get(0)).getFee() > fee) {
                    discountTextView.setVisibility(View.VISIBLE);
                    // Percentage saved relative to the price of the first category
                    double hundred = 100;
                    // For example, a first-category fee of 500 and a fee of 400 give 100 - 400 /
                    // 500 * 100 = 20, so the label is "-" followed by the formatted 20 and " %".
                    double discount = hundred - fee / ((TicketType) CategoryAdapter.this.getCategories().get(0)).getFee() * hundred;
                    String discountText = PriceFormatter.format(discount) + " %";
                    discountTextView.setText((CharSequence) ("-" + discountText));
                } else {
                    discountTextView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The info icon appears only for categories with a non-null code.
            if (this.data.getCode() == null) {
                this.infoIcon.setVisibility(View.GONE);
            } else {
                this.infoIcon.setVisibility(View.VISIBLE);
            }

            // The row is marked as selected when the category name equals the adapter's
            // selectedId.
            boolean isSelected = Objects.equals(this.data.getName(), CategoryAdapter.this.getSelectedId());
            this.radioButton.setChecked(isSelected);
            // A null background removes the highlight, which a recycled holder may still carry
            // from an earlier selected row.
            this.rootView.setBackground(isSelected ? CategoryAdapter.this.getContext().getResources()
                    .getDrawable(R.drawable.selected_ticket_type_cardview) : null);
        }
    }

}
