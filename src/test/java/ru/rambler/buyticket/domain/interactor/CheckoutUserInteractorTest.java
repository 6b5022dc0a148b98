/*
 * Checks CheckoutUserInteractor in two ways: the promo buttons and bonus card handling on an order
 * created by the server, and the reset of a chosen discount. The first test signs in on a
 * StandInSdk instance and creates a real order through OrderRepository. It opens the instance in
 * try-with-resources, so the instance closes even when an assertion fails. The second test builds
 * an order locally and passes null for the repository, so it relies on getBonusItems,
 * selectDiscount and reset not using one. In both tests the interactor reads and changes the
 * OrderIntention set on it, and the assertions read the results back from that intention.
 */
package ru.rambler.buyticket.domain.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.ResourceManagerImpl;
import ru.rambler.buyticket.data.exception.ApiException;
import ru.rambler.buyticket.data.mapper.TicketDataMapper;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.PaymentType;
import ru.rambler.buyticket.data.vo.Seat2;
import ru.rambler.buyticket.data.vo.VenueLocation;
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
import ru.rambler.kassa.ui.StandInSdk;

/**
 * The bonus card and promo code buttons of the checkout of a signed-in buyer who has a bonus card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckoutUserInteractorTest {

    @Test
    public void bonusCardGoesOnTheOrderAndPromoCodeReplacesTheButtons() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (StandInSdk standIn = new StandInSdk(app)) {
            standIn.signIn("anna@example.com", "anna-2026");
            ResourceManagerImpl resources = new ResourceManagerImpl(app);
            // The repository wraps the signed-in API, a request creator and a NetworkState on the
            // same application, plus an empty RequestCache.
            OrderRepository repository = new OrderRepository(new TicketDataMapper(), standIn.purchaseApi(), new RequestCreator(app),
                    new NetworkState(app), new RequestCache());
            // The interactor shares the ResourceManagerImpl with its bubble mapper, so its texts
            // come from the same resources.
            CheckoutUserInteractor interactor = new CheckoutUserInteractor(repository, new CheckoutBubbleMapper(resources),
                    new GooglePayChecker(new GooglePayService(app)), resources);
            OrderIntention intention = new OrderIntention(5001);
            // The seat is stored under its own id, matching the key the order request reads the
            // selection by.
            intention.getSelectedPlaces().put("main-1-1", new Seat2.SeatBuilder().setId("main-1-1").setRowName("1").build());
            // The server's order is put on the intention before setOrderIntention, so the
            // interactor sees an order from the start.
            intention.setOrder(repository.createOrder(intention).toBlocking().single());
            interactor.setOrderIntention(intention);

            List<CheckoutItem> buttons = interactor.getPromocodeItems();
            assertEquals(2, buttons.size());
            // Each button is a CountItem whose count carries the action constant, with the bonus
            // card button first and the promo code button second.
            assertEquals(CheckoutUserInteractor.ACTION_BONUS_CARD, ((CountItem) buttons.get(0)).getCount());
            assertEquals(CheckoutUserInteractor.ACTION_PROMOCODE, ((CountItem) buttons.get(1)).getCount());

            intention.setBonusCard(new BonusCard("7001000000001", "0000"));
            // Code 0000 is refused with an ApiException, and the order keeps no bonus card. A
            // failed apply therefore leaves the order unchanged.
            assertTrue(interactor.applyBonusCard(intention.getBonusCardToken()).get() instanceof ApiException);
            assertFalse(intention.getOrder().hasBonusCard());
            intention.setBonusCard(new BonusCard("7001000000001", "1111"));
            // With the accepted code 1111 the card lands on the order held by the intention, which
            // the interactor replaces or updates.
            interactor.applyBonusCard(intention.getBonusCardToken()).await();
            assertTrue(intention.getOrder().hasBonusCard());

            intention.setPromocode("KINO10");
            // Once a promo code is on the intention, the two buttons collapse into one LinkItem
            // that carries the code.
            List<CheckoutItem> applied = interactor.getPromocodeItems();
            assertEquals(1, applied.size());
            assertEquals("KINO10", ((LinkItem) applied.get(0)).getLink());
        }
    }

    @Test
    public void resettingTheCheckoutDropsTheChosenSpasiboDiscountFromTheOrder() {
        Application app = RuntimeEnvironment.getApplication();
        ResourceManagerImpl resources = new ResourceManagerImpl(app);
        CheckoutUserInteractor interactor = new CheckoutUserInteractor(null, new CheckoutBubbleMapper(resources),
                new GooglePayChecker(new GooglePayService(app)), resources);
        // One payment type with two venue locations. Each location's name is the value a chosen
        // discount takes.
        PaymentType spasibo = new PaymentType.PaymentTypeBuilder().setCode("spasibo").setTag("SberbankSpasibo")
                .setLocations(Arrays.asList(
                        new VenueLocation.VenueLocationBuilder().setName("spasibo-50").setLongitude(50).setLatitude(10).build(),
                        new VenueLocation.VenueLocationBuilder().setName("spasibo-100").setLongitude(100).setLatitude(20).build()))
                .build();
        OrderIntention intention = new OrderIntention(5001);
        intention.setOrder(new Order3.Order3Builder().setPaymentTypes(Collections.singletonList(spasibo)).build());
        interactor.setOrderIntention(intention);

        // The single payment type gives exactly one bonus item.
        assertEquals(1, interactor.getBonusItems().size());
        // Index 1 selects the second location, so the intention's discount becomes that location's
        // name.
        interactor.selectDiscount(1);
        assertEquals("spasibo-100", intention.getDiscount());
        // reset clears the discount back to null on the intention itself, not only in the
        // interactor.
        interactor.reset();
        assertNull(intention.getDiscount());
    }
}
