/*
 * Activity base that owns a presenter. onCreate creates it, attaches itself as the view and calls
 * onCreate2. onStart forwards onStart2, and onStop clears the presenter's subscriptions, so work
 * must be started again on each start.
 */
package ru.rambler.kassa.ui.base;

import android.os.Bundle;

public abstract class BasePresenterActivity<Presenter extends BasePresenter> extends BaseActivity
        implements ResourceProvider {

    private Presenter presenter;

    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first onCreate on this instance builds a presenter; attaching again would
        // throw.
        if (presenter == null) {
            presenter = createPresenter();
            presenter.attachView(this);
            presenter.onCreate2();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart2();
    }

    @Override
    protected void onStop() {
        // Cleared before super.onStop so no result arrives while the activity is stopping.
        presenter.clearSubscriptions();
        super.onStop();
    }

    protected abstract Presenter createPresenter();

}
