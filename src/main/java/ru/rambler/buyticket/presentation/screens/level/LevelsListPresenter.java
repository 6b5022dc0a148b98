/*
 * Loads the hall (an Order2) for the current session and drives LevelsListView with it. onStart
 * reuses the order already cached in the router, or fetches it through HallRepository, which first
 * stores the result in the router. On either path showHall runs first and then onHallReady.
 * onHallReady jumps straight to the only level, or else shows the list plus a notification dialog,
 * at most once per router flag. The router is the shared state here: it holds the order, the
 * session and the notification-shown flag.
 */
package ru.rambler.buyticket.presentation.screens.level;

import androidx.annotation.NonNull;

import rx.Subscriber;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.vo.Order2;
import ru.rambler.buyticket.repository.HallRepository;
import ru.rambler.kassa.ui.base.NetworkAwarePresenter;

public class LevelsListPresenter extends NetworkAwarePresenter<LevelsListView> {

    /**
     * Supplies the hall for a session id.
     */
    private final HallRepository INSTANCE;

    public LevelsListPresenter(@NonNull NetworkState instance, HallRepository INSTANCE) {
        super(instance);

        this.INSTANCE = INSTANCE;
    }

    @Override
    public void onStart() {
        super.onStart();

        Order2 order2 = getView2().getRouter().getOrderInfo();
        if (order2 == null) {
            // With no cached order, the hall is fetched from the repository.
            singleTransformer();
        } else {
            getView2().showHall(order2);
            onHallReady(order2);
        }
    }

    private void singleTransformer() {
        // Drops earlier subscriptions first, so a repeated load does not deliver two results to
        // the view.
        disposeSubscriptions();

        getView2().showLoading();

        subscribeWithSchedulers(INSTANCE.getHall(getView2().getRouter().getSession().getId()), new Subscriber<Order2>() {

            @Override
            public void onCompleted() {
                /* not implemented */
            }

            @Override
            public void onError(Throwable e) {
                getView2().showError(e);
            }

            @Override
            public void onNext(Order2 order2) {
                // Caches the order in the router before showing it. showCovidNotification reads
                // the order back from the router, and a later onStart then skips the fetch.
                getView2().getRouter().setOrderInfo(order2);
                getView2().showHall(order2);
                onHallReady(order2);
            }
        });
    }

    @Override
    protected void loadData() {
        // Always fetches anew and ignores any order cached in the router.
        singleTransformer();
    }

    private void onHallReady(Order2 order2) {
        // With a single level the list is skipped and that level is opened right away
        if (order2.getTickets().size() == 1) {
            getView2().selectLevel(0);
        } else {
            getView2().showContent();
            showCovidNotification();
        }
    }

    private void showCovidNotification() {
        // The router flag keeps the dialog to a single showing; the flag is set once either dialog
        // has been shown.
        if (getView2().getRouter().isCovidNotificationShown()) {
            return;
        }

        final Order2 order2 = getView2().getRouter().getOrderInfo();
        if (order2 == null) {
            return;
        }

        if (order2.getCovidNotification() == null) {
            return;
        }

        // A null or empty agreements list picks the info dialog, and a list with any entries picks
        // the warning dialog.
        if (order2.getCovidNotification().getAgreements() == null || order2.getCovidNotification().getAgreements().isEmpty()) {
            getView2().showCovidInfo(order2.getCovidNotification());
        } else {
            getView2().showCovidWarning(order2.getCovidNotification());
        }

        getView2().getRouter().setCovidNotificationShown(true);
    }
}
