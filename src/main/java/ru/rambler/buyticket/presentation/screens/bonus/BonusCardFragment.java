/*
 * Bonus-card entry form where the user types a card number and a PIN; the done button stays
 * disabled until both fields are filled. Pressing done stores the two values and asks
 * BonusCardPresenter to attach them to the order whose key came in the fragment arguments, and the
 * presenter answers through BonusCardView. On success, the updated order and the submitted card go
 * back to the activity as its OK result. On failure, a snackbar shows either a card error or a
 * connection error, and the connection error offers a retry.
 */
package ru.rambler.buyticket.presentation.screens.bonus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.snackbar.Snackbar;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.presentation.navigation.BonusCard;
import ru.rambler.buyticket.presentation.widget.TextInputEditText;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.MvpFragment;

public class BonusCardFragment extends MvpFragment implements BonusCardView {

  @BindView(R.id.text_bonus_card_number)
  TextInputEditText numberEditText;
  @BindView(R.id.text_bonus_card_pin)
  TextInputEditText pinEditText;
  @BindView(R.id.layout_done)
  View doneView;
  @BindView(R.id.progress_bar)
  ProgressBar progress;
  @BindView(R.id.text_done)
  TextView doneText;

  private Snackbar snackbar;
  /**
   * These hold the values actually submitted, so the result reports them even if the fields are
   * edited while the request runs.
   */
  private String cardNumber;
  private String cardPin;

  @Override
  public BasePresenter createPresenter() {

    return createBonusCardPresenter();
  }

  public static BonusCardFragment newInstance(String orderKey) {
    Bundle args = new Bundle();
    args.putString("argument_order_key", orderKey);
    BonusCardFragment fragment = new BonusCardFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public BonusCardPresenter createBonusCardPresenter() {
    return AppComponent.getInstance().bonusCardPresenter();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_bonus_card, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    ViewCompat.setOnApplyWindowInsetsListener(view, BonusCardFragment::applyWindowInsets);
    // The bound fields are set by now. This direct call fixes the done button's initial enabled
    // state, because the text watchers fire only on later edits.
    onBonusCardChanged();
  }

  private static WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
    // Zeroes the top system-window inset while keeping the left, right and bottom ones, then lets
    // default dispatch apply the rest. For example, insets of (0, 72, 0, 48) become (0, 0, 0, 48).
    return ViewCompat.onApplyWindowInsets(view, insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), 0,
        insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom()));
  }

  @OnTextChanged({R.id.text_bonus_card_number, R.id.text_bonus_card_pin})
  void onBonusCardChanged() {
    pinEditText.setErrorEnabled(false);
    numberEditText.setErrorEnabled(false);

    // If either field is empty, including right after the view is created, done stays disabled;
    // any edit also dismisses an error snackbar that is still showing or queued.
    boolean finished = !TextUtils.isEmpty(numberEditText.getText()) && !TextUtils.isEmpty(
        pinEditText.getText());
    doneView.setEnabled(finished);

    if (snackbar != null && snackbar.isShownOrQueued()) {
      snackbar.dismiss();
    }
  }

  @OnClick(R.id.layout_done)
  void onDoneClicked() {
    cardNumber = String.valueOf(numberEditText.getText());
    cardPin = String.valueOf(pinEditText.getText());

    ((BonusCardPresenter) getPresenter()).submitBonusCard(cardNumber, cardPin, getOrderKey());
  }

  @Override
  public void returnResult(Order3 result) {
    Intent intent = new Intent();
    intent.putExtra("extra_order", result);
    intent.putExtra("extra_bonus_card", new BonusCard(cardNumber, cardPin));

    getActivity().setResult(Activity.RESULT_OK, intent);
    getActivity().finish();
  }

  @Override
  public void showCardError() {
    setLoading(false);
    pinEditText.setErrorEnabled(true);
    numberEditText.setErrorEnabled(true);

    // Duration 0 is Snackbar.LENGTH_LONG; the snackbar is kept in a field so the next edit can
    // dismiss it.
    snackbar = Snackbar.make(getView(), getResources().getText(R.string.error_bonus_card_attach), 0);
    snackbar.show();
  }

  @Override
  public void showConnectionError() {
    setLoading(false);
    // Retry re-reads both fields and submits again through onDoneClicked.
    snackbar =
        Snackbar.make(getView(), getResources().getText(R.string.error_no_connection), 0)
            .setAction(getResources().getText(R.string.title_retry), this::onRetryClicked)
            .setActionTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.kassa_brend_color));
    snackbar.show();
  }

  private void onRetryClicked(View view) {
    onDoneClicked();
  }

  @Override
  public void showLoading() {
    setLoading(true);
  }

  private void setLoading(boolean loading) {
    // INVISIBLE rather than GONE keeps the space of both views, so the layout does not shift while
    // loading.
    progress.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    doneText.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
  }

  public String getOrderKey() {
    return getArguments().getString("argument_order_key", "");
  }
}
