package ru.rambler.buyticket.repository;

import static org.junit.Assert.assertEquals;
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
import ru.rambler.buyticket.data.exception.ApiException;
import ru.rambler.buyticket.data.mapper.TicketDataMapper;
import ru.rambler.buyticket.data.vo.Basket;
import ru.rambler.buyticket.data.vo.Reservation;
import ru.rambler.buyticket.data.vo.SeatPlan;
import ru.rambler.buyticket.data.vo.goods.GoodsItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HallRepositoryTest {

    private ApiTestServer server;
    private HallRepository repository;

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        Application app = RuntimeEnvironment.getApplication();
        NetworkState networkState = new NetworkState(app);
        repository = HallRepositoryFactory.create(() -> app, TicketDataMapper::new, server::api, () -> networkState).get();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void loadsSessionWithHallPlanAndPrices() {
        server.answer("GET /v1/sessions/42", "{\"venue\":{\"id\":7,\"address\":\"Main st 1\",\"city\":\"Moscow\"},"
                + "\"seat\":{\"id\":42,\"name\":\"Hall 1\",\"available\":true,\"zone\":\"A\"},"
                + "\"event\":{\"id\":9,\"type\":\"concert\",\"title\":\"Night\",\"minAge\":\"12\"}}");
        server.answer("GET /v1/sessions/42/hall", "{\"id\":\"h1\",\"status\":\"open\",\"total\":900,"
                + "\"sectors\":[{\"id\":\"s1\",\"rowCount\":2,\"columnCount\":3,"
                + "\"seats\":[{\"id\":\"1\",\"sectorId\":\"parter\",\"rowName\":\"1\",\"seatNumber\":\"2\",\"reserved\":true,\"status\":\"available\"}],"
                + "\"rows\":[{\"name\":\"parter\",\"title\":\"Parter\",\"type\":\"Vip\",\"price\":450,\"available\":true,"
                + "\"ticketTypes\":[{\"name\":\"child\",\"price\":450,\"discount\":100,\"available\":true}]}],"
                + "\"places\":[],\"location\":{\"name\":\"Hall\"}}],\"delivery\":{\"code\":\"none\"}}");

        Reservation session = repository.getSessionInfo(42).toBlocking().single();
        assertEquals("Night", session.getEvent().getTitle());
        assertEquals(42, session.getSeat().getId());
        assertEquals("Main st 1", session.getVenue().getAddress());

        Basket basket = repository.getHallScheme(42, "true").toBlocking().single();
        SeatPlan plan = basket.getTotal().getTickets().get(0);
        assertEquals(2, plan.getRowCount());
        assertEquals(3, plan.getColumnCount());
        assertEquals("Parter", plan.getSeatById("parter").getTitle());
        assertEquals(450, plan.getSeatById("parter").getPrice(), 0);
        assertEquals(350, plan.getSeatById("parter").getDiscountedPrice(), 0);
    }

    @Test
    public void loadsGoodsOfSession() {
        server.answer("GET /v1/sessions/42/goods", "{\"groups\":[{\"orderId\":\"g1\",\"title\":\"Snacks\",\"label\":\"-10%\","
                + "\"goods\":[{\"id\":11,\"name\":\"Popcorn\",\"priceMajor\":300,\"comboOptionGroups\":[]}]}]}");

        GoodsItem goods = repository.getGoods(42).toBlocking().single();
        assertEquals("Popcorn", goods.getCategories().get(0).getGoods().get(0).getName());
        assertEquals("-10%", goods.getDiscountBanners().get(0).getText());
    }

    @Test
    public void apiErrorInAnswerBecomesApiException() {
        server.answer("GET /v1/sessions/5", "{\"error\":{\"code\":105,\"description\":\"Session expired\"}}");

        Throwable error = repository.getSessionInfo(5).materialize().toBlocking().single().getThrowable();
        assertTrue(error instanceof ApiException);
        assertTrue(((ApiException) error).isSessionExpired());
        assertNull(repository.getGoods(5).onErrorReturn(e -> null).toBlocking().single());
    }
}
