/*
 * Fills a map pin view with a place's name and a grid of that place's sessions. bind binds the
 * fields through ButterKnife, sets the title from the card's place and then calls setupPins.
 * setupPins picks a column count, wraps the pin items from buildPinItems in an adapter and turns
 * off nested scrolling. The fields are only usable after ButterKnife.bind, so setupPins depends on
 * being reached through bind.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.data.model.featured.Session;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.pins.PinSessionAdapter;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.pins.holder.PinViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.pins.items.MorePinItem;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.pins.items.SessionPinItem;

public class MapSchedulePinBinder {

    @BindView(R.id.text_title)
    TextView textViewTitle;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    public void bind(View view, FeaturedItem card) {
        // Binding on every call re-points the fields at the given view, so one binder can fill
        // several views in turn.
        ButterKnife.bind(this, view);
        textViewTitle.setText(card.getPlace().getName());
        setupPins(view.getContext(), card.getSessions());
    }

    private void setupPins(Context context, List<Session> sessions) {
        // A single session gets one full-width column. Zero or two or more sessions get two
        // columns, so 5 sessions show 3 pins plus a "more" item in 2 columns.
        int spanCount = sessions.size() != 1 ? 2 : 1;
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        recyclerView.setLayoutManager(layoutManager);
        PinSessionAdapter adapter = new PinSessionAdapter(LayoutInflater.from(context),
                buildPinItems(sessions));
        recyclerView.setAdapter(adapter);
        // The grid then scrolls with its parent instead of handling scroll gestures itself.
        recyclerView.setNestedScrollingEnabled(false);
    }

    // Shows at most three sessions, the rest are counted in one item
    private List<PinViewHolder> buildPinItems(List<Session> sessions) {
        List<PinViewHolder> rows = new ArrayList<>();
        // With 5 sessions, sessions 0 to 2 become pins and one MorePinItem holds the count 2.
        // Exactly 3 sessions give three pins and no "more" item.
        if (sessions.size() > 3) {
            List<Session> pins = sessions.subList(0, 3);
            List<Session> more = sessions.subList(3, sessions.size());
            for (Session session : pins) {
                rows.add(new SessionPinItem(session));
            }
            rows.add(new MorePinItem(more.size()));
        } else {
            for (Session s : sessions) {
                rows.add(new SessionPinItem(s));
            }
        }
        return rows;
    }

}
