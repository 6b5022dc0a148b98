/*
 * Runs one request per load for auth screens: subclasses supply the observable, and load shows
 * progress, subscribes, and routes each emitted value to setData and any error to showError.
 * Nothing is requested on start, so a caller must invoke load or reload.
 */
package ru.rambler.kassa.sdk.auth.presenter;

import rx.Observable;
import rx.Subscriber;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.auth.view.AuthDataView;
import ru.rambler.kassa.sdk.geo.city.CityRepository;
import ru.rambler.kassa.sdk.presenter.BasePresenter;
import ru.rambler.kassa.sdk.ui.SessionController;

public abstract class BaseAuthPresenter<T, V extends AuthDataView<T>> extends BasePresenter<V> {

    protected BaseAuthPresenter(SessionController sessionController, CityRepository cityRepository, NetworkState networkState) {
        super(sessionController, cityRepository, networkState);
    }

    @Override
    public void load(boolean manual) {
        // clearSubscription runs before progress is shown and the new subscribe is made, the same
        // order the other presenters here follow.
        clearSubscription();
        view.showLoading();
        subscribe(fetch(), new Subscriber<T>() {
            // Completion does nothing, so the view keeps whatever setData or showError last set.
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showError(e);
            }

            @Override
            public void onNext(T t) {
                view.setData(t);
            }
        });
    }

    protected abstract Observable<T> fetch();

    @Override
    public void start() {}

    public void reload() {
        load(false);
    }

    @Override
    public void stop() {

    }
}
