/*
 * Lists the seats of the row picked earlier, lets the user toggle them up to a per-order limit and
 * keeps a price summary and pay panel in step with the choice. onViewCreated binds views, reads
 * the seat plan and limit from the router, and builds the summary and pay panel. The presenter
 * then pushes seats in through showPlaces. The selection lives in the router's selected-seats map
 * keyed by seat id, so list checkboxes, the summary and payment all read the same shared state.
 * Pressing pay recomputes the total, stores it in the router and hands control to the presenter.
 */
package ru.rambler.buyticket.presentation.screens.pickers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.PlaceType;
import ru.rambler.buyticket.data.vo.Seat2;
import ru.rambler.buyticket.data.vo.SeatPlan;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.presentation.screens.base.BaseScreenFragment;
import ru.rambler.buyticket.presentation.utils.TicketsInfoAndPayBinder;
import ru.rambler.buyticket.utils.TicketUtils;
import ru.rambler.buyticket.utils.order.OrderSummary;
import ru.rambler.kassa.format.PriceFormatter;
import ru.rambler.kassa.ui.base.BasePresenter;

public class PlacePickerFragment extends BaseScreenFragment implements PlacePickerView
{
    @BindView(R.id.list_view)
    ListView listView;

    @BindView(R.id.layout_tickets_info_and_pay_root_constraint_layout)
    ConstraintLayout ticketsInfoAndPayRootConstraintLayout;

    /**
     * Rebuilt from the router's selection on each change; its count, total and savings are what
     * the pay panel shows.
     */
    private OrderSummary ticketSummaryBuilder;
    private TicketsInfoAndPayBinder ticketsInfoBinder;

    /**
     * Kept so a new limit snackbar is made only when none is already on screen.
     */
    private Snackbar snackbar;

    private SeatPlan trip;
    /**
     * Overwritten from the order info in onViewCreated, so 6 only holds before the view exists.
     */
    private int maxPlacesCount = 6;

    public PlacePickerPresenter providePresenter()
    {
        return AppComponent.getInstance().placePickerPresenter();
    }

    @Override
    public PlacePickerPresenter createPresenter()
    {
        return providePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.layout_list_places, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The order matters: setupTicketsInfo needs the layout bound by attachView, and
        // updateSummary, reached later through showPlaces, needs trip, the summary builder and the
        // binder set by these steps.
        attachView(view);
        initPresenter();
        loadTrip();
        loadMaxPlacesCount();
        initSummaryBuilder();
        setupTicketsInfo();
        trackPlacesSelection();
    }

    private void attachView(View view)
    {
        unbinder = ButterKnife.bind(this, view);
    }

    private void initPresenter()
    {
        getHostActivity().onBackPressed2();
    }

    private void loadTrip()
    {
        trip = getRouter().getSeatPlan();
    }

    private void loadMaxPlacesCount()
    {
        // The limit is the order's ticket count; with a count of 2 and two seats chosen,
        // onPlaceClicked refuses a third.
        maxPlacesCount = getRouter().getOrderInfo().getCount();
    }

    private void initSummaryBuilder()
    {
        ticketSummaryBuilder = new OrderSummary(getResources());
    }

    private void setupTicketsInfo()
    {
        ticketsInfoBinder = TicketsInfoAndPayBinder.builder()
                .rootLayout(ticketsInfoAndPayRootConstraintLayout)
                .paymentInfo(getRouter().getPaymentInfo())
                .resources(getResources())
                .build();

        ticketsInfoBinder.setListener(new TicketsInfoAndPayBinder.PayListener()
        {
            @Override
            public void onPayClick()
            {
                // Totals are recomputed from the router's current plan and selection, not taken
                // from the last shown summary, so the stored total matches what the router holds
                // at pay time.
                ticketSummaryBuilder.appendItems(getRouter().getSeatPlan()
                        , null
                        , null
                        , getRouter().getSelectedSeats()
                        , getRouter().getItemsCount()
                        , getRouter().getItemPrices());

                // The total must be in the router before proceedToPayment, which passes the router
                // on when creating the order.
                getRouter().setTotalPrice(ticketSummaryBuilder.getTotal());

                PlacePickerPresenter presenter = (PlacePickerPresenter) getPresenter();
                presenter.proceedToPayment();
            }

            @Override
            public void onEmptySelection()
            {
                showSnackbarWithDuration(getString(R.string.seats_are_note_selected), 0, -1);
            }
        });
    }

    @Override
    public String getSubtitle()
    {
        return getRouter().getSeatPlan().getTitle();
    }

    /**
     * The summary is drawn first so the pay panel reflects seats already in the router's
     * selection. Items are made non-focusable so row taps reach the item click listener.
     */
    @Override
    public void showPlaces(List<Seat2> places)
    {
        updateSummary();
        listView.setAdapter(new PlaceAdapter(places));
        listView.setItemsCanFocus(false);

        listView.setOnItemClickListener((parent, view, position, id) ->
                PlacePickerFragment.this.onPlaceClicked(parent, view, position, id));
    }

    /**
     * The seat comes from the holder tag that getView set. A selected seat can still be deselected
     * at the limit; with a limit of 2 and two seats chosen, tapping a third changes nothing and
     * only shows the snackbar.
     */
    private void onPlaceClicked(AdapterView<?> parent, View view, int position, long id)
    {
        PlaceViewHolder2 tag = (PlaceViewHolder2) view.getTag();
        // The limit is reached: a new seat is not selected, the user is told instead
        if(!isSelected(tag.seat) && getRouter().getSelectedSeats().size() == maxPlacesCount)
        {
            // Repeated taps at the limit do not stack snackbars.
            if(snackbar == null || !snackbar.isShown())
            {
                snackbar = Snackbar.make(getView(), getString(R.string.format_max_places_count, maxPlacesCount), Snackbar.LENGTH_SHORT);
                snackbar.show();
            }
            return;
        }
        boolean selected = toggleSeat(tag.seat);
        updateSummary();
        // The checkbox is set by hand from the toggle result because the list is not redrawn after
        // a click.
        CheckBox checkBox = view.findViewById(R.id.chbPlace);
        checkBox.setChecked(selected);
    }

    /**
     * Feeds trip and the router's selection, item counts and prices into the summary, then passes
     * count, total and savings to the pay panel with resources forced to the ru-RU locale.
     */
    private void updateSummary()
    {
        StringBuilder debugInfo = new StringBuilder();
        ticketSummaryBuilder.appendItems(trip
                , null
                , debugInfo
                , getRouter().getSelectedSeats()
                , getRouter().getItemsCount()
                , getRouter().getItemPrices());

        ticketsInfoBinder.showInfo(ticketSummaryBuilder.getCount()
                , ticketSummaryBuilder.getTotal()
                , ticketSummaryBuilder.getSavings()

                , TicketUtils.getLocalizedResources(getContext(), new Locale("ru", "RU")));
    }

    /**
     * Membership is by seat id, so another Seat2 instance with the same id counts as selected.
     */
    private boolean isSelected(Seat2 place)
    {
        return getRouter().getSelectedSeats().containsKey(place.getId());
    }

    private void setSelected(Seat2 place, boolean selected)
    {
        toggleSelection(place);
    }

    private boolean toggleSeat(Seat2 place)
    {
        return toggleSelection(place);
    }

    /**
     * Returns the new state: true when the seat was added, false when it was removed. It does no
     * limit check; onPlaceClicked does that first.
     */
    private boolean toggleSelection(Seat2 place)
    {
        if(getRouter().getSelectedSeats().containsKey(place.getId()))
        {
            getRouter().getSelectedSeats().remove(place.getId());
            return false;
        }
        else
        {
            getRouter().getSelectedSeats().put(place.getId(), place);
            return true;
        }
    }

    private String formatPrice(Seat2 place)
    {
        // The price belongs to the place type found in the plan by the seat's sector id, not to
        // the seat itself.
        PlaceType tp = trip.getSeatById(place.getSectorId());
        return getString(R.string.format_currency_price, PriceFormatter.format(tp.getPrice()));
    }

    private String formatSeatLabel(Seat2 place)
    {
        // Row 5, seat 12 gives "Ряд 5, место 12".
        return "Ряд " + place.getRowName() + ", место " + place.getSeatNumber();
    }

    /**
     * Renders each seat with its label, its price and a checkbox that mirrors the router's
     * selection.
     */
    private class PlaceAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener
    {
        List<Seat2> items = new ArrayList<>();

        public PlaceAdapter(List<Seat2> items)
        {
            this.items = items;
        }

        @Override
        public int getCount()
        {
            return items.size();
        }

        @Override
        public Object getItem(int position)
        {
            return getSeat(position);
        }

        public Seat2 getSeat(int position)
        {
            return items.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Every item reports id 0; the click path uses the view tag instead.
            return 0;
        }

        /**
         * Recycled views keep their holder in the tag. The seat is reassigned on every call so
         * onPlaceClicked sees the seat now shown, not the one the view was first made for.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent)
        {
            PlaceViewHolder2 holder;

            if(view == null)
            {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.list_item_places, parent, false);
                holder = new PlaceViewHolder2();
                holder.placeText = (TextView) view.findViewById(R.id.text_places);
                holder.nameText = (TextView) view.findViewById(R.id.text_name);
                holder.checkBox = (CheckBox) view.findViewById(R.id.chbPlace);
                view.setTag(holder);
            }
            else
            {
                holder = (PlaceViewHolder2) view.getTag();
            }

            holder.seat = getSeat(position);
            holder.nameText.setText(formatSeatLabel(holder.seat));
            holder.placeText.setText(formatPrice(holder.seat));
            holder.checkBox.setChecked(isSelected(holder.seat));
            holder.checkBox.setTag(holder.seat);

            return view;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            Seat2 seat = (Seat2) buttonView.getTag();
            setSelected(seat, isChecked);
            updateSummary();
        }
    }


    /**
     * Cached child views plus the seat a row currently shows, stored as the row view's tag.
     */
    private static class PlaceViewHolder2
    {
        TextView placeText;
        TextView nameText;
        CheckBox checkBox;
        Seat2 seat;
    }
}
