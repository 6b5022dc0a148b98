/*
 * Robolectric test of HallRepository, built in setUp from the application, a TicketDataMapper
 * supplier, StandInSdk's purchaseApi and a NetworkState. The tests read session 5001's details,
 * its hall plan and its goods as single blocking results. They also check that an unknown session
 * id turns into an ApiException carrying the server's message. tearDown closes the StandInSdk
 * after each test.
 */
package ru.rambler.buyticket.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import ru.rambler.buyticket.data.exception.ApiException;
import ru.rambler.buyticket.data.mapper.TicketDataMapper;
import ru.rambler.buyticket.data.vo.Reservation;
import ru.rambler.buyticket.data.vo.Seat2;
import ru.rambler.buyticket.data.vo.SeatPlan;
import ru.rambler.buyticket.data.vo.goods.GoodsItem;
import ru.rambler.kassa.ui.StandInSdk;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HallRepositoryTest {

    private StandInSdk standIn;
    private HallRepository repository;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        standIn = new StandInSdk(app);
        NetworkState networkState = new NetworkState(app);
        // Every dependency is passed as a supplier, and get() builds the repository.
        repository = HallRepositoryFactory.create(() -> app, TicketDataMapper::new, standIn::purchaseApi, () -> networkState).get();
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    @Test
    public void loadsSessionWithHallPlanPricesAndSoldSeats() throws Exception {
        // The purchase is made before the plan is requested, so the seat states read at the end of
        // the test come from after it.
        standIn.buy(5001, "main-1-1");

        // getSessionInfo bundles the event, the seat and the venue of the session into one
        // Reservation.
        Reservation session = repository.getSessionInfo(5001).toBlocking().single();
        assertEquals("Тихая гавань", session.getEvent().getTitle());
        assertEquals(5001, session.getSeat().getId());
        assertEquals("ул. Лесная, 5", session.getVenue().getAddress());

        // The second argument is passed as the string "true", and the first SeatPlan of the
        // total's ticket list is the one checked.
        SeatPlan plan = repository.getHallScheme(5001, "true").toBlocking().single().getTotal().getTickets().get(0);
        assertEquals(38, plan.getSeats().size());
        assertEquals("Стандарт", plan.getSeatById("standard").getTitle());
        // A delta of 0 makes these double comparisons exact.
        assertEquals(350, plan.getSeatById("standard").getPrice(), 0);
        assertEquals(600, plan.getSeatById("vip").getDiscountedPrice(), 0);
        // Individual seats are looked up with the seat helper by scanning, not through
        // getSeatById, which these lines call with the ids "standard" and "vip".
        assertFalse(seat(plan, "main-1-1").isReserved());
        assertTrue(seat(plan, "main-1-2").isReserved());
    }

    @Test
    public void loadsGoodsOfSession() {
        // Goods are read as one GoodsItem holding the categories and the discount banners.
        GoodsItem goods = repository.getGoods(5001).toBlocking().single();
        assertEquals("Попкорн солёный", goods.getCategories().get(0).getGoods().get(0).getName());
        assertEquals("Закажите заранее", goods.getDiscountBanners().get(0).getText());
    }

    @Test
    public void unknownSessionBecomesApiExceptionWithTheServersMessage() {
        // materialize turns the error into an emitted Notification, so single() returns it instead
        // of throwing, and getThrowable takes the error out.
        Throwable error = repository.getSessionInfo(999).materialize().toBlocking().single().getThrowable();
        assertTrue(error instanceof ApiException);
        // getApiMessage carries the server's text for the unknown session.
        assertEquals("Сеанс не найден", ((ApiException) error).getApiMessage());
    }

    /**
     * Linear scan of the plan's seats by id.
     */
    private static Seat2 seat(SeatPlan plan, String id) {
        for (Seat2 seat : plan.getSeats()) {
            if (seat.getId().equals(id)) {
                return seat;
            }
        }
        // A missing id fails the test with the id in the message rather than with a
        // NullPointerException further on.
        throw new AssertionError("no seat " + id);
    }
}
