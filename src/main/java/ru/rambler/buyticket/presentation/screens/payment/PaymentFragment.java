/*
 * First fragment of the payment flow; it reflects the PaymentPresenter's states, replacing the
 * inline loader with a non-cancelable progress dialog and mapping Google Pay error codes to
 * messages.
 */
package ru.rambler.buyticket.presentation.screens.payment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.utils.pay.google.GooglePayException;
import ru.rambler.buyticket.utils.view.ViewUtils;
import ru.rambler.kassa.ui.base.BasePresenter;

public class PaymentFragment extends BasePaymentFragment implements PaymentFragmentView {

	private ProgressDialog progressDialog;

	@Override
	public BasePresenter createPresenter() {
		// The presenter comes from the activity's payment component, so the host must be
		// PaymentActivity.
		return getPresenter();
	}

	public PaymentPresenter getPresenter() {
		return getComponent().getPaymentFlow();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_payment, container, false);
	}

	@Override
	public boolean shouldShowLoadingIndicator() {
		return false;
	}

	@Override
	public void showLoading() {
		super.showLoading();
		// At most one dialog is open at a time, and none is opened while the presenter reports no
		// network.
		if (progressDialog == null || !progressDialog.isShowing()) {
			if (((PaymentPresenter) getPresenter()).isNetworkAvailable()) {
				progressDialog = new ProgressDialog(getContext(), R.style.BrendDialogTheme);
				progressDialog.setMessage(getString(R.string.pending_message));
				progressDialog.setIndeterminate(true);
				progressDialog.setCancelable(false);
				progressDialog.show();
			}
		}
	}

	@Override
	public void showContent() {
		super.showContent();
		hideProgressDialog();
	}

	@Override
	public void showEmpty() {
		super.showEmpty();
		hideProgressDialog();
	}

	@Override
	public void showError(Throwable throwable) {
		super.showError(throwable);
		// Retry is hidden for every error; GooglePayException codes 1, 2 and 3 replace the text
		// set by super, while any other code or exception keeps it.
		hideRetryButton();

		if (throwable instanceof GooglePayException) {
			int errorCode = ((GooglePayException) throwable).getErrorCode();
			switch (errorCode) {
				case 1:
					showErrorText(getString(R.string.unsupported_version_android_pay));
					break;
				case 2:
					showErrorText(getString(R.string.added_payment_card_android_pay));
					break;
				case 3:
					showErrorText(getString(R.string.spending_limit_exceeded));
					break;
			}
		}
		hideProgressDialog();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		unbinder = ButterKnife.bind(this, view);
		ViewUtils.setTitleRes(getActivity(), R.string.sp_title_pay);
	}

	@Override
	public void hideProgressDialog() {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog.dismiss();
		}
	}
}
