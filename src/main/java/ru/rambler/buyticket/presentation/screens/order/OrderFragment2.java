/*
 * Builds the sport order screen inside R.layout.layout_sport_order from the data held by
 * getRouter(). Once the view exists it binds ButterKnife and adds concessions for the router's
 * order. attachView wires the pay button, adds an event card built from the router's event, seat
 * and venue, writes the seat plan name, ticket holder rows and a pluralised ticket count, and
 * hides the header divider. A tap on the pay button calls submitForm, and showDiscount does
 * nothing on this screen.
 */
package ru.rambler.buyticket.presentation.screens.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.Event2;
import ru.rambler.buyticket.data.vo.DataItem;
import ru.rambler.buyticket.data.vo.Order;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.PlaceType;
import ru.rambler.buyticket.data.vo.Price;
import ru.rambler.buyticket.data.vo.Seat;
import ru.rambler.buyticket.data.vo.Seat2;
import ru.rambler.buyticket.data.vo.SeatPlan;
import ru.rambler.buyticket.data.vo.Venue;
import ru.rambler.buyticket.presentation.utils.summary.SummaryBase;
import ru.rambler.buyticket.presentation.utils.summary.SummaryFactory;
import ru.rambler.buyticket.utils.event.EventItemViews;
import ru.rambler.buyticket.utils.view.ViewUtils;
import ru.rambler.kassa.format.PriceFormatter;

public class OrderFragment2 extends OrderFragmentBase implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.layout_sport_order;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getHostActivity().onBackPressed2();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        addConcessions(getRouter().getOrder());
    }

    @Override
    protected void attachView(View view) {
        ViewUtils.setClickListener(view, R.id.button_pay, this);
        initDiscountViews(view);
        // Fills the level name, holder rows and ticket count. This step and addHolderViews read
        // getView(), so attachView must run after the fragment's view has been created, or
        // getView() returns null.
        onRetryClicked(view);
        // Hides the divider inside orderHeader when it has one; a header without R.id.divider is
        // left as it is.
        onSnackbarRetry(orderHeader);
    }

    private void onSnackbarRetry(View view) {
        View divider = view.findViewById(R.id.divider);
        if (divider != null) {
            divider.setVisibility(View.GONE);
        }
    }

    private void onRetryClicked(View view) {
        SeatPlan seatPlan = getRouter().getSeatPlan();
        ViewUtils.setText2(view, R.id.tvLevelName, seatPlan.getName());
        bindLevel(seatPlan);
        // The count shown comes from the summary built from the router, not from the number of
        // holder rows.
        SummaryBase summaryBase = SummaryFactory.create(getRouter());
        ViewUtils.setText2(getView(), R.id.text_tickets_count,
            getResources().getQuantityString(R.plurals.ticket_counter,
                summaryBase.getCount(), summaryBase.getCount()));
    }


    private void bindLevel(SeatPlan level) {
        // Holder rows are added only for plans without a floor; for a plan with a floor
        // lnContainer gets no rows from here.
        if (!level.isHasFloor()) {
            addHolderViews(level);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_pay) {
            submitForm();
        }
    }

    private void addHolderViews(SeatPlan seatPlan) {
        // Each call appends rows to lnContainer, so calling it twice for the same plan lists every
        // seat twice.
        LinearLayout lnContainer = (LinearLayout) getView().findViewById(R.id.lnContainer);

        Double ticketsPrice = getRouter().getTotalPrice();

        for (Seat2 seat : getRouter().getSeats()) {
            // The row's price comes from the seat plan entry found by the seat's sector id, not
            // from the seat itself.
            PlaceType sectorAndPlace = seatPlan.getSeatById(seat.getSectorId());

            // Inflated with a null parent, so the item root's layout parameters are ignored and
            // lnContainer applies its default ones.
            View holder = getInflater().inflate(R.layout.item_tickets_holders_order, null);
            ViewUtils.setTextOrHide(holder, R.id.tvName, seat.getFullName());

            // Place text is the row label and row name, plus the place title only when a seat
            // number exists. Row "5" with seat "12" gives the label, then " 5, ", then the place
            // title formatted with "12".
            String place = getString(R.string.sp_raw_sm);
            place += " " + seat.getRowName();
            if(!TextUtils.isEmpty(seat.getSeatNumber())) {
                place += ", " + getString(R.string.ticket_details_place_title, seat.getSeatNumber());
            }
            ViewUtils.setTextOrHide(holder, R.id.tvPlace, place);
            String id = seat.getTicketNumber();
            // The ID label is prefixed only when a ticket number exists; an empty number is passed
            // unchanged to setTextOrHide.
            if (!TextUtils.isEmpty(id)) {
                id = getString(R.string.th_id) + " " + id;
            }
            ViewUtils.setTextOrHide(holder, R.id.tvId, id);
            if (ticketsPrice != null) {
                ticketsPrice.doubleValue();
                TextUtils.isEmpty(id);
            }
            // The sector price is formatted by PriceFormatter and inserted into the R.string.coast
            // template.
            ViewUtils.setText2(holder, R.id.tvItemPrice, String.format(getResources().getString(R.string.coast), PriceFormatter.format(sectorAndPlace.getPrice())));
            lnContainer.addView(holder);
        }
    }

    private void initDiscountViews(View view) {
        Event2 event = getRouter().getEvent();
        Seat seat = getRouter().getSeat();
        Venue venue = getRouter().getVenue();

        List<Seat> seats = new ArrayList<>();
        // The event card gets a one-seat Order built from the router's single seat, event and
        // venue.
        seats.add(seat);
        Order order = new Order.OrderBuilder()
            .setSession(event).setVenue(venue)
            .setSeats(seats).build();

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.stubLogo);
        // No view is passed for reuse (null) and the position argument is -1; the returned view is
        // appended to stubLogo.
        View child = EventItemViews.bind((View) null, (DataItem) order, -1, getInflater());
        linearLayout.addView(child);
    }

    @Override
    public void showDiscount(Order3 order) {

    }
}
