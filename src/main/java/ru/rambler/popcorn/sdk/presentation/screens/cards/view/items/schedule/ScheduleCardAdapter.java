/*
 * Adapter for a schedule list that mixes day header rows and session grid rows, both held as
 * SessionRow items. setItems copies the rows into the adapter's own list and asks RecyclerView to
 * redraw. RecyclerView then asks getItemViewType for each position, creates the matching holder in
 * createHolder, and hands the row to that holder's bind.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.schedule;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.buyticket.data.exception.AppException;
import ru.rambler.kassa.ui.base.BaseViewHolder;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.schedule.header.ScheduleHeaderViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.schedule.model.SessionRow;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.schedule.sessions.ScheduleSessionsViewHolder;

public class ScheduleCardAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    /**
     * Adapter-owned copy of the rows; it changes only through setItems.
     */
    private List<SessionRow> items = new ArrayList<>();

    public ScheduleCardAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((BaseViewHolder) viewHolder, position);
    }

    /**
     * The viewType here is whatever getItemViewType returned, so each row's getViewType decides
     * which holder and layout are used.
     */
    public BaseViewHolder createHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            // day header row
            case 1:
                return new ScheduleHeaderViewHolder(inflater.inflate(R.layout.item_schedule_header, viewGroup, false));

            // sessions grid row
            case 2:
                return new ScheduleSessionsViewHolder(inflater.inflate(R.layout.item_sessions_view, viewGroup, false));

            default:
                // A row whose type is neither 1 nor 2 stops creation with an AppException instead
                // of producing a holder with no layout.
                throw new AppException("ScheduleCardAdapter: incorrect view type");
        }
    }

    public void bindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
        // Each holder casts the Object it receives, so a header-typed row that is not a
        // DayHeaderRow fails with ClassCastException, and likewise for session rows.
        viewHolder.bind(items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clearing before addAll replaces the old rows instead of appending to them. Rows the caller
     * changes later stay unseen until the next call, and a null list makes addAll throw.
     */
    public void setItems(List<SessionRow> rows) {
        items.clear();
        items.addAll(rows);
        notifyDataSetChanged();
    }
}
