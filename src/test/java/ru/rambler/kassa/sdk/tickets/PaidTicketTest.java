package ru.rambler.kassa.sdk.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.rambler.kassa.format.PriceFormatter;
import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.order.ticket.TicketReceiverActivity;
import ru.rambler.kassa.ui.StandInSdk;

/**
 * After a purchase the paid ticket is loaded by its order key and shown as a ticket card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaidTicketTest {

    private StandInSdk standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new StandInSdk(RuntimeEnvironment.getApplication());
        // a tap in an earlier test leaves ButterKnife's debounce shut: its reopening was posted to a
        // main looper that Robolectric has reset since
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    /**
     * Opens the paid ticket screen the way the order coordinator does after the payment.
     */
    static TicketReceiverActivity openPaidTicket(String orderKey) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TicketReceiverActivity.start(host, orderKey);
        Intent started = shadowOf(host).getNextStartedActivity();
        TicketReceiverActivity paid = Robolectric.buildActivity(TicketReceiverActivity.class, started).setup().get();
        StandInSdk.await(() -> StandInSdk.shows(paid, "Тихая гавань"));
        return paid;
    }

    @Test
    public void paidTicketShowsItsFilmPlaceAndSeats() throws Exception {
        TicketReceiverActivity paid = openPaidTicket(standIn.buy(5002, "main-3-4"));

        assertTrue(StandInSdk.shows(paid, "Кинотеатр «Рассвет»"));
        assertTrue(StandInSdk.shows(paid, "Зал 1"));
    }

    @Test
    public void ticketCardFlipsToItsPriceAndShowsItsQrCode() throws Exception {
        String key = standIn.buy(5002, "main-4-5");
        TicketReceiverActivity paid = openPaidTicket(key);

        paid.findViewById(R.id.ticket_info_button).performClick();
        TextView price = paid.findViewById(R.id.back_ticket_total_price);
        assertEquals(PriceFormatter.format(standIn.ticket(key).get("price").getAsDouble()) + " ₽", price.getText().toString());
        // each tap is let through once the previous one has been handled
        shadowOf(Looper.getMainLooper()).idle();
        paid.findViewById(R.id.ticketBackClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        paid.findViewById(R.id.buttonQr).performClick();
        ImageView qr = paid.findViewById(R.id.qrView);

        assertTrue(qr.getDrawable() instanceof BitmapDrawable);
        assertEquals(((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth(),
                ((BitmapDrawable) qr.getDrawable()).getBitmap().getHeight());
    }
}
