/*
 * Fragment base that ties a presenter to the fragment lifecycle and keeps an optional Parcelable
 * view state in the fragment's arguments. On stop it clears presenter subscriptions and stores
 * saveViewState under "key_view_state"; on start, after onStart2, it hands any stored state to
 * restoreViewState. Because the state lives in the arguments bundle, which the FragmentManager
 * saves, it can survive recreation. The toolbar helpers cast the host to AppCompatActivity, so
 * only such activities can use them.
 */
package ru.rambler.kassa.ui.base;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

public abstract class MvpFragment<Presenter extends BasePresenter> extends Fragment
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
        // Safe to call getArguments here because the constructor always sets a bundle.
        Parcelable viewState = getArguments().getParcelable("key_view_state");
        // saveViewState returns null by default, so nothing is restored unless a subclass
        // overrides both methods.
        if (viewState != null) {
            restoreViewState(viewState);
        }
    }

    @CallSuper
    @Override
    public void onStop() {
        presenter.clearSubscriptions();
        // A null result overwrites any earlier state.
        getArguments().putParcelable("key_view_state", saveViewState());
        super.onStop();
    }

    @CallSuper
    @Override
    public void onResume() {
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
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, as the last presenter hook.
        presenter.onDestroy2();
    }

    public abstract Presenter createPresenter();

    public void setupToolbar(Toolbar toolbar) {
        attachToolbar(toolbar);
        setupHomeButton();
    }

    public void setupHomeButton() {
        // Requires the fragment to be attached, since getActivity is dereferenced directly.
        if (getActivity().getActionBar() != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Throws ClassCastException if the host is not an AppCompatActivity.
     */
    public void attachToolbar(Toolbar toolbar) {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    }

    public ActionBar getActionBar() {
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    protected void restoreViewState(Parcelable parcelable) {

    }

    protected Parcelable saveViewState() {
        return null;
    }

    public MvpFragment() {
        // Supplies the bundle that onStart and onStop read and write.
        setArguments(new Bundle());
    }

}
