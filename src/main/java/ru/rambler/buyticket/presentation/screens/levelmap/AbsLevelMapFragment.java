/*
 * Base screen for a level's seat map. It draws the seat plan stored in the router, lets the user
 * pick seats and keeps a price summary and pay bar up to date. onViewCreated binds the views and
 * then wires zoom, the seat listener, legends and the pay bar; renderMap then reads the order,
 * seat plan and selection from the router. Seat changes flow back through onPlacesChanged into the
 * router and recompute the summary. Paying recomputes the totals, stores the total in the router
 * and hands control to the subclass through onOrderSubmitted.
 */
package ru.rambler.buyticket.presentation.screens.levelmap;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import java.util.Locale;
import java.util.Map;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.Order2;
import ru.rambler.buyticket.data.vo.Seat2;
import ru.rambler.buyticket.data.vo.SeatPlan;
import ru.rambler.buyticket.presentation.screens.base.BaseScreenFragment;
import ru.rambler.buyticket.presentation.utils.TicketsInfoAndPayBinder;
import ru.rambler.buyticket.presentation.utils.title.TitleFactory;
import ru.rambler.buyticket.presentation.utils.title.TitleProvider;
import ru.rambler.buyticket.presentation.widget.seats_picker.PlaceMapView;
import ru.rambler.buyticket.presentation.widget.seats_picker.model.SeatMap;
import ru.rambler.buyticket.utils.LegendsFactory;
import ru.rambler.buyticket.utils.SessionInfo;
import ru.rambler.buyticket.utils.TicketUtils;
import ru.rambler.buyticket.utils.order.OrderSummary;
import ru.rambler.kassa.ui.base.NetworkAwarePresenter;
import ru.rambler.kassa.widget.ZoomView;

public abstract class AbsLevelMapFragment<P extends NetworkAwarePresenter> extends BaseScreenFragment<P> implements LevelMapView, PlaceMapView.SeatsStateListener {

    /**
     * These views are filled by ButterKnife.bind in attachView and are null before that call.
     */
    @BindView(R.id.zoom_view)
    ZoomView zoomView;
    @BindView(R.id.level_map_view)
    PlaceMapView placeMapView;
    @BindView(R.id.progress_view)
    View progressView;
    @BindView(R.id.session_title_text_view)
    TextView sessionTitleTextView;
    @BindView(R.id.session_sub_title_text_view)
    TextView sessionSubTitleTextView;
    @BindView(R.id.legends_recycler_view)
    RecyclerView legendsRecyclerView;
    @BindView(R.id.layout_tickets_info_and_pay_root_constraint_layout)
    ConstraintLayout ticketsInfoAndPayRootConstraintLayout;

    /**
     * Created in onCreate because it needs Resources; both the summary refresh and submitOrder
     * reuse it.
     */
    private OrderSummary orderSummary;
    /**
     * Holds the last snackbar, so no new message is stacked on top of one that is still visible.
     */
    private Snackbar snackbar2;

    private TicketsInfoAndPayBinder ticketsBinder;

    private LegendsAdapter legendsAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderSummary = new OrderSummary(getResources());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_level_map, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // attachView must come first, because every later step touches bound views. renderMap and
        // onPlacesChanged use legendsAdapter and ticketsBinder, so those two setups must run
        // before either of them.
        attachView(view);
        setupZoom();
        setupSeatsListener();
        startLoading();
        setupLegends();
        setupTicketsInfo();
        trackPlacesSelection();
    }

    @Override
    public void renderMap() {
        // The router must already hold the order and seat plan, since getCount is called on the
        // order; the levels list's selectLevel is one place that sets the seat plan.
        Order2 order = getRouter().getOrderInfo();
        SeatPlan seatPlan = getRouter().getSeatPlan();
        TitleProvider titleProvider = TitleFactory.create(getRouter());
        // The seat model combines the plan, a title resolved from TitleFactory for this router,
        // and the order's count.
        placeMapView.setSeatsModel(new SeatMap.Builder()
                .setSeatPlan(seatPlan)
                .setTitle(getString(titleProvider.getTitleResId()))
                .setCount(order.getCount())
                .build());
        // Restores the places already selected in the router, so a recreated view shows the same
        // seats.
        placeMapView.setSelectedPlaces(getRouter().getSelectedPlaces());

        SessionInfo sessionInfo = SessionInfo.from(getRouter());
        sessionTitleTextView.setText(formatSessionTitle(sessionInfo));
        sessionSubTitleTextView.setText(formatSessionSubTitle(sessionInfo));
        legendsAdapter.setLegends(LegendsFactory.buildLegend(placeMapView.getContext(), seatPlan));
        // Refreshes the pay bar for the selection just restored.
        updateTicketsInfo(seatPlan);
    }

    @Override
    public boolean hasValidSelection() {
        // Delegates to the map view; renderMap is where this fragment sets that model.
        return placeMapView.hasSeatsModel();
    }

    @Override
    public void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void setPoster2(Bitmap poster) {
        // Drops the poster when the views are not bound, either before attachView or after unbind.
        if (placeMapView != null) {
            placeMapView.setPoster(poster);
        }
    }

    @Override
    public void setDisabledVisitorIcon() {
        placeMapView.setDisabledVisitor(getResources().getDrawable(R.drawable.disabled_visitor));
    }

    @Override
    public void onPlacesChanged(Map<String, Seat2> seats) {
        // The router holds the selection, so renderMap, the summary and submitOrder all read the
        // same seats; the summary is recomputed right after.
        getRouter().setSelectedPlaces(seats);
        updateTicketsInfo(getRouter().getSeatPlan());
    }

    @Override
    public void onSelectionCleared() {
        // Shows one snackbar at a time: a new one is made only when there is none or the last one
        // has gone, and otherwise the message is dropped.
        if (snackbar2 == null || !snackbar2.isShown()) {
            snackbar2 = Snackbar.make(getView(), getString(R.string.place_blocked), Snackbar.LENGTH_SHORT);
            snackbar2.show();
        }
    }

    @Override
    public void onSeatStateChanged(int maxPlaces) {
        if (snackbar2 == null || !snackbar2.isShown()) {
            // maxPlaces fills the format string, so a value of 4 is inserted into
            // format_max_places_count.
            snackbar2 = Snackbar.make(getView(), getString(R.string.format_max_places_count, maxPlaces), Snackbar.LENGTH_SHORT);
            snackbar2.show();
        }
    }

    @Override
    public String getSubtitle() {
        return getRouter().getSession().getTitle();
    }

    private void attachView(View root) {
        unbinder = ButterKnife.bind(this, root);
    }

    private void setupZoom() {
        zoomView.setMaxZoom(5.0F);
    }

    private void setupSeatsListener() {
        // This fragment receives the map view's callbacks for selection changes, cleared
        // selections and the seat limit.
        placeMapView.setSeatsStateChangedListener(this);
    }

    private void startLoading() {
        getHostActivity().onBackPressed2();
    }

    private void setupLegends() {
        legendsAdapter = new LegendsAdapter();
        legendsRecyclerView.setAdapter(legendsAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        legendsRecyclerView.setLayoutManager(linearLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.legends_divider));
        legendsRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    private void setupTicketsInfo() {
        // The pay bar is built around the bound root layout and the router's payment info, so the
        // views must already be bound.
        ticketsBinder = TicketsInfoAndPayBinder
                .builder()
                .rootLayout(ticketsInfoAndPayRootConstraintLayout)
                .paymentInfo(getRouter().getPaymentInfo())
                .resources(getResources())
                .build();
        ticketsBinder.setListener(new TicketsInfoAndPayBinder.PayListener() {
            @Override
            public void onPayClick() {
                submitOrder();
            }

            @Override
            public void onEmptySelection() {
                showSnackbarWithDuration(getString(R.string.seats_are_note_selected), 0, -1);
            }
        });
    }

    private void submitOrder() {
        // Ignores repeated pay taps while the router reports an order in progress.
        if (getRouter().isOrderInProgress()) {
            return;
        }
        progressView.setVisibility(View.VISIBLE);
        // Recomputes the summary with the current selection, so the total stored below covers
        // exactly the seats being paid for.
        orderSummary.appendItems(
                getRouter().getSeatPlan(),
                null,
                null,
                getRouter().getSelectedPlaces(),
                getRouter().getItemsCount(),
                getRouter().getItemPrices()
        );
        showMessage((String) null);
        // The total is stored in the router before onOrderSubmitted runs, so code after this step
        // can read it.
        getRouter().setTotalPrice(orderSummary.getTotal());

        onOrderSubmitted();
    }

    /**
     * Subclass hook called after progress is shown and the total is stored; it decides what
     * happens next.
     */
    protected abstract void onOrderSubmitted();

    private String formatSessionTitle(SessionInfo sessionInfo) {
        String concertTitle = sessionInfo.getTitle();
        String redundantPart = sessionInfo.getTitleSuffix();
        String day = sessionInfo.getDay();
        String date = sessionInfo.getDate();
        String time = sessionInfo.getTime();
        // The five parts fill the session title format in this order: title, suffix, day, date,
        // time.
        return String.format(getString(R.string.hall_scheme_session_title), concertTitle, redundantPart, day, date, time);
    }

    /**
     * Joins place, hall and address with ", " and skips the parts that are absent. With no hall
     * the result is "Place, Address", and with neither it is just the address.
     */
    private String formatSessionSubTitle(SessionInfo sessionInfo) {
        StringBuilder builder = new StringBuilder();

        if (sessionInfo.hasPlaceName()) {
            builder.append(sessionInfo.getPlaceName());
            builder.append(", ");
        }

        if (sessionInfo.hasHallName()) {
            builder.append(sessionInfo.getHallName());
            builder.append(", ");
        }

        builder.append(sessionInfo.getAddress());
        return builder.toString();
    }

    private void updateTicketsInfo(SeatPlan seatPlan) {
        StringBuilder stringBuilder = new StringBuilder();
        orderSummary.appendItems(seatPlan, null, stringBuilder, getRouter().getSelectedPlaces(), getRouter().getItemsCount(), getRouter().getItemPrices());
        // The pay bar shows the count, total and savings from the summary that appendItems has
        // just computed.
        ticketsBinder.showInfo(
                orderSummary.getCount(),
                orderSummary.getTotal(),
                orderSummary.getSavings(),
                TicketUtils.getLocalizedResources(getContext(), new Locale("", ""))
        );
    }
}
