/*
 * Row holder that lays a SessionsRow's sessions out as a four-column grid inside the schedule
 * list. Each holder builds its own SessionsCardAdapter once, in the constructor, and every bind
 * just swaps that adapter's session list.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.schedule.sessions;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.kassa.ui.base.BaseViewHolder;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.schedule.model.SessionsRow;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.sessions.SessionsCardAdapter;

public class ScheduleSessionsViewHolder extends BaseViewHolder {
    @BindView(R.id.recycler_sessions)
    RecyclerView recyclerSessions;

    private final SessionsCardAdapter adapter;

    public ScheduleSessionsViewHolder(@NonNull View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        // This adapter is created once per holder and reused, so a recycled row keeps its adapter
        // and only its data changes.
        adapter = new SessionsCardAdapter();

        // 4 is the column count, so ten sessions take three rows of 4, 4 and 2.
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerSessions.getContext(), 4);
        recyclerSessions.setLayoutManager(layoutManager);
        recyclerSessions.setAdapter(adapter);
        // Without this, the inner grid would take scroll gestures from the outer schedule list.
        recyclerSessions.setNestedScrollingEnabled(false);
    }

    @Override
    public void bind(Object item) {
        bindSessions((SessionsRow) item);
    }

    public void bindSessions(SessionsRow item) {
        adapter.setSessions(item.getSessions());
    }
}
