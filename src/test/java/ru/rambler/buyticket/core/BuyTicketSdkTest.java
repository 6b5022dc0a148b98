package ru.rambler.buyticket.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.rambler.buyticket.ApiTestServer;
import ru.rambler.buyticket.config.Configuration;
import ru.rambler.buyticket.config.PaymentProcessor;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.Seat2;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.di.MainComponent;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.kassa.DebugFlags;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuyTicketSdkTest {

    private static final String ORDER = "{\"id\":\"o1\",\"sessionId\":\"42\",\"ticketCount\":1,"
            + "\"paymentTypes\":[{\"code\":\"card\",\"name\":\"Card\",\"discounts\":[],\"locations\":[],\"passengerNames\":[]}],"
            + "\"prices\":[],\"passengerNames\":[],\"contactInfo\":{\"email\":\"a@b.c\"}}";

    @After
    public void tearDown() {
        DebugFlags.setStage(DebugFlags.Stage.PROD);
    }

    @Test
    public void graphHandsOutScreensThatOrderFromTheStageServer() throws Exception {
        try (ApiTestServer server = new ApiTestServer()) {
            Application app = RuntimeEnvironment.getApplication();
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putString("key_local_domain", server.url())
                    .putString("key_stage", "LOCAL")
                    .commit();
            DebugFlags.loadSettings(app);
            PaymentProcessor processor = new PaymentProcessor.Builder(app).setMerchantId("prod-key").setSecretKey("test-key").build();
            BuyTicketSdk.initialize(app, processor, new Configuration.Builder().build());

            MainComponent component = AppComponent.getInstance();
            assertNotNull(component.getTicketsPresenter());
            assertNotNull(component.orderPresenter());
            assertSame(component.getPriceFormatter(), component.getPriceFormatter());

            server.answer("POST /v1/orders", ORDER);
            OrderIntention intention = new OrderIntention(42);
            intention.getSelectedPlaces().put("7", new Seat2.SeatBuilder().setId("7").setRowName("1").build());
            Order3 order = component.getPriceFormatter().createOrder(intention).toBlocking().single();

            assertEquals("o1", order.getId());
            assertTrue(server.body("POST /v1/orders").contains("\"seats\":[\"7\"]"));
            assertEquals("test-key", server.headers("POST /v1/orders").getFirst("X-Application-Key"));
        }
    }
}
