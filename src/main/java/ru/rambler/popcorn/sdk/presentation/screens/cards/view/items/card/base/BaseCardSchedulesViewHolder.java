/*
 * Base holder for a card row that lists sessions in a nested vertical RecyclerView. On bind it
 * casts the item to ScheduleCardItem and lets the subclass fill its own views through
 * bindSchedules. It then flattens the group's sessions by day into rows for ScheduleCardAdapter:
 * one DayHeaderRow per day, followed by SessionsRow entries of at most eight sessions each.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.base;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.rambler.kassa.ui.base.BaseViewHolder;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.data.model.featured.Session;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.adapter.model.CardItem;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.adapter.model.ScheduleCardItem;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.schedule.ScheduleCardAdapter;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.schedule.model.DayHeaderRow;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.schedule.model.SessionRow;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.schedule.model.SessionsRow;

public abstract class BaseCardSchedulesViewHolder extends BaseViewHolder {

    @BindView(R.id.rootSessionView)
    RecyclerView recyclerSessions;

    /**
     * Created once per holder and reused on every bind; each bind replaces its whole row list.
     */
    private final ScheduleCardAdapter scheduleAdapter;

    public BaseCardSchedulesViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        final LinearLayoutManager lm = new LinearLayoutManager(recyclerSessions.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerSessions.setLayoutManager(lm);
        // The inner list does not take part in nested scrolling, so scrolling is left to the outer
        // card list.
        recyclerSessions.setNestedScrollingEnabled(false);

        scheduleAdapter = new ScheduleCardAdapter(LayoutInflater.from(itemView.getContext()));
        recyclerSessions.setAdapter(scheduleAdapter);
    }

    @Override
    public void bind(Object model) {
        CardItem cardItem = (CardItem) model;
        bindCard(cardItem);
    }

    public void bindCard(CardItem cardItem) {
        // Any CardItem that is not a ScheduleCardItem throws ClassCastException here.
        FeaturedItem group = ((ScheduleCardItem) cardItem).getSessionGroup();
        bindSchedules(group);
        buildScheduleRows(group);
    }

    public abstract void bindSchedules(FeaturedItem feature);

    private void buildScheduleRows(FeaturedItem group) {
        final List<SessionRow> data = new ArrayList<>();

        Map<String, List<Session>> sessions = group.getSessionsByDay();

        // Day order follows the key order of the map that getSessionsByDay returns.
        for (String dayHeader : sessions.keySet()) {
            DayHeaderRow header = new DayHeaderRow(dayHeader);
            data.add(header);

            List<Session> daySessions = sessions.get(dayHeader);

            // at most 8 sessions per row
            if (daySessions.size() <= 8) {
                // A day with no sessions still gets a header and one empty SessionsRow.
                SessionsRow row = new SessionsRow(daySessions);
                data.add(row);
            } else {
                splitIntoChunks(daySessions, data);
            }
        }

        scheduleAdapter.setItems(data);
    }

    private void splitIntoChunks(final List<Session> daySessions,
                                 final List<SessionRow> data) {
        List<Session> sub = new ArrayList<>(8);
        for (Session session : daySessions) {
            // Example: 20 sessions give rows of 8 and 8 during the loop, with the 9th and 17th
            // sessions each flushing a full list and starting the next one; the last 4 are added
            // after the loop.
            if (sub.size() < 8) {
                sub.add(session);
            } else {
                SessionsRow row = new SessionsRow(sub);
                data.add(row);

                // A fresh list is needed because the full one now belongs to the row just added;
                // clearing it instead would empty that row too.
                sub = new ArrayList<>();
                sub.add(session);
            }
        }

        if (!sub.isEmpty()) {
            SessionsRow row = new SessionsRow(sub);
            data.add(row);
        }
    }
}
