/*
 * Contract between ReceiverFragment and ReceiverPresenter: the fragment supplies the event id and
 * optional date, and the presenter answers through showMovie or openMainScreen.
 */
package ru.rambler.popcorn.sdk.presentation.receiver;

import org.joda.time.DateTime;

import ru.rambler.kassa.ui.base.ResourceProvider;
import ru.rambler.popcorn.sdk.data.model.event.Event2;

public interface ReceiverView extends ResourceProvider {

    long getEventId();

    boolean hasEventDate();

    String getEventDate();

    void showMovie(Event2 event, DateTime date);

    void openMainScreen();

}
