/*
 * Hands AuthViewModel to ViewModelProviders by taking it from the app-wide component, and accepts
 * only the class it was built with.
 */
package ru.rambler.kinoteatr_auth.presentation;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ru.rambler.kinoteatr_auth.di.AppComponent;

public final class AuthViewModelFactory
implements ViewModelProvider.Factory {
    final Class viewModelClass;
    final FragmentActivity activity;

    public AuthViewModelFactory(Class viewModelClass, FragmentActivity activity) {
        this.viewModelClass = viewModelClass;
        this.activity = activity;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Any other class fails fast here rather than being returned under an unchecked cast. The
        // provider calls create only when its store has no instance yet.
        if (!modelClass.equals(this.viewModelClass)) {
            throw new IllegalArgumentException("Unexpected argument: " + modelClass);
        }
        return (T) AppComponent.Companion.getAppComponent().getAuthViewModel();
    }
}
