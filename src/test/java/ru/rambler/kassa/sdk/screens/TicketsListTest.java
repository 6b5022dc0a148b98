/*
 * Buys two seats of one session, opens TicketReceiverActivity for each order key and waits for
 * that ticket's film name, then attaches TicketsFragment2 and counts the pages of its ViewPager.
 * Each paid ticket is opened first, the way a purchase ends, before the list is built. The
 * expected count equals the number of purchases.
 */
package ru.rambler.kassa.sdk.screens;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.robohorse.pagerbullet.PagerBullet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.order.ticket.TicketReceiverActivity;
import ru.rambler.kassa.ui.StandInSdk;

/**
 * The tickets list shows the tickets bought on this device, one page each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TicketsListTest {

    private StandInSdk standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new StandInSdk(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    @Test
    public void boughtTicketsAreListed() throws Exception {
        for (String seat : new String[]{"main-1-1", "main-1-2"}) {
            // The purchase runs while the intent is built, once per seat, and its order key goes
            // into the "order_key" extra.
            TicketReceiverActivity paid = Robolectric.buildActivity(TicketReceiverActivity.class,
                    new android.content.Intent(RuntimeEnvironment.getApplication(), TicketReceiverActivity.class)
                            .putExtra("order_key", standIn.buy(5004, seat))).setup().get();
            // Waiting for the film name makes each ticket load before the next activity, or the
            // list, is created.
            StandInSdk.await(() -> StandInSdk.shows(paid, "Дорога к звёздам"));
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TicketsFragment2()).commitNow();

        StandInSdk.await(() -> StandInSdk.shows(host, "Дорога к звёздам"));
        // PagerBullet wraps the ViewPager, so the page count comes from the inner pager's adapter.
        ViewPager pager = ((PagerBullet) host.findViewById(R.id.view_pager)).getViewPager();
        // One page per ticket: two seats bought gives two pages.
        assertEquals(2, pager.getAdapter().getCount());
    }
}
