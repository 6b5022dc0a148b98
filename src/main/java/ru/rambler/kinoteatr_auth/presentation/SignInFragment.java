/*
 * Shows the sign-in screen and forwards taps on its three AuthButtons to SignInViewModel2. The
 * view model comes from a fragment-scoped provider through SignInViewModelFactory. Views are
 * looked up through a per-id cache that is filled on demand and emptied in onDestroyView.
 */
package ru.rambler.kinoteatr_auth.presentation;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import ru.rambler.kinoteatr_auth.R;
import ru.rambler.kinoteatr_auth.base.BaseAuthFragment;
import ru.rambler.kinoteatr_auth.base.BaseViewModel;
import ru.rambler.kinoteatr_auth.presentation.viewmodels.SignInViewModel2;
import ru.rambler.kinoteatr_auth.presentation.widgets.AuthButton;

public final class SignInFragment
extends BaseAuthFragment {
    public static final Companion companion = new Companion(null);
    /**
     * Maps view ids to views. It is created on first lookup and never holds views from an earlier
     * hierarchy, because onDestroyView clears it.
     */
    private HashMap _$_findViewCache;
    /**
     * Starts false, which is what isBackButtonVisible reports.
     */
    private boolean backEnabled;

    @Override
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View findViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view != null) return view;
        // With no root view (before creation or after destruction) this returns null and caches
        // nothing.
        if ((view = this.getView()) == null) {
            return null;
        }
        view = view.findViewById(id);
        // A null result is stored too, but get then returns null, so the next call searches the
        // hierarchy again.
        this._$_findViewCache.put(id, view);
        return view;
    }

    @Override
    public BaseViewModel getBaseViewModel() {
        return (BaseViewModel) this.createViewModel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sign_in;
    }

    @Override
    protected boolean isBackButtonVisible() {
        return this.backEnabled;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing keeps a recreated view from receiving buttons that belong to the destroyed
        // hierarchy.
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Buttons are looked up after super.onViewCreated, when getView is non-null. Earlier,
        // findViewById would return null and the call would throw.
        super.onViewCreated(view, bundle);
        ((AuthButton) this.findViewById(R.id.signInViaEmail)).setOnClickListener(() -> {
            ((SignInViewModel2) SignInFragment.this.getViewModel()).signInViaEmail();
            return Unit.INSTANCE;
        });
        ((AuthButton) this.findViewById(R.id.signInViaPhone)).setOnClickListener(() -> {
            ((SignInViewModel2) SignInFragment.this.getViewModel()).signInViaPhone();
            return Unit.INSTANCE;
        });
        ((AuthButton) this.findViewById(R.id.signUpButton)).setOnClickListener(() -> {
            ((SignInViewModel2) SignInFragment.this.getViewModel()).signUp();
            return Unit.INSTANCE;
        });
    }

    public SignInViewModel2 createViewModel() {
        SignInViewModelFactory signInViewModelFactory = new SignInViewModelFactory(SignInViewModel2.class, this);
        // Scoped to this fragment, so repeated calls return the same instance and the factory runs
        // only for the first one.
        return ViewModelProviders.of(this, signInViewModelFactory).get(SignInViewModel2.class);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final SignInFragment newInstance() {
            return new SignInFragment();
        }
    }
}
