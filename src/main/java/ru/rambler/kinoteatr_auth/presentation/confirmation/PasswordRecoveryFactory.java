/*
 * Supplies the password-recovery view model to the lifecycle library. For the class given at
 * construction, create returns the instance built by AppComponent, and it throws
 * IllegalArgumentException for any other class.
 */
package ru.rambler.kinoteatr_auth.presentation.confirmation;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import ru.rambler.kinoteatr_auth.di.AppComponent;

public final class PasswordRecoveryFactory implements ViewModelProvider.Factory {
    final Class viewModelClass;
    final Fragment fragment;

    public PasswordRecoveryFactory(Class viewModelClass, Fragment fragment) {
        this.viewModelClass = viewModelClass;
        this.fragment = fragment;
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // Exact class equality is required, so related classes are rejected as well.
        if (Intrinsics.areEqual((Class)modelClass, (Class)viewModelClass)) {
            return (ViewModel)AppComponent.Companion.getAppComponent().passwordRecoveryViewModel();
        } else {
            throw (IllegalArgumentException)(new IllegalArgumentException("Unexpected argument: " + modelClass));
        }
    }
}
