/*
 * Drives the tickets-concessions screen. On initialize it reads the screen type from the fragment
 * arguments and appends the current selection to the shared OrderSummary. It then pushes the
 * title, total, session and hall text, and the help overlay state, to the view. createOrder sends
 * the router's order data to the repository. On success it hides progress, stores the returned
 * order on the router and navigates on; on error it hides progress and shows the error. The help
 * overlay's dismissal is kept in SharedPreferences, so the overlay stops appearing once tapped.
 */
package ru.rambler.buyticket.presentation.screens.tickets_concessions;

import android.content.SharedPreferences;
import android.os.Bundle;

import rx.Subscriber;

import java.util.Map;

import org.joda.time.DateTime;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.repository.OrderRepository;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.SeatCategory;
import ru.rambler.buyticket.data.vo.SeatPlan;
import ru.rambler.buyticket.data.vo.Seat2;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.utils.DateFormatter;
import ru.rambler.buyticket.utils.order.OrderSummary;
import ru.rambler.kassa.ui.base.NetworkAwarePresenter;

public class TicketsConcessionsPresenter extends NetworkAwarePresenter<TicketsConcessionsView> {
    private final OrderRepository repository;

    /**
     * Package-visible so the generated members injector can set it after construction;
     * shouldShowHelp and onHelpClick both read it.
     */
    SharedPreferences preferences;

    ResourceManager stringResolver;

    private TicketsFragmentType fragmentType;
    private OrderSummary resourceHelper;

    public TicketsConcessionsPresenter(NetworkState networkState, OrderRepository repository, ResourceManager stringResolver) {
        super(networkState);

        this.repository = repository;
        this.stringResolver = stringResolver;

        AppComponent.get().inject(this);
    }

    @Override
    protected void loadData() {
        // Loading data for this presenter means sending the order request.
        createOrder();
    }

    public void initialize(Bundle arguments, OrderSummary resourceHelper) {
        // Order matters here. The resource helper and fragment type must be set before
        // renderSelection and updateHelpVisibility read them. The selection must also be appended
        // before renderTotals reads the summary's total.
        bindPaymentButton();
        setResourceHelper(resourceHelper);
        readFragmentType(arguments);

        renderSelection();
        renderTotals();
        renderSessionInfo();
        updateHelpVisibility();
    }

    private void setResourceHelper(OrderSummary resourceHelper) {
        this.resourceHelper = resourceHelper;
    }

    private void renderSelection() {
        OrderIntention router = getView().getRouter();
        SeatPlan placeScheme = router.getSeatPlan();
        Map<Integer, Integer> itemsCount = router.getItemsCount();
        Map<Integer, Double> prices = router.getItemPrices();

        // Free seating summarises seat categories. Every other type, including a null type,
        // summarises the individually selected seats from the plan.
        if (TicketsFragmentType.FREE_SEATING_FRAGMENT.equals(fragmentType)) {
            Map<SeatCategory, Integer> categories = router.getSeatCategories();

            resourceHelper.appendOrder(new StringBuilder(), categories, itemsCount, prices);
        } else {
            Map<String, Seat2> seats = router.getSelectedSeats();

            resourceHelper.appendItems(placeScheme, null, new StringBuilder(), seats, itemsCount, prices);
        }
    }

    private void readFragmentType(Bundle arguments) {
        if (arguments == null) {
            // Null arguments throw. A bundle without the key leaves fragmentType null, which takes
            // the seat branch in renderSelection and hides the help overlay.
            throw new IllegalArgumentException("Empty fragment type.");
        }

        fragmentType = (TicketsFragmentType) arguments.getSerializable("KEY_TICKETS_FRAGMENT_TYPE");
    }

    private void renderTotals() {
        getView().showTitleAndAmount(
                resourceHelper.formatTotal(), resourceHelper.getTotal()
        );
    }

    private void renderSessionInfo() {
        String dateText = formatSessionInfo(getView().getRouter());
        String placeText = formatPlaceInfo(getView().getRouter());
        getView().showSessionAndPlace(dateText, placeText);
    }

    private String formatSessionInfo(OrderIntention router) {
        DateTime dateTime = DateFormatter.toDateTime(router.getSessionDate());

        String date = DateFormatter.formatDate(dateTime);
        String time = DateFormatter.formatTime(dateTime);
        String movieTitle = router.getMovie().getTitle();

        return stringResolver.getString(R.string.session_date_in_time_and_title, date, time, movieTitle);
    }

    private String formatPlaceInfo(OrderIntention router) {
        String hallName = router.getSeatPlan().getName();
        String placeName = router.getPlace().getName();

        return stringResolver.getString(R.string.level_and_place_names, hallName, placeName);
    }

    private void bindPaymentButton() {
        getView().setPaymentListener();
    }

    private void updateHelpVisibility() {
        getView().setHelpVisible(shouldShowHelp());
    }

    private boolean shouldShowHelp() {
        // The overlay is shown only on the common map screen, and only until the flag is stored.
        return !preferences.getBoolean("MAP_HELP_SHOWN", false) &&
                TicketsFragmentType.COMMON_MAP_FRAGMENT.equals(fragmentType);
    }

    public void onHelpClick() {
        getView().setHelpVisible(false);
        // apply saves the flag in the background; the overlay is already hidden by the line above.
        preferences.edit().putBoolean("MAP_HELP_SHOWN", true).apply();
    }

    public void createOrder() {
        subscribeWithSchedulers(repository.createOrder(getView().getRouter()),
                new Subscriber() {
                    @Override
                    public void onNext(Object ticketData) {
                        // The raw Subscriber leaves the emitted value's type unchecked until this
                        // cast to Order3.
                        applyTicketData((Order3) ticketData);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Progress is hidden on both paths, so the progress view shown by the
                        // payment tap does not stay up.
                        getView().hideProgress();
                        getView().showError(error);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    private void applyTicketData(Order3 ticketData) {
        getView().hideProgress();
        getView().getRouter().setOrder(ticketData);
        getView().getHostActivity().navigateTo(getView());
    }
}
