/*
 * Hands SignInViewModel2 to ViewModelProviders by taking it from the app-wide component, and
 * accepts only the class it was built with.
 */
package ru.rambler.kinoteatr_auth.presentation;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ru.rambler.kinoteatr_auth.di.AppComponent;

public final class SignInViewModelFactory
implements ViewModelProvider.Factory {
    final Class viewModelClass;
    final Fragment fragment;

    public SignInViewModelFactory(Class viewModelClass, Fragment fragment) {
        this.viewModelClass = viewModelClass;
        this.fragment = fragment;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Any other class is refused with IllegalArgumentException instead of getting the sign-in
        // view model under an unchecked cast.
        if (!modelClass.equals(this.viewModelClass)) {
            throw new IllegalArgumentException("Unexpected argument: " + modelClass);
        }
        return (T) AppComponent.Companion.getAppComponent().getSignInViewModel();
    }
}
