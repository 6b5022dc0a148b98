/*
 * Level-map screen for the secondary flow, built the same way as the primary one. Its presenter
 * comes from the app component, submission is forwarded to that presenter, and the presenter calls
 * back to show the age-restriction or COVID dialogs in the child fragment manager. Cancelling a
 * COVID dialog triggers the host activity's back handling, which pops the back stack or finishes.
 */
package ru.rambler.buyticket.presentation.screens.levelmap.secondary;

import android.app.Activity;

import ru.rambler.buyticket.data.vo.CovidNotification;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.presentation.screens.base.AgeRestrictionDialog;
import ru.rambler.buyticket.presentation.screens.covid.CovidConditionDialog;
import ru.rambler.buyticket.presentation.screens.covid.CovidDialog;
import ru.rambler.buyticket.presentation.screens.levelmap.AbsLevelMapFragment;
import ru.rambler.kassa.ui.base.BasePresenter;

public class SecondaryLevelMapFragment extends AbsLevelMapFragment {
    @Override
    public SecondaryLevelMapPresenter createPresenter() {
        return setupZoom();
    }

    @Override
    public void onOrderSubmitted() {
        // The cast relies on createPresenter having produced a SecondaryLevelMapPresenter.
        SecondaryLevelMapPresenter presenter = (SecondaryLevelMapPresenter) getPresenter();
        presenter.singleTransformer();
    }

    public SecondaryLevelMapPresenter setupZoom() {
        return AppComponent.getInstance()
                .getSecondaryLevelMapPresenter();
    }

    @Override
    public void clearSelectedPlaces() {
        // Called when the payment hint should appear, which here means the age-restriction dialog.
        AgeRestrictionDialog.newInstance()
                .show(getChildFragmentManager(), AgeRestrictionDialog.TAG);
    }

    @Override
    public void showCovidWarning(CovidNotification covidNotification) {
        CovidDialog covidDialog = CovidDialog.newInstance(covidNotification);
        // Nothing extra happens on agreement.
        covidDialog.setAgreeListener(() -> null);
        covidDialog.setCancelListener(() -> {
            Activity activity = getActivity();
            // getActivity returns null once the fragment is detached, so the back press is sent
            // only while the fragment is attached.
            if (activity != null) {
                activity.onBackPressed();
            }
            return null;
        });
        covidDialog.show(getChildFragmentManager(), CovidDialog.TAG);
    }

    @Override
    public void showCovidInfo(CovidNotification covidNotification) {
        CovidConditionDialog covidResultDialog = CovidConditionDialog.newInstance(covidNotification);
        covidResultDialog.setAgreeListener(() -> null);
        covidResultDialog.setCancelListener(() -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
            return null;
        });
        covidResultDialog.show(getChildFragmentManager(), CovidConditionDialog.TAG);
    }
}
