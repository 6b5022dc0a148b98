/*
 * Loads the linked event through EventCardUseCase when the view starts, then tells the view to
 * show it or, on error, to open the main screen. The requested date is the view's date string or,
 * failing that, the day the presenter was built, printed as dd.MM.YYYY.
 */
package ru.rambler.popcorn.sdk.presentation.receiver;

import rx.Subscriber;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.domain.usecases.event.EventCardUseCase;

public class ReceiverPresenter extends BasePresenter<ReceiverView> {

    private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormat.forPattern("dd.MM.YYYY");

    /**
     * Captured at construction, so the fallback date is the creation day even if onStart2 runs
     * later.
     */
    private final DateTime startTime;
    private final EventCardUseCase useCase;

    public ReceiverPresenter(EventCardUseCase useCase) {
        startTime = DateTime.now();
        this.useCase = useCase;
    }

    @Override
    public void onStart2() {
        // The same string is sent as the query date and later parsed back for the view, so both
        // refer to one day.
        final String date = getView2().hasEventDate() ? getView2().getEventDate() : DATE_FORMATTER.print(startTime);
        subscribe(useCase.createParams()
                        .eventId(getView2().getEventId())
                        .date(date).build(),
                new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView2().openMainScreen();
                    }

                    @Override
                    public void onNext(Object event) {
                        showMovie((Event2) event);
                    }

                    public void showMovie(Event2 event) {
                        // Parsing uses the formatter that printed the fallback, so a date supplied
                        // by the view must also fit dd.MM.YYYY for the parse to succeed.
                        DateTime dateTime = DateTime.parse(date, DATE_FORMATTER);
                        getView2().showMovie(event, dateTime);
                    }
                });
    }
}
