/*
 * Bottom-sheet dialog base that ties a presenter to the fragment lifecycle. It creates the
 * presenter once, forwards start, resume and pause hooks, clears subscriptions on stop and unbinds
 * ButterKnife views in onDestroyView. Unlike MvpFragment it keeps no view state and does not call
 * onDestroy2.
 */
package ru.rambler.kassa.ui.base;

import android.os.Bundle;

import androidx.annotation.CallSuper;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import butterknife.Unbinder;

public abstract class BasePresenterBottomSheet<Presenter extends BasePresenter>
        extends BottomSheetDialogFragment
        implements ResourceProvider {

    private Presenter presenter;

    protected Unbinder unbinder;

    public Presenter getPresenter() {
        return presenter;
    }

    @CallSuper
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter outlives view destruction because it sits on the fragment instance; only
        // the first onCreate creates one.
        if (presenter == null) {
            presenter = createPresenter();
            presenter.attachView(this);
            presenter.onCreate2();
        }
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart2();
    }

    @CallSuper
    @Override
    public void onStop() {
        presenter.clearSubscriptions();
        super.onStop();
    }

    @CallSuper
    @Override
    public void onResume() {
        // Presenter hooks run before the superclass on resume and pause alike.
        presenter.onResume2();
        super.onResume();
    }

    public void onPause() {
        presenter.onPause2();
        super.onPause();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        // Subclasses assign unbinder when binding; it stays null if they never bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    public abstract Presenter createPresenter();

    public BasePresenterBottomSheet() {
        // An empty bundle here means getArguments is never null for subclasses that add arguments.
        setArguments(new Bundle());
    }

}
