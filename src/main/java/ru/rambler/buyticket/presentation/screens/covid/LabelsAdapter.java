/*
 * Shows a list of strings, one per row, each row inflated from item_text_view with the string set
 * as plain text in tvPunkt. RecyclerView's create and bind calls go through createLabelHolder and
 * bindLabel. The holder's bind reads the label at that position from the same list the base
 * adapter was given. Rows have no listeners, so binding only replaces the text.
 */
package ru.rambler.buyticket.presentation.screens.covid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.BaseSummaryAdapter;
import ru.rambler.buyticket.presentation.widget.text.KassaTextView;

public final class LabelsAdapter extends BaseSummaryAdapter<String> {

    /**
     * Assigned from a raw List, so each element must really be a String; the cast that get inserts
     * fails on anything else.
     */
    private final List<String> labels;

    private final class LabelViewHolder extends BaseSummaryAdapter<String>.SnackViewHolder {

        private HashMap viewCache;
        private final View itemView;

        public LabelViewHolder(View view) {
            super(view);
            itemView = view;
        }

        @Override
        public void bind(int position) {
            KassaTextView labelView = (KassaTextView)itemView.findViewById(R.id.tvPunkt);
            // The label is set as plain text, with no HTML conversion or link handling.
            labelView.setText((CharSequence)labels.get(position));
        }

        @Override
        public View findCachedViewById(int key) {
            // The cache is created on the first lookup and is keyed by view id.
            if (viewCache == null) {
                viewCache = new HashMap();
            }
            View view = (View)viewCache.get(key);
            if (view == null) {
                View containerView = getContainerView();
                if (containerView == null)
                    return null;

                view = containerView.findViewById(key);
                // A null result is stored, but the null check above means it is looked up again on
                // the next call.
                viewCache.put(key, view);
            }
            return view;
        }
    }

        /**
         * The same list backs the base adapter and this field.
         */
        public LabelsAdapter(List labels) {
        super(labels);
        this.labels = labels;
    }

    @Override
    public BaseSummaryAdapter<String>.SnackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLabelHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(BaseSummaryAdapter<String>.SnackViewHolder holder, int position) {
        bindLabel(holder,position);
    }

    public BaseSummaryAdapter<String>.SnackViewHolder createLabelHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_view, parent, false);
        return new LabelsAdapter.LabelViewHolder(view);
    }

    public void bindLabel(BaseSummaryAdapter<String>.SnackViewHolder holder, int position) {
        holder.bind(position);
    }

}
