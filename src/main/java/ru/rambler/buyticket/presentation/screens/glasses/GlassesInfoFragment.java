/*
 * Shows a static information screen from layout_extra_info whose only action is a next button. A
 * click on btNext reaches next(), which passes control to the presenter. The presenter comes from
 * the app component through providePresenter, which createPresenter calls.
 */
package ru.rambler.buyticket.presentation.screens.glasses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.presentation.screens.base.BaseScreenFragment;
import ru.rambler.kassa.ui.base.BasePresenter;

public class GlassesInfoFragment extends BaseScreenFragment implements GlassesView {
    @Override
    public String getSubtitle() {
        return getString(R.string.sp_title_info);
    }

    @Override
    public GlassesPresenter createPresenter() {
        return providePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_extra_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to follow inflation because btNext is looked up in this view. The returned
        // unbinder goes into the unbinder field inherited from the base class.
        unbinder = ButterKnife.bind(this, view);
    }

    @OnClick
    public void next() {
        ((GlassesPresenter) getPresenter()).onNextClicked();
    }

    public GlassesPresenter providePresenter() {
        return AppComponent.get().glassesPresenter();
    }
}
