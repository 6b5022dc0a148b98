/*
 * Holds a deep-linked event id, type and optional date in its arguments and exposes them to
 * ReceiverPresenter through ReceiverView. It then turns the presenter's answer into navigation: a
 * movie card for type movie, otherwise the main screen. The presenter comes from the SDK
 * component. The arguments are read in onCreate, so a factory method must set them before the
 * fragment is created.
 */
package ru.rambler.popcorn.sdk.presentation.receiver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.joda.time.DateTime;

import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.MvpFragment;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.CardActivity;
import ru.rambler.popcorn.sdk.presentation.screens.main.MainActivity;

public class ReceiverFragment extends MvpFragment implements ReceiverView {

    private long eventId;
    private String eventType;
    private String eventDate;

    @Override
    public BasePresenter createPresenter() {
        return providePresenter();
    }

    public ReceiverPresenter providePresenter() {
        return SdkComponentHolder.getComponent().getReceiverPresenter();
    }

    /**
     * eventId must be a decimal long; a non-numeric string makes Long.parseLong throw
     * NumberFormatException here, before any fragment is shown.
     */
    public static ReceiverFragment newInstance(String type, String eventId) {
        ReceiverFragment fragment = new ReceiverFragment();
        Bundle args = new Bundle();
        args.putSerializable("eventType", type);
        args.putLong("eventId", Long.parseLong(eventId));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds the date to the same Bundle that newInstance attached, so setArguments is not needed
     * again.
     */
    public static ReceiverFragment newInstanceWithDate(String type, String eventId, String eventDate) {
        ReceiverFragment fragment = newInstance(type, eventId);
        Bundle args = fragment.getArguments();
        args.putString("eventDate", eventDate);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            eventId = args.getLong("eventId");
            // A missing type becomes unknown, which showMovie treats as non-movie and sends to the
            // main screen.
            String type = args.containsKey("eventType")
                    ? (String) args.getSerializable("eventType")
                    : "unknown";
            eventType = type;
            // eventDate stays null unless the key exists; hasEventDate relies on that null.
            if (args.containsKey("eventDate")) {
                eventDate = args.getString("eventDate");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_receiver, container, false);
    }

    @Override
    public long getEventId() {
        return eventId;
    }

    @Override
    public boolean hasEventDate() {
        return eventDate != null;
    }

    @Override
    public String getEventDate() {
        return eventDate;
    }

    @Override
    public void showMovie(Event2 event, DateTime date) {
        // Only the movie type opens the card, using the date the presenter loaded the event for.
        if (eventType.equals("movie")) {
            CardActivity.startForDate(getActivity(), event, date);
        } else {
            openMainScreen();
        }
    }

    @Override
    public void openMainScreen() {
        // Finishes the host activity so going back does not return to the receiver screen.
        MainActivity.start(getActivity());
        getActivity().finish();
    }

}
