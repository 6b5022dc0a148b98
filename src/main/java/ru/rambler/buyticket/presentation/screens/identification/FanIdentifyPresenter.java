/*
 * Verifies a fan against the repository: it reads the phone and fan id from the view, normalizes
 * the phone, sends one FanRequest through FanRepository.checkFan, and routes the Venue2 result or
 * error back to the view. The loading state shown at the start is replaced by content plus an
 * error message when the API reports an error or the fan has no organizers; otherwise the view
 * receives the venue, and non-API errors go to the view's generic error handling.
 */
package ru.rambler.buyticket.presentation.screens.identification;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.exception.ApiException;
import ru.rambler.buyticket.data.request.FanRequest;
import ru.rambler.buyticket.data.vo.Venue2;
import ru.rambler.buyticket.repository.FanRepository;
import ru.rambler.kassa.ui.base.NetworkAwarePresenter;

public class FanIdentifyPresenter extends NetworkAwarePresenter<FanIdentifyView> {

    private final FanRepository fanRepository;

    public FanIdentifyPresenter(NetworkState networkState,
                                FanRepository fanRepository) {
        super(networkState);

        this.fanRepository = fanRepository;
    }

    /**
     * A reload repeats the whole check with whatever the view's fields hold at that moment.
     */
    @Override protected void loadData() {
        singleTransformer();
    }

    public void singleTransformer() {
        final String phone = getView2().getPhone();

        // Strips the spaces, dashes and parentheses added by the formatting watcher. For example, "912
        // 345-67-89" becomes "9123456789".
        String localPhone = phone.replace(" ", "");
        // Only spaces, dashes and parentheses are removed; a leading plus stays, so "+7 (912)
        // 345-67-89" becomes "+79123456789".
        localPhone = localPhone.replace("-", "");
        localPhone = localPhone.replace("(", "");
        localPhone = localPhone.replace(")", "");

        final String fanId = getView2().getFanId();

        final List<FanRequest> list = new ArrayList<>();
        list.add(new FanRequest.TicketRequestBuilder()
                .setFanId(fanId)
                .setPhone(localPhone)
                .build());

        getView2().showLoading();

        Subscriber<Venue2> subscriber = new Subscriber<Venue2>() {
            @Override public void onNext(Venue2 venue2) {
                onResult(venue2);
            }

            @Override public void onError(Throwable e) {
                handleError(e);
            }

            @Override public void onCompleted() {}
        };

        subscribeWithSchedulers(fanRepository.checkFan(list), subscriber);
    }

    private void handleError(Throwable error) {
        if (error instanceof ApiException) {
            getView2().showContent();
            getView2().showError(((ApiException) error).getApiMessage());
        } else {
            getView2().showError(error);
        }
    }

    private void onResult(Venue2 venue) {
        // An empty organizers list means no fan matched, so content is restored and a fixed
        // not-found message is shown instead of navigating.
        if (venue.isEmptyOrganizers()) {
            getView2().showContent();
            getView2().showError("Болельщик не найден");
        } else {
            getView2().showIdentifyResult(venue);
        }
    }
}
