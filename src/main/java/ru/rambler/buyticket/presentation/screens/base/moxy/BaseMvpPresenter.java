package ru.rambler.buyticket.presentation.screens.base.moxy;

import f.d_2;
import f.g_2;
import f.h.a_2;
import f.h_2;
import f.j.b_2;
import f.j_2;
import f.l;

import moxy.MvpPresenter;
import moxy.MvpView;

/**
 * Every subscription made through these helpers lands in one container. onDestroy clears them
 * together.
 */
public abstract class BaseMvpPresenter<V extends MvpView> extends MvpPresenter<V> {

  private g_2 subscribeScheduler = a_2.c();
  private g_2 observeScheduler = f.a.b.a_2.a();
  private b_2 subscriptions = new b_2();

  protected BaseMvpPresenter() {}

  @Override
  public void onDestroy() {
    super.onDestroy();
    subscriptions.a();
  }

  protected <T> void subscribeSingle(d_2<T> single, j_2<T> subscriber) {
    subscriptions.a(single.a().b(a_2.c()).a(f.a.b.a_2.a()).a(subscriber));
  }

  /**
   * The subscription is added to the container through a callback when it is created, not from a
   * return value.
   */
  protected void subscribeCompletable(f.a_2 completable, f.b_2 subscriber) {
    completable.b(a_2.c()).a(f.a.b.a_2.a()).a((f.c.b_2<l>) it -> {
      BaseMvpPresenter.this.addSubscription(it);
    }).b(subscriber);
  }

  private void addSubscription(l it) {
    this.subscriptions.a(it);
  }

  /**
   * Uses the scheduler fields. subscribeSingle repeats the same scheduler expressions inline.
   */
  public <T> void subscribeObservable(h_2<T> observable, j_2<T> subscriber) {
    subscriptions.a(observable.a(this.schedulers()).a(subscriber));
  }

  private <T> h_2.b_2<T, T> schedulers() {
    return observable -> this.applySchedulers(observable);
  }

  private h_2 applySchedulers(h_2 observable) {
    return observable.b(this.subscribeScheduler).a(this.observeScheduler);
  }
}
