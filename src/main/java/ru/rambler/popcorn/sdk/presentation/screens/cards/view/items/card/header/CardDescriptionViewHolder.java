/*
 * Shows an event's description and its labelled facts as a vertical list nested inside a card
 * item. The constructor binds the recycler, creates one adapter per holder that carries the
 * collapse listener, and attaches it. Each bind then rebuilds the row list from the event and
 * hands it to that same adapter. The context captured from the item view is reused to resolve row
 * labels.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.kassa.ui.base.BaseViewHolder;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.description.DescriptionCardAdapter;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.description.model.DescriptionItem;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.description.model.InfoDescriptionItem;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.description.model.TextDescriptionItem;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.adapter.model.CardDescriptionItem;

public class CardDescriptionViewHolder extends BaseViewHolder {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    /**
     * Created once per holder and reused across binds; only its item list changes.
     */
    private final DescriptionCardAdapter adapter;
    private Context context;

    public CardDescriptionViewHolder(final View itemView, CollapseDescriptionListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        adapter = new DescriptionCardAdapter(LayoutInflater.from(context), listener);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Turns off the inner list's own scrolling so it moves together with the outer list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bind(Object item) {
        // Throws ClassCastException if the item is not a CardDescriptionItem.
        bindDescription((CardDescriptionItem) item);
    }

    public void bindDescription(CardDescriptionItem data) {
        final List<DescriptionItem> items = buildRows(data.getEvent());
        adapter.setItems(items);
    }

    /**
     * Rows come out in a fixed order: the text row first, then release, age, director, genres,
     * cast and duration, each kept only when non-empty. For example, an event with only a cast and
     * a duration of 120 gives three rows: text, cast, and duration "120".
     */
    private List<DescriptionItem> buildRows(Event2 e) {
        final List<DescriptionItem> items = new ArrayList<>();
        // The text row is added even when the description is null or empty.
        items.add(new TextDescriptionItem(e.getDescription()));
        addRow(items, e.getRelease(), R.string.event_info_release);
        addRow(items, e.getAgeRating(), R.string.event_info_age);
        addRow(items, e.getDirector(), R.string.event_info_director);
        addRow(items, e.getGenres(), R.string.event_info_genres);
        addRow(items, e.getCast(), R.string.event_info_cast);
        final int duration = e.getDuration();
        // Zero or negative durations become null so addRow drops them.
        addRow(items, duration > 0 ? String.valueOf(duration) : null, R.string.event_info_time);
        return items;
    }

    // Adds a labelled row only when the value is present.
    private void addRow(List<DescriptionItem> items, String value, int labelRes) {
        if (!TextUtils.isEmpty(value)) {
            items.add(new InfoDescriptionItem(context.getString(labelRes), value));
        }
    }

    public interface CollapseDescriptionListener {
        void onCollapseDescriptionClicked();
    }
}
