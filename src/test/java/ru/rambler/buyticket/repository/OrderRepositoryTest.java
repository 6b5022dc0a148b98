/*
 * Robolectric test of OrderRepository, built from a mapper, StandInSdk's purchaseApi, a
 * RequestCreator, a NetworkState and a RequestCache supplier. Orders are created from an
 * OrderIntention, either with chosen places for session 5001 or with only a ticket count for
 * session 5010. The orders are then changed through a promo code or a new number of places. A
 * rejected promo code arrives inside the Checkout rather than as an Rx error.
 */
package ru.rambler.buyticket.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.mapper.TicketDataMapper;
import ru.rambler.buyticket.data.request.GoodsInfoRequest;
import ru.rambler.buyticket.data.vo.Checkout;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.Seat2;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.navigation.RequestCache;
import ru.rambler.buyticket.utils.RequestCreator;
import ru.rambler.kassa.ui.StandInSdk;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderRepositoryTest {

    private StandInSdk standIn;
    private OrderRepository repository;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        standIn = new StandInSdk(app);
        NetworkState networkState = new NetworkState(app);
        repository = OrderRepositoryFactory.create(TicketDataMapper::new, standIn::purchaseApi,
                () -> new RequestCreator(app), () -> networkState, RequestCache::new).get();
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    @Test
    public void reservesSeatsAndAppliesAPromoCode() {
        // The order carries the payment types offered, and for one chosen place its ticket count
        // is 1.
        Order3 order = repository.createOrder(seatOrder()).toBlocking().single();
        assertEquals("card", order.getPaymentTypes().get(0).getCode());
        assertEquals(1, order.getTicketCount());

        Checkout checkout = repository.updatePromoCode(order.getId(), "KINO10").toBlocking().single();
        // A null cart means the promo code was accepted with no error attached, and the payment
        // reports it as valid.
        assertNull(checkout.getCart());
        assertTrue(checkout.getPayment().isPromoValid());
    }

    @Test
    public void rejectedPromoCodeComesBackAsErrorOfCheckout() {
        Order3 order = repository.createOrder(seatOrder()).toBlocking().single();

        // single() returns normally here even though the code is refused, because the refusal
        // comes back as data in the Checkout.
        Checkout checkout = repository.updatePromoCode(order.getId(), "NOPE").toBlocking().single();
        // A refused code comes back in the cart as error code 3 with the server's message, and the
        // payment marks the promo as not valid.
        assertEquals(3, checkout.getCart().getCode());
        assertEquals("Промокод не найден", checkout.getCart().getApiMessage());
        assertFalse(checkout.getPayment().isPromoValid());
    }

    @Test
    public void floorOrderChangesItsNumberOfPlaces() {
        OrderIntention intention = new OrderIntention(5010);
        // This intention names no places, only a count of 2, which is how an order without seats
        // is requested.
        intention.setTicketCount(2);
        Order3 order = repository.createOrder(intention).toBlocking().single();
        assertEquals(2, order.getTicketCount());

        GoodsInfoRequest places = new GoodsInfoRequest.Builder().setCount(3).build();
        // Sending count 3 moves the order's ticket count from 2 to 3.
        assertEquals(3, repository.updateGoodsInfo(order.getId(), places).toBlocking().single().getTicketCount());
    }

    private static OrderIntention seatOrder() {
        OrderIntention intention = new OrderIntention(5001);
        // The map key must match the seat's own id, here "main-1-1".
        intention.getSelectedPlaces().put("main-1-1", new Seat2.SeatBuilder().setId("main-1-1").setRowName("1").build());
        return intention;
    }
}
