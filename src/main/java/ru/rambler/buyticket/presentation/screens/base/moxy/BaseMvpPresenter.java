/*
 * A base Moxy presenter that runs Rx work on the io scheduler and delivers results on the Android
 * main thread. Each helper registers its subscription in a single CompositeSubscription, and
 * onDestroy clears it so that pending results are no longer delivered.
 */
package ru.rambler.buyticket.presentation.screens.base.moxy;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;
import rx.Single;
import rx.subscriptions.CompositeSubscription;
import rx.SingleSubscriber;
import rx.Subscription;

import moxy.MvpPresenter;
import moxy.MvpView;

public abstract class BaseMvpPresenter<V extends MvpView> extends MvpPresenter<V> {

  private Scheduler subscribeScheduler = Schedulers.io();
  private Scheduler observeScheduler = rx.android.schedulers.AndroidSchedulers.mainThread();
  private CompositeSubscription subscriptions = new CompositeSubscription();

  protected BaseMvpPresenter() {}

  @Override
  public void onDestroy() {
    super.onDestroy();
    // clear unsubscribes everything but leaves the composite usable, unlike unsubscribe.
    subscriptions.clear();
  }

  protected <T> void subscribeSingle(Observable<T> single, SingleSubscriber<T> subscriber) {
    // toSingle makes the source signal an error if it completes with no item or emits more than
    // one.
    subscriptions.add(single.toSingle().subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber));
  }

  protected void subscribeCompletable(rx.Completable completable, rx.CompletableSubscriber subscriber) {
    // In RxJava 1, subscribing a Completable with a CompletableSubscriber returns nothing, so the
    // subscription is captured in doOnSubscribe and added to the composite there.
    completable.subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnSubscribe((rx.functions.Action1<Subscription>) it -> {
      BaseMvpPresenter.this.addSubscription(it);
    }).subscribe(subscriber);
  }

  private void addSubscription(Subscription it) {
    this.subscriptions.add(it);
  }

  public <T> void subscribeObservable(Single<T> observable, SingleSubscriber<T> subscriber) {
    subscriptions.add(observable.compose(this.schedulers()).subscribe(subscriber));
  }

  private <T> Single.Transformer<T, T> schedulers() {
    return observable -> this.applySchedulers(observable);
  }

  private Single applySchedulers(Single observable) {
    return observable.subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler);
  }
}
