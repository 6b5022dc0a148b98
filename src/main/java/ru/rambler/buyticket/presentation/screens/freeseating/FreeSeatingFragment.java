/*
 * Free-seating screen: lists the seat categories of the router's seat plan, keeps the order
 * summary and pay panel up to date, and hands payment to the presenter. onViewCreated fixes the
 * setup order. The selection listener is built before the adapter that takes it, and the summary
 * formatter and pay binder exist before the first summary refresh. Selected counts live in the
 * router, which both the adapter's map and updateTicketsInfo read. Covid notification dialogs let
 * the user continue or go back on cancel.
 */
package ru.rambler.buyticket.presentation.screens.freeseating;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.CovidNotification;
import ru.rambler.buyticket.data.vo.PlaceType;
import ru.rambler.buyticket.data.vo.SeatCategory;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.presentation.screens.base.BaseScreenFragment;
import ru.rambler.buyticket.presentation.screens.covid.CovidConditionDialog;
import ru.rambler.buyticket.presentation.screens.covid.CovidDialog;
import ru.rambler.buyticket.presentation.utils.TicketsInfoAndPayBinder;
import ru.rambler.buyticket.utils.ListUtils;
import ru.rambler.buyticket.utils.TicketUtils;
import ru.rambler.buyticket.utils.order.OrderSummary;

public class FreeSeatingFragment extends BaseScreenFragment implements FreeSeatingView {

    @BindView(R.id.free_seating_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_tickets_info_and_pay_root_constraint_layout)
    ConstraintLayout ticketsInfoAndPayRootConstraintLayout;
    private TicketsInfoAndPayBinder ticketsInfoBinder;
    /**
     * Sectors of the router's seat plan, converted to seat categories when the adapter is built.
     */
    private List<PlaceType> ticketLevels;
    private FreeSeatingAdapter.SelectionListener adapterListener;
    private OrderSummary infoFormatter;
    /**
     * Last limit warning, kept so a new one is not shown while it is still visible.
     */
    private Snackbar snackbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.free_seating, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initAdapterListener must precede setupRecyclerView, and initInfoFormatter
        // and setupTicketsInfoAndPay must precede updateTicketsInfo, which uses both.
        attachView(view);
        initAdapterListener();
        loadInitialData();
        loadTickets();
        setupRecyclerView();
        initInfoFormatter();
        setupTicketsInfoAndPay();
        updateTicketsInfo();
        trackPlacesSelection();
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.sp_title_place_chooser);
    }

    @Override
    public FreeSeatingPresenter createPresenter() {
        return AppComponent.get().freeSeatingPresenter();
    }

    private void attachView(View view) {
        // Stores the binding in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
    }

    private void initAdapterListener() {
        adapterListener = new FreeSeatingAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(Map<SeatCategory, Integer> selected) {
                // Writes the adapter's map back to the router, then recomputes the summary from
                // the router's data.
                getRouter().setSelectedCategories(selected);
                updateTicketsInfo();
            }

            @Override
            public void onLimitReached(int maxPlacesCount) {
                // Only one limit message at a time: taps while it is visible show nothing new.
                if (snackbar == null || !snackbar.isShown()) {

                    String text = getString(R.string.format_max_places_count, maxPlacesCount);
                    snackbar = Snackbar.make(getView(), text, Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
            }
        };
    }

    private void loadInitialData() {
        getHostActivity().onBackPressed2();
    }

    private void loadTickets() {
        ticketLevels = getRouter().getSeatPlan().getSectors();
    }

    private void setupRecyclerView() {
        // The place limit comes from the order's count, and the router's selection map is passed
        // so earlier choices appear as the initial counter values.
        RecyclerView.Adapter mAdapter = new FreeSeatingAdapter(getActivity(),
                ListUtils.toSeatCategories(ticketLevels), getRouter().getOrderInfo().getCount(),
                getRouter().getSelectedCategories());
        ((FreeSeatingAdapter) mAdapter).setListener(adapterListener);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void initInfoFormatter() {
        infoFormatter = new OrderSummary(getResources());
    }

    private void setupTicketsInfoAndPay() {
        ticketsInfoBinder = TicketsInfoAndPayBinder.builder()
                .rootLayout(ticketsInfoAndPayRootConstraintLayout)
                .paymentInfo(getRouter().getPaymentInfo())
                .resources(getResources())
                .build();

        ticketsInfoBinder.setListener(new TicketsInfoAndPayBinder.PayListener() {
            @Override
            public void onPayClick() {
                // The current total is written to the router before the presenter is asked to
                // proceed.
                getRouter().setTotalPrice(infoFormatter.getTotal());
                FreeSeatingPresenter presenter = (FreeSeatingPresenter) getPresenter();
                presenter.onPayClicked();
            }

            @Override
            public void onEmptySelection() {
                showSnackbarWithDuration(getString(R.string.seats_are_note_selected), 0, -1);
            }
        });
    }

    private void updateTicketsInfo() {
        StringBuilder orderBuilder = new StringBuilder();
        // Fills the formatter from the router's selected categories, item count and item prices;
        // the count, total and savings shown below come from this pass.
        infoFormatter.appendOrder(orderBuilder,
                getRouter().getSelectedCategories(), getRouter().getItemsCount(),
                getRouter().getItemPrices());

        // Passes resources obtained for the ru-RU locale to the info panel.
        ticketsInfoBinder.showInfo(infoFormatter.getCount(),
                infoFormatter.getTotal(),
                infoFormatter.getSavings(),
                TicketUtils.getLocalizedResources(getContext(), new Locale("ru", "RU")));
    }

    @Override
    public void showCovidDialog(CovidNotification notification) {
        CovidDialog covidDialog = CovidDialog.newInstance(notification);

        // Agreeing triggers nothing further here; cancelling goes back to the previous screen.
        covidDialog.setAgreeListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        });
        covidDialog.setCancelListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Activity activity = getActivity();
                // getActivity is null once the fragment is detached, so back is pressed only while
                // it is attached.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return null;
            }
        });
        covidDialog.show(getChildFragmentManager(), CovidDialog.TAG);
    }

    @Override
    public void showCovidInfoDialog(CovidNotification covidNotificationObject) {
        // Same agree and cancel handling as the agreement dialog, shown when the notice has no
        // agreements.
        CovidConditionDialog covidDialog = CovidConditionDialog.newInstance(covidNotificationObject);
        covidDialog.setAgreeListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        });
        covidDialog.setCancelListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return null;
            }
        });
        covidDialog.show(getChildFragmentManager(), CovidConditionDialog.TAG);
    }
}
