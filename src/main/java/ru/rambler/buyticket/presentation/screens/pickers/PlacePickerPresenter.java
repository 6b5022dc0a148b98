/*
 * Gives the place picker the seats of the router's selected row when it starts, and turns a pay
 * request into either direct navigation or order creation. It reads and writes only through the
 * view's router, which the fragment shares, so the row and seats picked on earlier screens drive
 * what is shown and booked. Order creation runs through subscribeWithSchedulers, and on success
 * the order is stored in the router before navigation.
 */
package ru.rambler.buyticket.presentation.screens.pickers;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.Seat2;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.screens.levelmap.primary.GooglePayChecker;
import ru.rambler.buyticket.repository.OrderRepository;
import ru.rambler.buyticket.utils.MultiMap;
import ru.rambler.buyticket.utils.payment.googlepay.GooglePayService;
import ru.rambler.kassa.ui.base.NetworkAwarePresenter;

public class PlacePickerPresenter extends NetworkAwarePresenter<PlacePickerView>
{
    private OrderRepository bookingApi;
    private GooglePayService ticketPrinter;

    public PlacePickerPresenter(NetworkState networkState,
                                OrderRepository bookingApi,
                                GooglePayService ticketPrinter)
    {
        super(networkState);
        this.bookingApi = bookingApi;
        this.ticketPrinter = ticketPrinter;
    }

    @Override
    protected void loadData()
    {

    }

    @Override
    public void onStart2()
    {
        super.onStart2();
        getView2().showPlaces(getRowPlaces());
    }

    public void proceedToPayment()
    {
        OrderIntention router = getView2().getRouter();

        // An order that is already confirmed skips creation and navigates at once.
        if(router.getOrderInfo().isConfirmed())
            getView2().getHostActivity().navigateTo(getView2());
        else
            subscribeWithSchedulers(bookingApi.createOrder(router), new Subscriber()
            {
                @Override
                public void onNext(Object order)
                {
                    onOrderReady((Order3) order);
                }

                @Override
                public void onCompleted()
                {

                }

                @Override
                public void onError(Throwable e)
                {
                    // Any creation failure goes to the view, and the screen stays where it is.
                    getView2().showError(e);
                }
            });
    }

    private void onOrderReady(Order3 order3)
    {
        // Задается флаг оплаты через GPay
        GooglePayChecker.applyGooglePayFlag(order3, ticketPrinter, getView2().getRouter());

        // Stored only after applyGooglePayFlag has run, so the next screen gets the flagged order.
        getView2().getRouter().setOrder(order3);

        getView2().getHostActivity().navigateTo(getView2());
    }

    /**
     * Groups every plan seat by row name, takes the group for the router's selected row and keeps
     * only seats whose isReserved() is true, in the order the group yields them.
     */
    private List<Seat2> getRowPlaces()
    {
        List<Seat2> seats = getView2().getRouter().getSeatPlan().getSeats();
        MultiMap<String, Seat2> levels = new MultiMap<>();
        for(Seat2 seat : seats)
        {
            levels.add(seat.getRowName(), seat);
        }

        Collection<Seat2> rowSeats = levels.get(getView2().getRouter().getSelectedRow());
        List<Seat2> places = new ArrayList<>();
        for(Seat2 seat : rowSeats)
        {
            if(!seat.isReserved())
                continue;

            places.add(seat);
        }

        return places;
    }
}
