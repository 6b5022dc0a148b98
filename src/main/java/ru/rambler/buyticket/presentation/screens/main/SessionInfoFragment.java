/*
 * First screen shown when the intention lacks session details. It inflates its layout, binds its
 * views and gives its presenter the session id so the presenter can load those details.
 */
package ru.rambler.buyticket.presentation.screens.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.presentation.screens.base.BaseScreenFragment;
import ru.rambler.kassa.ui.base.BasePresenter;

public class SessionInfoFragment extends BaseScreenFragment implements SessionInfoView {
    @Override
    public SessionInfoPresenter createPresenter() {
        return buildPresenter();
    }

    public SessionInfoPresenter buildPresenter() {
        return AppComponent.getInstance()
                .sessionInfoPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.session_info_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The returned unbinder is stored in the inherited field.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.sp_title_form_order);
    }

    @Override
    public long getOrderId() {
        // The presenter sends the intention's session id to the hall repository as the order id.
        return getState().getSessionId();
    }

}
