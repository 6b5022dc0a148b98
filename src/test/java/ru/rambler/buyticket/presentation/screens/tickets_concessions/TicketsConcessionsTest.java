/*
 * Robolectric test of the pre-payment summary for session 5001, driven through the shared
 * OrderIntention state of the order screen. Before each test, setUp makes a StandInSdk and
 * initializes BuyTicketSdk with its component's buy-ticket flow, and tearDown closes it. The test
 * waits for the seat plan, selects one seat and two units of goods item 1 at 250 each, then opens
 * TicketsConcessionsFragment. It checks the session title, the cinema name and the total in the
 * toolbar.
 */
package ru.rambler.buyticket.presentation.screens.tickets_concessions;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.appcompat.widget.Toolbar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.config.Configuration;
import ru.rambler.buyticket.core.BuyTicketSdk;
import ru.rambler.buyticket.data.vo.Seat2;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.screens.OrderScreens;
import ru.rambler.buyticket.presentation.screens.main.OrderActivity;
import ru.rambler.kassa.ui.StandInSdk;

/**
 * The summary before paying: the session, the place, and the total of the chosen seats and goods.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TicketsConcessionsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Made anew in setUp for each test and closed in tearDown, so no test sees another's
     * StandInSdk.
     */
    private StandInSdk standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new StandInSdk(app);
        // BuyTicketSdk is initialized after the StandInSdk exists because it takes that
        // component's buy-ticket flow.
        BuyTicketSdk.initialize(app, standIn.sdk.getBuyTicketFlow(), new Configuration.Builder().build());
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    @Test
    public void summaryShowsTheSessionAndTotalsTheSeatAndGoods() {
        OrderActivity order = startOrder(5001);
        OrderIntention state = order.getState();
        // The seat is taken from the loaded plan rather than built by hand, so the summary prices
        // the plan's own Seat2 for the id "main-1-1".
        for (Seat2 seat : state.getSeatPlan().getSeats()) {
            if (seat.getId().equals("main-1-1")) {
                state.getSelectedSeats().put(seat.getId(), seat);
            }
        }
        state.getItemsCount().put(1, 2);
        state.getItemPrices().put(1, 250.0);
        TicketsConcessionsFragment summary = new TicketsConcessionsFragment();
        // The fragment type goes into the arguments before openFragment, so it is in place by the
        // time the fragment is shown.
        summary.getArguments().putSerializable("KEY_TICKETS_FRAGMENT_TYPE", TicketsFragmentType.COMMON_MAP_FRAGMENT);

        order.openFragment(summary);

        // The view check comes first in the condition so that shows is only asked once the
        // fragment has a view.
        StandInSdk.await(() -> summary.getView() != null && StandInSdk.shows(order, "Тихая гавань"));
        StandInSdk.await(() -> StandInSdk.shows(order, "Кинотеатр «Рассвет»"));
        Toolbar toolbar = summary.getView().findViewById(R.id.toolbar);
        // Every non-digit is stripped from the title, so currency signs and spacing do not matter.
        // Of the expected 850, the goods make 500 and the seat the remaining 350.
        assertEquals("850", toolbar.getTitle().toString().replaceAll("[^0-9]", ""));
    }

    private static OrderActivity startOrder(long sessionId) {
        OrderActivity order = OrderScreens.startOrder(sessionId);
        // Tests call this before touching seats, because the selection loop needs a plan that is
        // present and non-empty.
        StandInSdk.await(() -> order.getState().getSeatPlan() != null && !order.getState().getSeatPlan().getSeats().isEmpty());
        return order;
    }
}
