/*
 * BuyTicketSdk.initialize must build the component graph that AppComponent.getInstance returns,
 * and the order path it wires must reach the stage server. Preferences point the LOCAL stage at
 * StandInServer before loadSettings, so the graph built afterwards sends there. The price
 * formatter must be one shared instance. Creating an order for session 5001 with one seat must
 * give an order for that session with one ticket. tearDown puts the shared stage back to PROD.
 */
package ru.rambler.buyticket.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.rambler.buyticket.config.Configuration;
import ru.rambler.buyticket.config.PaymentProcessor;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.Seat2;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.di.MainComponent;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.kassa.DebugFlags;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuyTicketSdkTest {

    @After
    public void tearDown() {
        DebugFlags.setStage(DebugFlags.Stage.PROD);
    }

    @Test
    public void graphHandsOutScreensThatOrderFromTheStageServer() throws Exception {
        StandInServer server = new StandInServer().start(0);
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Domain and stage are written before loadSettings reads them; commit makes the write
            // synchronous.
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putString("key_local_domain", server.getBaseUrl())
                    .putString("key_stage", "LOCAL")
                    .commit();
            DebugFlags.loadSettings(app);
            PaymentProcessor processor = new PaymentProcessor.Builder(app).setMerchantId("prod-key").setSecretKey("test-key").build();
            BuyTicketSdk.initialize(app, processor, new Configuration.Builder().build());

            MainComponent component = AppComponent.getInstance();
            assertNotNull(component.getTicketsPresenter());
            assertNotNull(component.orderPresenter());
            // Two calls must return the same object.
            assertSame(component.getPriceFormatter(), component.getPriceFormatter());

            OrderIntention intention = new OrderIntention(5001);
            // Selected places are keyed by the seat's id.
            intention.getSelectedPlaces().put("main-1-1", new Seat2.SeatBuilder().setId("main-1-1").setRowName("1").build());
            Order3 order = component.getPriceFormatter().createOrder(intention).toBlocking().single();

            assertEquals("5001", order.getSessionId());
            assertEquals(1, order.getTicketCount());
        } finally {
            server.stop();
        }
    }
}
