package ru.rambler.buyticket.domain.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.rambler.buyticket.ApiTestServer;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.ResourceManagerImpl;
import ru.rambler.buyticket.data.mapper.TicketDataMapper;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.PaymentType;
import ru.rambler.buyticket.presentation.navigation.BonusCard;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.navigation.RequestCache;
import ru.rambler.buyticket.presentation.screens.checkout.CheckoutBubbleMapper;
import ru.rambler.buyticket.presentation.screens.checkout.GooglePayChecker;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.CheckoutItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.CountItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.LinkItem;
import ru.rambler.buyticket.repository.OrderRepository;
import ru.rambler.buyticket.utils.RequestCreator;
import ru.rambler.buyticket.utils.payment.googlepay.GooglePayService;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckoutUserInteractorTest {

    private static final String ORDER = "{\"id\":\"o1\",\"sessionId\":\"42\",\"ticketCount\":1,\"bonusCard\":\"%s\","
            + "\"paymentTypes\":[{\"code\":\"card\",\"name\":\"Card\",\"discounts\":[],\"locations\":[],\"passengerNames\":[]}],"
            + "\"prices\":[],\"passengerNames\":[],\"contactInfo\":{\"email\":\"a@b.c\"}}";

    @Test
    public void bonusCardGoesOnTheOrderAndPromoCodeReplacesTheButtons() throws Exception {
        try (ApiTestServer server = new ApiTestServer()) {
            Application app = RuntimeEnvironment.getApplication();
            ResourceManagerImpl resources = new ResourceManagerImpl(app);
            OrderRepository repository = new OrderRepository(new TicketDataMapper(), server.api(), new RequestCreator(app),
                    new NetworkState(app), new RequestCache());
            CheckoutUserInteractor interactor = new CheckoutUserInteractor(repository, new CheckoutBubbleMapper(resources),
                    new GooglePayChecker(new GooglePayService(app)), resources);

            List<PaymentType> types = new ArrayList<>();
            types.add(new PaymentType.PaymentTypeBuilder().setCode("card").build());
            OrderIntention intention = new OrderIntention(42);
            intention.setOrder(new Order3.Order3Builder().setId("o1").setBonusCardAvailable(true).setPaymentTypes(types).build());
            interactor.setOrderIntention(intention);

            List<CheckoutItem> buttons = interactor.getPromocodeItems();
            assertEquals(2, buttons.size());
            assertEquals(CheckoutUserInteractor.ACTION_BONUS_CARD, ((CountItem) buttons.get(0)).getCount());
            assertEquals(CheckoutUserInteractor.ACTION_PROMOCODE, ((CountItem) buttons.get(1)).getCount());

            server.answer("PUT /v1/orders/o1/bonuscard", String.format(ORDER, "123"));
            intention.setBonusCard(new BonusCard("123", "0000"));
            interactor.applyBonusCard(intention.getBonusCardToken()).await();
            assertTrue(intention.getOrder().hasBonusCard());
            assertEquals("{\"number\":\"123\",\"pin\":\"0000\"}", server.body("PUT /v1/orders/o1/bonuscard"));

            intention.setPromocode("SALE");
            List<CheckoutItem> applied = interactor.getPromocodeItems();
            assertEquals(1, applied.size());
            assertEquals("SALE", ((LinkItem) applied.get(0)).getLink());
        }
    }
}
