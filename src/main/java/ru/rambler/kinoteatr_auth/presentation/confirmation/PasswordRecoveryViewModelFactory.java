/*
 * Supplies PasswordRecoveryViewModel2 instances from the application's AppComponent to a
 * ViewModelProvider, and refuses any other class.
 */
package ru.rambler.kinoteatr_auth.presentation.confirmation;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import ru.rambler.kinoteatr_auth.di.AppComponent;

public final class PasswordRecoveryViewModelFactory implements ViewModelProvider.Factory {
    final Class expectedClass;
    final Fragment fragment;

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // Only the exact class given at construction passes; any other class, a subclass included,
        // throws IllegalArgumentException.
        if (!Intrinsics.areEqual(modelClass, this.expectedClass)) {
            throw new IllegalArgumentException("Unexpected argument: " + modelClass);
        } else {
            // The provider keeps the returned object, so this runs only while the fragment's store
            // has no instance.
            return (T) AppComponent.Companion.getAppComponent().passwordRecoveryViewModel2();
        }
    }

    public PasswordRecoveryViewModelFactory(Class expectedClass, Fragment fragment) {
        this.expectedClass = expectedClass;
        this.fragment = fragment;
    }
}
