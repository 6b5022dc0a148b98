/*
 * Base presenter that runs RxJava observables off the main thread and tracks their subscriptions
 * until the presenter is destroyed. subscribe composes the io/main scheduler transformer onto the
 * source, subscribes both callbacks and adds the result to one CompositeSubscription, which
 * onDestroy unsubscribes. getErrorMessage turns a failure into user-facing text based on
 * connectivity and the error type.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack;

import rx.Scheduler;

import moxy.MvpPresenter;
import moxy.MvpView;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.data.exception.ApiException;

public abstract class BaseMvpPresenter<T extends MvpView> extends MvpPresenter<T> {
    private final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    private final Scheduler ioScheduler = rx.schedulers.Schedulers.io();
    private final Scheduler mainScheduler = rx.android.schedulers.AndroidSchedulers.mainThread();

    public final <T> void subscribe(rx.Observable<T> single, rx.functions.Action1<T> onComplete, rx.functions.Action1<Throwable> onError) {
        this.subscriptions.add(single.compose(applySchedulers()).subscribe(onComplete, onError));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unsubscribe, unlike clear, leaves the set terminal, so any subscription added after this
        // point is unsubscribed at once.
        this.subscriptions.unsubscribe();
    }

    // Subscribes on the io scheduler and delivers results on the main scheduler.
    private final <T> rx.Observable.Transformer<T, T> applySchedulers() {
        return new rx.Observable.Transformer() {
            @Override
            public Object call(Object o) {
                return schedule((rx.Observable) o);
            }

            public final rx.Observable schedule(rx.Observable single) {
                // The second argument delays errors, so items already emitted reach the main
                // thread before onError does.
                return single.subscribeOn(ioScheduler).observeOn(mainScheduler, true);
            }
        };
    }

    protected final String getErrorMessage(NetworkState networkState, ResourceManager resourceManager, Throwable throwable) {
        String message;
        boolean connected = networkState.isConnected();
        // Connectivity is checked first, so when offline an ApiException's own message is replaced
        // by the network text.
        if (!connected) {
            message = resourceManager.getString(R.string.network_unavailable);
        } else if (throwable instanceof ApiException) {
            message = ((ApiException) throwable).getApiMessage();
        } else {
            message = resourceManager.getString(R.string.could_not_load_data);
        }
        return message;
    }
}
