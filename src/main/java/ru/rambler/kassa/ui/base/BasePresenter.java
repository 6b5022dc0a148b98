/*
 * Base presenter that holds one attached view and one CompositeSubscription. Every subscription
 * started through its subscribe helpers goes into that composite, so clearSubscriptions or
 * disposeSubscriptions cancel them all at once. The scheduler-applying helpers run work on the io
 * scheduler and deliver results on the Android main thread. Hosts call attachView once, then
 * lifecycle hooks named with a 2 suffix, which do nothing here and are meant for overriding.
 * getView, getView2, getAttachedView and getMvpView all return the same field.
 */
package ru.rambler.kassa.ui.base;

import org.jetbrains.annotations.NotNull;

import rx.Completable;
import rx.Observable;
import rx.Scheduler;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter<View extends ResourceProvider> {

    /**
     * Shared raw instance; its view can be attached only once, like any presenter.
     */
    public static final BasePresenter EMPTY = new BasePresenter();

    private View view;

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private Scheduler workScheduler = Schedulers.io();
    private Scheduler resultScheduler = AndroidSchedulers.mainThread();

    public final void attachView(View view) {
        // Nothing here clears the view, so each presenter accepts one attach and a second one
        // throws.
        if (this.view != null) {
            throw new RuntimeException();
        }
        this.view = view;
        // The field is set first so getView works inside onViewAttached.
        onViewAttached();
    }

    public View getView2() {
        return view;
    }

    /**
     * The attached view, under the names the purchase screens' presenters use.
     */
    public View getView() {
        return view;
    }

    public View getAttachedView() {
        return view;
    }

    public View getMvpView() {
        return view;
    }

    /**
     * Called once the view is attached.
     */
    protected void onViewAttached() {
    }

    /**
     * Neither stored in the composite nor given schedulers, so clearing subscriptions does not
     * cancel it.
     */
    public void launch(Observable observable) {
        observable.subscribe();
    }

    public void clearSubscriptions() {
        // clear unsubscribes everything but keeps the composite usable, so later subscribe calls
        // still work after a stop.
        if (subscriptions.hasSubscriptions()) {
            subscriptions.clear();
        }
    }

    public <T> void subscribe(Observable<T> observable, Subscriber<T> subscriber) {
        // No schedulers are applied; the observable runs on whatever threads it picks itself.
        subscriptions.add(observable.subscribe(subscriber));
    }

    public <T> void subscribeWithSchedulers(Observable<T> observable, Subscriber<T> subscriber) {
        subscriptions.add(observable.compose(observableTransformer()).subscribe(subscriber));
    }

    public <T> void subscribeWithCallback(Observable<T> observable, Action1<T> action) {
        subscriptions.add(observable.compose(observableTransformer()).subscribe(action));
    }

    public <T> void subscribeSingle(Single<T> single, SingleSubscriber<T> singleSubscriber) {
        subscriptions.add(single.compose(singleTransformer()).subscribe(singleSubscriber));
    }

    public <T> void subscribeSingleWithError(
            Single<T> single, Action1<T> onSuccess, Action1<Throwable> onError
    ) {
        // Both callbacks run on the main thread after the work completes on io.
        Subscription subscription = single.compose(singleTransformer()).subscribe(onSuccess, onError);
        subscriptions.add(subscription);
    }

    public <T> void subscribeCompletable(
            Completable completable, Action0 onSuccess, Action1<Throwable> onError
    ) {
        subscriptions.add(
                completable.compose(completableTransformer()).subscribe(onSuccess, onError)
        );
    }

    @NotNull
    private <T> Observable.Transformer<T, T> observableTransformer() {
        // A method reference serves as the Transformer; raw types let one helper serve any element
        // type.
        return this::applySchedulers;
    }

    @NotNull
    private Observable applySchedulers(Observable observableToTransform) {
        // The true flag delays errors, so items already emitted reach the main thread before
        // onError instead of being dropped.
        return observableToTransform.subscribeOn(workScheduler).observeOn(resultScheduler, true);
    }

    @NotNull
    private Single applySingleSchedulers(Single singleToTransform) {
        // Plain observeOn; a Single emits once, so there is nothing to drop ahead of an error.
        return singleToTransform.subscribeOn(workScheduler).observeOn(resultScheduler);
    }

    @NotNull
    private <T> Single.Transformer<T, T> singleTransformer() {
        return this::applySingleSchedulers;
    }

    @NotNull
    private Completable applyCompletableSchedulers(Completable completableToTransform) {
        return completableToTransform.subscribeOn(workScheduler).observeOn(resultScheduler);
    }

    @NotNull
    private Completable.Transformer completableTransformer() {
        return this::applyCompletableSchedulers;
    }

    protected void disposeSubscriptions() {
        // Clears unconditionally, the same effect as clearSubscriptions.
        subscriptions.clear();
    }

    public void onStart2() {
        // Routes the host's start call to onStart, so subclasses may override either name.
        onStart();
    }

    /**
     * Start hook under the name the purchase screens' presenters override; onStart2 calls it.
     */
    public void onStart() {
    }

    public void onDestroy2() {

    }

    public void onCreate2() {

    }

    public void onResume2() {
    }

    public void onPause2() {

    }

}
