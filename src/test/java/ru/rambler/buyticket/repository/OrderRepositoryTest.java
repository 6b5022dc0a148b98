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

import ru.rambler.buyticket.ApiTestServer;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.mapper.TicketDataMapper;
import ru.rambler.buyticket.data.request.GoodsInfoRequest;
import ru.rambler.buyticket.data.vo.Checkout;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.Seat2;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.navigation.RequestCache;
import ru.rambler.buyticket.utils.RequestCreator;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderRepositoryTest {

    private static final String ORDER = "{\"id\":\"o1\",\"sessionId\":\"42\",\"ticketCount\":%d,\"promoValid\":%b,"
            + "\"paymentTypes\":[{\"code\":\"card\",\"name\":\"Card\",\"discounts\":[],\"locations\":[],\"passengerNames\":[]}],"
            + "\"prices\":[{\"amount\":450,\"currency\":\"RUB\"}],\"passengerNames\":[],\"contactInfo\":{\"email\":\"a@b.c\"}}";

    private ApiTestServer server;
    private OrderRepository repository;

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        Application app = RuntimeEnvironment.getApplication();
        NetworkState networkState = new NetworkState(app);
        repository = OrderRepositoryFactory.create(TicketDataMapper::new, server::api,
                () -> new RequestCreator(app), () -> networkState, RequestCache::new).get();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void reservesSeatsAndCreatesOrderWithGoodsAndPromoCode() {
        OrderIntention intention = new OrderIntention(42);
        intention.getSelectedPlaces().put("7", new Seat2.SeatBuilder().setId("7").setRowName("1").build());
        server.answer("POST /v1/orders", String.format(ORDER, 1, false));
        server.answer("PUT /v1/orders/o1/goods", String.format(ORDER, 2, false));
        server.answer("PUT /v1/orders/o1/promocode", "{\"payment\":" + String.format(ORDER, 2, true) + "}");

        Order3 order = repository.createOrder(intention).toBlocking().single();
        assertEquals("o1", order.getId());
        assertEquals("card", order.getPaymentTypes().get(0).getCode());
        assertTrue(server.body("POST /v1/orders").contains("\"seats\":[\"7\"]"));
        assertTrue(server.body("POST /v1/orders").contains("\"sessionId\":42"));

        GoodsInfoRequest goods = new GoodsInfoRequest.Builder().setCount(2).build();
        assertEquals(2, repository.updateGoodsInfo("o1", goods).toBlocking().single().getTicketCount());
        assertEquals("{\"count\":2}", server.body("PUT /v1/orders/o1/goods"));

        Checkout checkout = repository.updatePromoCode("o1", "SALE").toBlocking().single();
        assertNull(checkout.getCart());
        assertTrue(checkout.getPayment().isPromoValid());
        assertEquals("{\"promoCode\":\"SALE\"}", server.body("PUT /v1/orders/o1/promocode"));
    }

    @Test
    public void rejectedPromoCodeComesBackAsErrorOfCheckout() {
        server.answer("PUT /v1/orders/o1/promocode", "{\"cart\":{\"code\":31,\"message\":\"Unknown code\"},\"payment\":"
                + String.format(ORDER, 1, false) + "}");

        Checkout checkout = repository.updatePromoCode("o1", "NOPE").toBlocking().single();
        assertEquals(31, checkout.getCart().getCode());
        assertEquals("Unknown code", checkout.getCart().getApiMessage());
        assertFalse(checkout.getPayment().isPromoValid());
    }
}
