/*
 * Loads session details and goods for the current session in parallel. It copies the seat,
 * identification, event, venue, categories and discount banners into the shared intention. It then
 * asks the host activity to refresh so the order flow can start.
 */
package ru.rambler.buyticket.presentation.screens.main;

import android.util.Pair;

import rx.Subscriber;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.vo.Reservation;
import ru.rambler.buyticket.data.vo.goods.GoodsItem;
import ru.rambler.buyticket.repository.HallRepository;
import ru.rambler.kassa.ui.base.NetworkAwarePresenter;

public class SessionInfoPresenter extends NetworkAwarePresenter<SessionInfoView> {

    private final HallRepository hallRepository;

    public SessionInfoPresenter(NetworkState networkState, HallRepository hallRepository) {
        super(networkState);
        this.hallRepository = hallRepository;
    }

    @Override
    public void onStart2() {
        super.onStart2();
        // Runs on each start, but only while the intention still reports that session info is
        // needed.
        if (getView2().getState().isSessionInfoNeeded()) {
            singleTransformer();
        }
    }

    public void singleTransformer() {
        getView2().showLoading();
        getView2().showLoading();
        long orderId = getView2().getOrderId();
        // zip emits a single pair once both requests have produced a value. A failure in either
        // request goes to onError, and nothing is written.
        subscribeWithSchedulers(rx.Observable.zip(hallRepository.getSessionInfo(orderId),
                hallRepository.getGoods(orderId), Pair::new),
                new Subscriber<Pair<Reservation, GoodsItem>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView2().showError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Pair<Reservation, GoodsItem> pair) {
                        getView2().getState().setSeat(pair.first.getSeat());
                        // The seat must be present. Identification type and mode come from the
                        // seat, and the last two arguments are left null.
                        getView2().getState().setIdentification(pair.first.getSeat().getIdentificationType(),
                                pair.first.getSeat().getIdentificationMode(), null, null);
                        getView2().getState().setEvent(pair.first.getEvent());
                        getView2().getState().setVenue(pair.first.getVenue());
                        getView2().getState().setCategories(pair.second.getCategories());
                        getView2().getState().setDiscountBanners(pair.second.getDiscountBanners());
                        // refresh builds the screen resolver from the filled intention and opens
                        // the first screen.
                        getView2().getHostActivity().refresh();
                    }
                });
    }


    @Override
    protected void loadData() {
        singleTransformer();
    }
}
