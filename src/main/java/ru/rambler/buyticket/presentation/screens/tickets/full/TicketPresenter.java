/*
 * Drives the ticket screen. On start it either loads a cached ticket file into the view or fetches
 * the page, and it handles page, bridge and dialog events from the fragment. Activation, loading
 * and conversion run as reactive subscriptions through helpers of the base class, and their
 * results become TicketView calls. setTicket must be called before anything else, since almost
 * every method reads the ticket.
 */
package ru.rambler.buyticket.presentation.screens.tickets.full;

import rx.Subscriber;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.repository.OrderRepository;
import ru.rambler.buyticket.cache.tickets.TicketCache;
import ru.rambler.buyticket.cache.tickets.TicketRepository;
import ru.rambler.buyticket.data.exception.NoConnectionException;
import ru.rambler.buyticket.data.vo.Performance;
import ru.rambler.kassa.analytics.Action;
import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.ui.base.BasePresenter;

public class TicketPresenter extends BasePresenter<TicketView> {
    private final TicketRepository urlProvider;
    private final TicketCache liveTicketUseCase;
    private final OrderRepository convertUseCase;
    private final NetworkState networkState;
    /**
     * Replaced by the local ticket that getLocalTicket returns after activation.
     */
    private Performance ticket;

    public TicketPresenter(TicketRepository urlProvider, TicketCache liveTicketUseCase, OrderRepository convertUseCase, NetworkState networkState) {
        this.urlProvider = urlProvider;
        this.liveTicketUseCase = liveTicketUseCase;
        this.convertUseCase = convertUseCase;
        this.networkState = networkState;
    }

    /**
     * Hides everything first. A cached ticket is loaded from its file right away; otherwise
     * progress is shown while the page is fetched.
     */
    @Override
    public void onStart2() {
        Analytics.trackScreen("\u042d\u043a\u0440\u0430\u043d \u0431\u0438\u043b\u0435\u0442\u0430");
        getView2().hideContent();
        if (liveTicketUseCase.isCached(ticket)) {
            getView2().loadTicketUrl(liveTicketUseCase.getFileUrl(ticket));
        } else {
            getView2().showProgress();
            loadTicketPage();
        }
    }

    void setTicket(Performance ticket) {
        this.ticket = ticket;
    }

    /**
     * Reads the featured flag that activateTicket sets.
     */
    boolean isTicketPickedOff() {
        return ticket.isFeatured();
    }

    void observableTransformer() {
        getView2().showTicket();
    }

    void singleTransformer() {
        getView2().expandBottomSheet();
    }

    boolean handleUrl(String url) {
        // Local ticket pages stay in the web view, other links open externally
        String title = "file://";
        if (url.startsWith(title)) {
            return false;
        }
        getView2().openInBrowser(url);
        return true;
    }

    void getRouter() {
        getView2().showLiveTicketError();
    }

    /**
     * A NoConnectionException gets the no-connection message. Any other throwable, null included
     * since instanceof is then false, gets the live ticket error.
     */
    void handleError(Throwable throwable) {
        if (throwable instanceof NoConnectionException) {
            getView2().showNoConnectionError();
        } else {
            getView2().showLiveTicketError();
        }
    }

    /**
     * The ticket is marked featured before the request, so isTicketPickedOff already reports true
     * while it runs. Success replaces the ticket with the local one, and failure goes to
     * handleError.
     */
    void activateTicket() {
        Analytics.trackAction("", Action.TICKET_ACTIVATION);
        ticket.markFeatured();
        subscribeSingleWithError(urlProvider.getLocalTicket(ticket).toSingle(), this::setTicket, this::handleError);
    }

    void refreshTicket() {
        getView2().showRefreshPending();
        loadTicketPage();
    }

    /**
     * Reuses onTicketConverted with false, which hides the sheet without reporting a result.
     */
    void onCloseTicket() {
        Analytics.trackAction("", Action.TICKET_CLOSE);
        getView2().onTicketConverted(false);
    }

    void onConvertRequested() {
        getView2().showConvertConfirm();
    }

    /**
     * Success deletes the cached copy before telling the view, so reopening this ticket would
     * fetch it again. Failure hides the overlay and then shows a toast or the live ticket error,
     * depending on connectivity when the error arrives.
     */
    public void convertTicket() {
        getView2().setLoadingVisible(true);

        subscribeWithSchedulers(convertUseCase.convertLiveTicket(ticket.getSlug()), new Subscriber() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                getView2().setLoadingVisible(false);
                if (!networkState.isConnected()) {
                    getView2().showNoConnectionToast();
                } else {
                    TicketPresenter.this.getRouter();
                }
            }

            @Override
            public void onNext(Object unused) {
                getView2().setLoadingVisible(false);
                liveTicketUseCase.deleteCached(ticket);
                getView2().onTicketConverted(true);
            }
        });
    }

    /**
     * The false argument is passed to loadTicket unchanged. Each emitted value is cast to String
     * and loaded as the file URL, and a non-String value makes the cast throw.
     */
    private void loadTicketPage() {
        subscribeWithSchedulers(liveTicketUseCase.loadTicket(ticket, false), new Subscriber() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                TicketPresenter.this.handleError(e);
            }

            @Override
            public void onNext(Object file) {
                showUrl((String) file);
            }

            private void showUrl(String file) {
                getView2().loadTicketUrl(file);
            }
        });
    }
}
