/*
 * Shows seat-map legends as rows of colored text in a RecyclerView. setLegends swaps in a new list
 * and redraws every row. Each holder binds its TextView once when created and then writes the
 * title, optional subtitle and color for its position. Legend is a holder of those three values,
 * with no setters.
 */
package ru.rambler.buyticket.presentation.screens.levelmap;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.buyticket.R;

public class LegendsAdapter extends RecyclerView.Adapter<LegendsAdapter.LegendViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until setLegends runs; setLegends later replaces this
     * reference.
     */
    private List<Legend> legends = new ArrayList<>();

    @Override
    public LegendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_legend, parent, false);
        return new LegendViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LegendViewHolder holder, int position) {
        holder.bind(legends.get(position));
    }

    @Override
    public int getItemCount() {
        return legends.size();
    }

    public void setLegends(List<Legend> legends) {
        // Keeps the caller's list by reference, not a copy, so changes made to it later show only
        // after another notify; a null list would make getItemCount throw.
        this.legends = legends;
        notifyDataSetChanged();
    }

    static class LegendViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_text_view)
        TextView titleTextView;

        public LegendViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Legend legend) {
            // A non-empty subtitle is appended after a space, so title "A" and subtitle "B" give
            // "A B"; a null or empty subtitle shows only the title.
            if (!TextUtils.isEmpty(legend.getSubtitle())) {
                titleTextView.setText(legend.getTitle() + " " + legend.getSubtitle());
            } else {
                titleTextView.setText(legend.getTitle());
            }
            final Context context = titleTextView.getContext();
            // colorRes is a color resource id, resolved against the view's context by
            // ContextCompat.
            titleTextView.setTextColor(ContextCompat.getColor(context, legend.getColorRes()));
        }
    }

    public static class Legend {

        private String title;
        private int colorRes;
        private String subtitle;

        public Legend(String title, int colorRes, String subtitle) {
            this.title = title;
            this.colorRes = colorRes;
            this.subtitle = subtitle;
        }

        public String getTitle() {
            return title;
        }

        public int getColorRes() {
            return colorRes;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }
}
