/*
 * Payment-result screen whose presenter comes from the screen component. When the presenter
 * reports a failure, the screen shows a non-cancelable dialog with the error message. Pressing OK
 * asks the presenter to cancel the order and route the failure.
 */
package ru.rambler.buyticket.presentation.screens.paymentresult;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.exception.ApiException;
import ru.rambler.buyticket.presentation.screens.payment.BasePaymentFragment;
import ru.rambler.kassa.ui.base.BasePresenter;

public class PaymentResultFragment extends BasePaymentFragment implements PaymentResultView {
  private AlertDialog dialog;

  @Override
  public BasePresenter createPresenter() {
    return getPaymentPresenter();
  }

  public PaymentResultPresenter getPaymentPresenter() {
    return getComponent().getCheckoutScreen();

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_payment, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
  }

  @Override
  public void showError(Throwable e) {
    super.showError(e);
    // Only one dialog appears at a time: while one is showing, a later error adds no second
    // dialog.
    if (dialog == null || !dialog.isShowing()) {
      // An ApiException supplies its API message; any other throwable supplies its localized
      // message.
      String message = e instanceof ApiException
          ? ((ApiException) e).getApiMessage()
          : e.getLocalizedMessage();
      // Cancelling is disabled, so OK is the only way out, and it always hands the original error
      // to checkStatusAfterError.
      dialog =
          new AlertDialog
              .Builder(getContext(), R.style.BrendDialogTheme)
              .setMessage(message)
              .setPositiveButton(getString(R.string.title_ok), (dialog, which) -> onErrorDismissed(e, dialog, which))
              .setCancelable(false)
              .create();
      dialog.show();
    }
  }

  private void onErrorDismissed(Throwable e, DialogInterface dialog, int which) {
    ((PaymentResultPresenter) getPresenter()).checkStatusAfterError(e);
  }
}
