/*
 * Bottom sheet that shows an order summary and sends the buyer either to payment or to the full
 * checkout. ExpressCheckoutPresenter loads or creates the order and drives the sheet through
 * showOrder and the state methods, which switch between the progress, error and content views.
 * Taps on pay and on other ways go back to the presenter. The router state lives in the host
 * activity, which must be a ScreenView.
 */
package ru.rambler.buyticket.presentation.screens.order.ExpressCheckout;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ru.rambler.buyticket.PaymentNavigator;
import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.exception.ApiException;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.Performance;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.navigation.ScreenView;
import ru.rambler.buyticket.presentation.screens.payment.PaymentActivity;
import ru.rambler.kassa.format.PriceFormatter;
import ru.rambler.kassa.ui.base.BasePresenterBottomSheet;

/**
 * Express checkout, shown by OrderActivity as a dialog over the last screen of seat choice. Pay
 * opens the payment screen (result 424, as in the checkout); "other ways" goes on to the full
 * checkout through the flow resolver.
 */
public class BottomSheetOrderFragment extends BasePresenterBottomSheet<ExpressCheckoutPresenter>
        implements ExpressCheckoutView {

    /**
     * These views are set in onViewCreated; every state method assumes they already exist.
     */
    private View contentView;
    private View progressView;
    private TextView errorTextView;
    private TextView ticketsTextView;
    private TextView emailTextView;
    private TextView payButton;

    @Override
    public ExpressCheckoutPresenter createPresenter() {
        // The presenter is taken from the application component rather than built here.
        return AppComponent.getInstance().getExpressCheckoutScreen();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        return inflater.inflate(R.layout.fragment_bottom_sheet_order, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);
        contentView = view.findViewById(R.id.express_content_layout);
        progressView = view.findViewById(R.id.express_progress_bar);
        errorTextView = view.findViewById(R.id.express_error_text_view);
        ticketsTextView = view.findViewById(R.id.express_tickets_text_view);
        emailTextView = view.findViewById(R.id.express_email_text_view);
        payButton = view.findViewById(R.id.express_pay_button);
        ((TextView) view.findViewById(R.id.express_title_text_view)).setText(getRouter().getEvent().getTitle());
        payButton.setOnClickListener(v -> getPresenter().onPayClicked());
        view.findViewById(R.id.express_other_button).setOnClickListener(v -> getPresenter().onOtherWaysClicked());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // getRouter goes through the activity, so once the fragment is detached the flag cannot be
        // reached and keeps its value.
        if (getActivity() != null) {
            getRouter().setBottomSheetOpened(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results of the request made in openPayment are handled here.
        if (requestCode != 424) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            // The ticket extra is optional: if the data or the key is missing, null goes on to
            // PaymentNavigator.openTicket.
            Performance ticket = data != null && data.hasExtra("ticket_key")
                    ? (Performance) data.getSerializableExtra("ticket_key")
                    : null;
            PaymentNavigator.openTicket(getActivity(), getRouter(), ticket);
        } else if (resultCode == 5001 || resultCode == 5000) {
            getRouter().clearPayment();
            if (data != null) {
                getRouter().setOrderKey(data.getStringExtra("order_key_key"));
            }
            showErrorText(getString(R.string.error_loading));
        }
    }

    @Override
    public void showOrder(Order3 order, String email) {
        // The count is passed twice, once to pick the plural form and once as the number in the
        // text; 3 tickets picks the form for 3 and prints 3.
        ticketsTextView.setText(getResources().getQuantityString(R.plurals.ticket_counter,
                order.getTicketCount(), order.getTicketCount()));
        emailTextView.setText(email);
        // The pay button shows the formatted total of the order.
        payButton.setText(getString(R.string.checkout_buy_final_price, PriceFormatter.format(order.getTotal())));
    }

    @Override
    public void openPayment() {
        // This request code must match the check in onActivityResult.
        PaymentActivity.startForResult(this, getRouter(), 424);
    }

    @Override
    public void openCheckout() {
        // Navigation runs while the sheet is still attached. dismiss then leads to onDismiss,
        // which clears the bottom-sheet flag.
        getHostActivity().navigateTo(this);
        dismiss();
    }

    @Override
    public OrderIntention getRouter() {
        return getHostActivity().getState();
    }

    @Override
    public ScreenView getHostActivity() {
        // Casts the host activity; a host that is not a ScreenView throws ClassCastException.
        return (ScreenView) getActivity();
    }

    @Override
    public void showContent() {
        progressView.setVisibility(View.GONE);
        errorTextView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        errorTextView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        errorTextView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetworkSettings() {
        showErrorText(getString(R.string.error_no_connection));
    }

    @Override
    public void showError(Throwable throwable) {
        // Unlike showErrorWithContent, this hides the order first, so only the error text stays on
        // screen.
        contentView.setVisibility(View.GONE);
        showErrorWithContent(throwable);
    }

    @Override
    public void showEmptyMessage(int emptyString) {
        showErrorText(getString(emptyString));
    }

    @Override
    public void showEmpty() {
        contentView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorWithContent(Throwable throwable) {
        // Connectivity is checked first, so an API error while offline still shows the
        // no-connection text. The API's own message appears only when a network is available.
        if (!getPresenter().isNetworkAvailable()) {
            showErrorText(getString(R.string.error_no_connection));
        } else if (throwable instanceof ApiException) {
            showErrorText(((ApiException) throwable).getApiMessage());
        } else {
            showErrorText(getString(R.string.error_loading));
        }
    }

    @Override
    public void showRetryableError(Throwable throwable) {
        showErrorWithContent(throwable);
    }

    /**
     * Hides the progress view and shows the text, but leaves the content view as it was. Callers
     * that want the content gone hide it first.
     */
    private void showErrorText(String text) {
        progressView.setVisibility(View.GONE);
        errorTextView.setText(text);
        errorTextView.setVisibility(View.VISIBLE);
    }
}
