package ru.rambler.kassa.sdk.presenter;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.geo.city.CityRepository;
import ru.rambler.kassa.sdk.ui.SessionController;

/**
 * Base of the SDK's presenters: holds the attached view and one running request, which loads on
 * an io thread and reports on the main thread.
 */
public abstract class BasePresenter<V> {

    protected final SessionController sessionController;
    protected final CityRepository cityRepository;
    protected final NetworkState networkState;
    protected V view;
    private Subscription subscription;

    protected BasePresenter(SessionController sessionController, CityRepository cityRepository, NetworkState networkState) {
        this.sessionController = sessionController;
        this.cityRepository = cityRepository;
        this.networkState = networkState;
    }

    public void attachView(V view) {
        this.view = view;
        start();
    }

    /**
     * Cancels the running request and forgets the view.
     */
    public void detachView() {
        stop();
        cancelRequest();
        view = null;
    }

    public void start() {
        load(false);
    }

    public void stop() {
    }

    /**
     * Loads the presenter's data; manual is true when the user asked for it.
     */
    public abstract void load(boolean manual);

    protected <T> void subscribe(Observable<T> observable, Subscriber<T> subscriber) {
        subscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    protected void clearSubscription() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    public void cancelRequest() {
        clearSubscription();
    }
}
