/*
 * Shows a refreshable list of events of one type, passed in the arguments under the key TYPE.
 * Pull-to-refresh asks the presenter for a remote reload. The presenter pushes results back
 * through showEvents and setViewState, and a row click is forwarded to the presenter to open that
 * event. The stored type string is read by the presenter as a cache key and also picks which
 * analytics screen is reported.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events.others;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.analytics.event.ContentTypeEvent;
import ru.rambler.kassa.ui.base.StateViewFragment;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.EventsListView;

/**
 * Фрагмент для отображения различных событий
 */

public class OtherEventsFragment extends StateViewFragment implements EventsListView, OtherEventsView {

    @BindView(R.id.content) SwipeRefreshLayout refresher;
    @BindView(R.id.recycler) RecyclerView eventsRecyclerView;
    @BindView(R.id.button_retry) Button buttonRetry;
    private String eventType;
    /**
     * The adapter is created with the fragment, so the same adapter and listener outlive a
     * recreated view and are reattached in onViewCreated.
     */
    private final OtherEventsAdapter eventsAdapter = new OtherEventsAdapter(new EventClickListener());

    public static OtherEventsFragment newInstance(final String eventType) {
        final OtherEventsFragment fragment = new OtherEventsFragment();
        final Bundle args = new Bundle();
        // onViewCreated reads the type back under this same key.
        args.putString("TYPE", eventType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public OtherEventsPresenter createPresenter() {
        return SdkComponentHolder.getComponent().getOtherEventsPresenter();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_events_list, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fills the three annotated view fields, which stay null before this call.
        unbinder = ButterKnife.bind(this, view);

        refresher.setOnRefreshListener(this::requestRemoteLoad);
        eventsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        eventsRecyclerView.setAdapter(eventsAdapter);

        // eventType stays null until this runs, so getEventType and trackScreen depend on it. A
        // null type would make their switch statements throw NullPointerException.
        eventType = getArguments().getString("TYPE");
    }

    @Override
    public void setViewState(final ViewState state) {
        super.setViewState(state);
        // Any settled state stops the refresh spinner. The null check covers calls made while the
        // views are not bound.
        if (state != ViewState.PENDING && refresher != null) {
            refresher.setRefreshing(false);
        }
    }

    private void requestRemoteLoad() {
        ((OtherEventsPresenter) getPresenter()).onReload();
    }

    @Override
    public void trackScreen() {
        trackEventsScreen(eventType);
    }

    @Override
    public String getEventType() {
        return eventType;
    }

    @Override
    public void showEvents(final List<Event2> events) {
        eventsAdapter.setItems(events);
    }

    private void trackEventsScreen(final String eventType) {
        // Logs a fixed event name with a label from getTypeLabel, then reports a screen name taken
        // from string resources. Any type other than concerts or performances falls back to the
        // generic list name.
        Analytics.trackEventWithData("\u041f\u0440\u043e\u0441\u043c\u043e\u0442\u0440 \u0441\u043f\u0438\u0441\u043a\u0430 \u0441\u043e\u0431\u044b\u0442\u0438\u0439", new ContentTypeEvent(getTypeLabel(eventType)));
        switch (eventType) {
            case "concerts":
                Analytics.trackScreen(getResources().getString(R.string.ga_concerts_list));
                break;
            case "performances":
                Analytics.trackScreen(getResources().getString(R.string.ga_performance_list));
                break;
            default:
                Analytics.trackScreen(getResources().getString(R.string.ga_other_events_list));
        }
    }

    private String getTypeLabel(final String eventType) {
        // Maps the three known type keys to fixed labels and anything else to a fallback label.
        // For example, "events" gets its own label here but the generic screen name above.
        switch (eventType) {
            case "concerts":
                return "\u041a\u043e\u043d\u0446\u0435\u0440\u0442";
            case "performances":
                return "\u0421\u043f\u0435\u043a\u0442\u0430\u043a\u043b\u044c";
            case "events":
                return "\u0421\u043e\u0431\u044b\u0442\u0438\u0435";
            default:
                return "\u041d\u0435\u0438\u0437\u0432\u0435\u0441\u0442\u043d\u043e";
        }
    }

    /**
     * Routes row clicks to the presenter together with the hosting activity, which the presenter
     * uses to open the event screen.
     */
    private class EventClickListener implements ru.rambler.popcorn.sdk.presentation.screens.events.EventClickListener {
        @Override
        public void onClick(final Event2 event) {
            ((OtherEventsPresenter) getPresenter()).openEvent(getActivity(), event);
        }
    }
}
