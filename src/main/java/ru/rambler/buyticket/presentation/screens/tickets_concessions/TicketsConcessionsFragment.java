/*
 * Hosts the screen that summarises a seat selection and sends the order, wiring its views to the
 * tickets-concessions presenter. It builds an OrderSummary in onCreate and hands that same object
 * to the presenter in onViewCreated. The payment click appends the selection to the summary again
 * before asking the presenter to create the order. The presenter calls back through the view
 * interface to set titles, the help overlay and the payment listener. It also hides the progress
 * view once the order request finishes.
 */
package ru.rambler.buyticket.presentation.screens.tickets_concessions;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Map;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.SeatPlan;
import ru.rambler.buyticket.data.vo.Seat2;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.screens.base.BaseScreenFragment;
import ru.rambler.buyticket.utils.FontManager;
import ru.rambler.buyticket.utils.order.OrderSummary;
import ru.rambler.buyticket.utils.TicketUtils;
import ru.rambler.kassa.ui.base.BasePresenter;

public class TicketsConcessionsFragment extends BaseScreenFragment implements TicketsConcessionsView {
    @BindView(R.id.payment_button)
    Button paymentButton;

    @BindView(R.id.place_info_text_view)
    TextView placeInfoTextView;

    @BindView(R.id.progress_view)
    View progressView;

    @BindView(R.id.session_info_text_view)
    TextView sessionInfoTextView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.view_map_help_overlay)
    View viewHelp;

    private OrderSummary resourceHelper;

    public BasePresenter providePresenter() {
        return createPresenter();
    }

    public TicketsConcessionsPresenter createPresenter() {
        return AppComponent.get().ticketsConcessionsPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here, before the view exists, because onViewCreated passes it on to the
        // presenter.
        resourceHelper = new OrderSummary(getResources());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tickets_concessions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initialize, because the presenter immediately calls
        // setPaymentListener, showTitleAndAmount, showSessionAndPlace and setHelpVisible, all of
        // which touch the bound fields.
        ButterKnife.bind(this, view);

        ((TicketsConcessionsPresenter) getPresenter())
                .initialize(getArguments(), resourceHelper);
        viewHelp.setOnClickListener(this::onHelpClick);
        applyTypefaces();

        TicketUtils.setStatusBarColor(getActivity(), R.color.hall_scheme_status_bar_color);
    }

    private void onHelpClick(View view) {
        ((TicketsConcessionsPresenter) getPresenter()).onHelpClick();
    }

    @Override
    public void showTitleAndAmount(String title, double price) {
        // hideErrors only asks the host activity to hide its toolbar. This fragment's own toolbar
        // then gets a black navigation icon, the title and a back handler.
        hideErrors();

        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        toolbar.setTitle(title);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        getRouter().setTotalPrice(price);
    }

    private void onNavigationClick(View view) {
        getActivity().finish();
    }

    @Override
    public void setPaymentListener() {
        paymentButton.setOnClickListener(this::onPaymentClick);
    }

    private void onPaymentClick(View view) {
        // Without selected seats, the click only shows a message and stops.
        if (!getRouter().hasSelectedSeats()) {
            showSnackbarWithDuration(getString(R.string.seats_are_note_selected), 0, -1);
            return;
        }

        // While an order is already in progress the tap does nothing, so repeated taps do not
        // start a second request. The progress view shown here is hidden through hideProgress when
        // the request succeeds or fails.
        if (!getRouter().isOrderInProgress()) {
            progressView.setVisibility(View.VISIBLE);

            OrderIntention router = getRouter();
            SeatPlan placeScheme = router.getSeatPlan();
            Map<String, Seat2> seats = router.getSelectedSeats();
            Map<Integer, Integer> itemsCount = router.getItemsCount();
            Map<Integer, Double> prices = router.getItemPrices();

            // Appends the seats and item counts to the shared summary with no builders, unlike the
            // presenter's renderSelection, which passes a StringBuilder.
            resourceHelper
                    .appendItems(placeScheme, null, null, seats, itemsCount, prices);
            showMessage((String) null);

            ((TicketsConcessionsPresenter) getPresenter()).createOrder();
        }
    }

    @Override
    public void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showSessionAndPlace(String sessionTitle, String placeTitle) {
        sessionInfoTextView.setText(sessionTitle);
        placeInfoTextView.setText(placeTitle);
    }

    @Override
    public void setHelpVisible(boolean visible) {
        viewHelp.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void hideErrors() {
        getHostActivity().hideToolbar();
    }

    private void applyTypefaces() {
        sessionInfoTextView.setTypeface(FontManager.getTypeface(FontManager.FontType.MEDIUM));
        placeInfoTextView.setTypeface(FontManager.getTypeface(FontManager.FontType.MEDIUM));
    }
}
