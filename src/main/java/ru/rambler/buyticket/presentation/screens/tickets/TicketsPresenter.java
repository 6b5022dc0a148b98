/*
 * Drives the ticket list screen: it loads tickets together with locally stored notification
 * records, marks and schedules reminders for them, and runs the per-ticket actions the view
 * triggers (removing a reminder, converting, cancelling, adding to the calendar). Most actions
 * take two steps: a set method stores the chosen Performance in a field and asks the view to
 * confirm, and a later call reads that field, so the second call depends on the first. Successful
 * changes end with loadTickets. A failed load while offline registers for network changes, so the
 * list reloads once connectivity returns.
 */
package ru.rambler.buyticket.presentation.screens.tickets;

import android.content.Intent;
import android.provider.CalendarContract;
import android.util.Log;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;

import java.util.List;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.database.entity.SessionNotification;
import ru.rambler.buyticket.data.exception.ApiException;
import ru.rambler.buyticket.data.vo.Performance;
import ru.rambler.buyticket.domain.Preferences;
import ru.rambler.buyticket.repository.OrderRepository;
import ru.rambler.buyticket.cache.tickets.TicketCache;
import ru.rambler.buyticket.cache.tickets.TicketRepository;
import ru.rambler.buyticket.domain.interactor.NotificationInteractor;
import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.analytics.Action;
import ru.rambler.kassa.ui.base.BasePresenter;

public class TicketsPresenter extends BasePresenter<TicketsView> implements NetworkState.NetworkStateListener {

    private final TicketRepository ticketsInteractor;
    private final TicketCache ticketsStorage;
    private final NotificationInteractor notificationInteractor;
    private final OrderRepository remoteInteractor;
    private final NetworkState networkStateMonitor;
    /**
     * Chosen in setTicketToDelete and consumed by deleteTicket, which clears it only after a
     * successful conversion.
     */
    private Performance ticketToDelete;
    /**
     * Set by setTicketToRemove and read by singleTransformer; cancelRemove clears it, so
     * singleTransformer must not run after cancelRemove.
     */
    private Performance notificationTicket;
    /**
     * Set by setCalendarTicket, read by addToCalendar and cleared by clearCalendarTicket.
     */
    private Performance calendarTicket;
    /**
     * Result of the last successful load; a failed load keeps the previous value, so
     * updateViewState shows what the last success showed, or the empty state before any success.
     */
    private boolean hasTickets;
    private final Preferences preferencesStorage;

    public TicketsPresenter(TicketRepository ticketsInteractor,
                            NotificationInteractor notificationInteractor,
                            OrderRepository remoteInteractor,
                            TicketCache ticketsStorage,
                            NetworkState networkStateMonitor,
                            Preferences preferencesStorage) {
        this.ticketsInteractor = ticketsInteractor;
        this.notificationInteractor = notificationInteractor;
        this.remoteInteractor = remoteInteractor;
        this.ticketsStorage = ticketsStorage;
        this.networkStateMonitor = networkStateMonitor;
        this.preferencesStorage = preferencesStorage;
    }

    @Override
    public void onStart() {
        loadTickets(false);
        // Records a screen view under a fixed name on every start.
        Analytics.trackScreen("\u0421\u043f\u0438\u0441\u043e\u043a \u0431\u0438\u043b\u0435\u0442\u043e\u0432");
    }

    @Override
    public void clearSubscriptions() {
        super.clearSubscriptions();
        // Stops network callbacks so a reconnection after teardown no longer triggers loadTickets.
        networkStateMonitor.removeListener(this);
        getView().hideSnackbar();
    }

    @Override
    public void onNetworkAvailable() {
        // Only reached after a failed load registered this presenter while offline; retries the
        // load.
        loadTickets(false);
    }

    /**
     * Same effect as onNetworkAvailable: a plain reload of the list.
     */
    protected void observableTransformer() {
        loadTickets(false);
    }

    /**
     * Fetches the ticket list and the stored notification records through zip, which waits for
     * both and fails if either fails. The flag is only forwarded to showTickets; every call shown
     * passes false.
     */
    public void loadTickets(boolean isCachedTickets) {

        getView().setProgressVisible(true);

        subscribeSingle(
                //Получение данных о билетах и их нотификациях из разных источников и zip-объединение для обработки билетов
                Single.zip(ticketsInteractor.getTickets(), notificationInteractor.getNotifiedTickets(), (tickets, notifications) -> {
                    // Any ticket not in state 2 that either has a stored record with a matching
                    // slug or has no notification set is moved to state 2 and passed to
                    // setNotificationTicket; the list is changed in place and returned.
                    for (Performance performance : tickets) {
                        // For example, a ticket whose slug matches a stored eventId qualifies even
                        // when isNotificationSet reports true for it.
                        if (performance.isNotState(2) && (isStored(notifications, performance) || !notificationInteractor.isNotificationSet(performance))) {
                            performance.setState(2);
                            setNotificationTicket(performance);
                        }
                    }
                    return tickets;
                }),
                new SingleSubscriber<List<Performance>>() {
                    @Override
                    public void onSuccess(List<Performance> performances) {
                        // An empty list leads to the empty state without a showTickets call.
                        hasTickets = !performances.isEmpty();
                        if (hasTickets)
                            getView().showTickets(performances, isCachedTickets);
                        updateViewState();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides progress and shows empty or content from the previous hasTickets
                        // before the error is reported.
                        updateViewState();

                        // Listening starts only while offline; onNetworkAvailable then retries.
                        if (!networkStateMonitor.isConnected())
                            networkStateMonitor.addListener(TicketsPresenter.this);

                        // Server errors are tracked with their code and shown as a loading error;
                        // any other failure is shown as a connection error.
                        if (e instanceof ApiException) {
                            Analytics.trackActionWithLabel("", Action.TICKET_REFRESH_ERROR, String.valueOf(((ApiException) e).getCode()));
                            getView().showError(R.string.error_loading);
                        } else
                            getView().showError(R.string.error_no_connection);
                    }
                });
    }

    /**
     * Проверяет, есть ли текущий ивент в списке нотификаций из локальной базы
     *
     * @param notifications список ивентов с установленной нотификацией
     * @return true - ивент найден в списке
     */
    private boolean isStored(List<SessionNotification> notifications, Performance p) {
        // Linear scan comparing each record's eventId with the ticket slug; an empty list returns
        // false.
        for (SessionNotification notification : notifications) {
            if (notification.getEventId().equals(p.getSlug()))
                return true;
        }
        return false;
    }


    /**
     * Hides progress and picks empty state or content from hasTickets alone.
     */
    private void updateViewState() {
        getView().setProgressVisible(false);
        if (!hasTickets)
            getView().showEmptyState();
        else
            getView().showContent();
    }


    public static String getEventIdKey() {
        return "key_event_id";
    }


    /**
     * Stores the ticket in notificationTicket, the field singleTransformer reads, then asks for
     * confirmation.
     */
    public void setTicketToRemove(Performance ticket) {
        notificationTicket = ticket;
        getView().showRemoveConfirm();
    }

    /**
     * Confirmation step after setTicketToRemove: checks the stored ticket's status and, only on
     * true, cancels its notification by slug, reports success and reloads; false or an error
     * reports a remove error.
     */
    public void singleTransformer() {
        getView().showLoading(true);
        subscribeWithSchedulers(ticketsInteractor.checkTicketStatus(notificationTicket),
                new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() { /* do nothing */ }

                    @Override
                    public void onError(Throwable e) {
                        getView().showLoading(false);
                        getView().showRemoveError();
                    }

                    @Override
                    public void onNext(Boolean arg) {
                        getView().showLoading(false);
                        if (arg) {
                            // The cancellation runs on its own and only logs its outcome; success
                            // is shown and the reload starts without waiting for it.
                            subscribeCompletable(notificationInteractor.cancelNotification(notificationTicket.getSlug()),
                                    () -> Log.d("TAG_DB", "Notification was turned off"),
                                    error -> Log.d("TAG_DB", error.getMessage()));

                            getView().showRemoveSuccess();
                            loadTickets(false);
                        } else {
                            getView().showRemoveError();
                        }
                    }
                });
    }


    public void cancelRemove() {
        notificationTicket = null;
    }

    public void setCalendarTicket(Performance ticket) {
        calendarTicket = ticket;
        getView().showAddToCalendarConfirm();
    }

    public void clearCalendarTicket() {
        calendarTicket = null;
    }

    /**
     * Requires setCalendarTicket first. Schedules a reminder for the ticket and, regardless of
     * that result, opens a calendar insert screen prefilled from the ticket.
     */
    public void addToCalendar() {

        createNotification(calendarTicket);

        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, toMillis(calendarTicket.getDuration()))
                .putExtra(CalendarContract.Events.TITLE, calendarTicket.getName())
                .putExtra(CalendarContract.Events.EVENT_LOCATION, calendarTicket.getPosterUrl());

        getView().openIntent(intent);

    }

    /**
     * Schedules a reminder; a true status leads to saving the record, false is only logged, and
     * errors are logged with their message.
     */
    private void createNotification(Performance performance) {
        rx.functions.Action1<Boolean> handler = status -> handleNotificationResult(performance, status);
        subscribeSingleWithError(notificationInteractor.scheduleNotification(performance),
                handler,
                error -> Log.d("TAG_DB", error.getMessage()));
    }

    private void handleNotificationResult(Performance ticket, Boolean status) {
        // The save runs on the io scheduler with results delivered on the main thread; both
        // outcomes are only logged.
        if (status)
            notificationInteractor.saveNotification(ticket)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                            () -> Log.d("TAG_DB", "Saved"),
                            throwable -> Log.d("TAG_DB", "Saving error"));
        else
            Log.d("TAG_DB", "notification for ticket " + ticket.getName() + " was not created");
    }


    /**
     * Requests the ticket URL; any emitted value counts as success, hiding loading, showing
     * success and reloading the list, while an error shows a refresh error.
     */
    public void cancelTicket(Performance conceredTicket) {
        getView().showLoading(true);
        subscribeWithSchedulers(ticketsInteractor.getTicketUrl(conceredTicket), new Subscriber<String>() {
            @Override
            public void onError(Throwable e) {
                getView().showLoading(false);
                getView().showRefreshError();
            }

            @Override
            public void onNext(String arg) {
                onTicketCancelled(arg);
            }

            @Override
            public void onCompleted() { /* do nothing */ }

            // Runs once per emitted value, so each emission reloads the list.
            public void onTicketCancelled(String url) {
                getView().showLoading(false);
                getView().showRefreshSuccess();
                loadTickets(false);
            }
        });
    }


    /**
     * Stores the ticket for deleteTicket and opens the conversion dialog.
     */
    public void setTicketToDelete(Performance ticket) {
        ticketToDelete = ticket;
        getView().showConvertDialog();
    }

    /**
     * Writes 5 under the rate dialog key; hideRateStarsDialog writes 21 under the same key, so the
     * last call wins.
     */
    public void postponeRateStarsDialog() {
        preferencesStorage.putLong("RATE_STARS_DIALOG_SHOWING_PERIOD_COEFFICIENT", 5L);
    }

    public void hideRateStarsDialog() {
        preferencesStorage.putLong("RATE_STARS_DIALOG_SHOWING_PERIOD_COEFFICIENT", 21L);
    }


    /**
     * Multiplies by 1000, so 3600 becomes 3600000.
     */
    private long toMillis(long duration) {
        return duration * 1000;
    }

    /**
     * Schedules a reminder only for tickets in state 1, then always passes the repository's local
     * lookup for the ticket to launch.
     */
    public void setNotificationTicket(Performance ticket) {

        if (ticket.hasState(1))
            createNotification(ticket);

        launch(ticketsInteractor.getLocalTicket(ticket));
    }

    /**
     * Requires setTicketToDelete first. Converts the ticket remotely by slug; an error keeps the
     * field, so a retry converts the same ticket.
     */
    public void deleteTicket() {
        getView().showLoading(true);
        subscribeWithSchedulers(remoteInteractor.convertLiveTicket(ticketToDelete.getSlug()), new Subscriber<Void>() {
            @Override
            public void onError(Throwable e) {
                getView().showLoading(false);
                getView().showConvertError();
            }

            @Override
            public void onNext(Void aVoid) {
                onDeleteSuccess(aVoid);
            }

            @Override
            public void onCompleted() { /* do nothing */ }

            public void onDeleteSuccess(Void aVoid) {
                // The field is cleared only after the cache delete, which still needs it.
                ticketsStorage.deleteCached(ticketToDelete);
                ticketToDelete = null;
                getView().showLoading(false);
                getView().showConvertSuccess();
                loadTickets(false);
            }
        });
    }
}
