/*
 * Template for presenters of a single value: a subclass supplies fetch(), and load() runs it
 * through BasePresenter.subscribe. The work therefore starts on an io thread, and results reach
 * the view on the main thread.
 */
package ru.rambler.kassa.sdk.presenter;

import rx.Observable;
import rx.Subscriber;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.geo.city.CityRepository;
import ru.rambler.kassa.sdk.ui.SessionController;
import ru.rambler.kassa.sdk.view.DataView;

/**
 * A presenter that loads one value with fetch() and hands each result to its view.
 */
public abstract class BaseDataPresenter<T, V extends DataView<T>> extends BasePresenter<V> {

    protected BaseDataPresenter(SessionController sessionController, CityRepository cityRepository, NetworkState networkState) {
        super(sessionController, cityRepository, networkState);
    }

    public abstract Observable<T> fetch();

    @Override
    public void load(boolean manual) {
        // Drops the earlier request first, so only the latest load can still reach the view.
        clearSubscription();
        // Not null-checked, so load needs an attached view.
        view.showLoading();
        subscribe(fetch(), new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showError(e);
                }
            }

            @Override
            public void onNext(T data) {
                if (view != null) {
                    setData(data);
                }
            }
        });
    }

    /**
     * Every onNext goes through here, so a subclass can override it to reshape data before the
     * view sees it; an observable that emits several values calls it several times.
     */
    public void setData(T data) {
        view.setData(data);
    }
}
