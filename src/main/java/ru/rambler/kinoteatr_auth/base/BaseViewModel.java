package ru.rambler.kinoteatr_auth.base;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the view models of the sign-in screens; calls still running end with the view model.
 */
public abstract class BaseViewModel extends ViewModel {
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected final void keep(Disposable disposable) {
        this.disposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        this.disposables.clear();
    }
}
