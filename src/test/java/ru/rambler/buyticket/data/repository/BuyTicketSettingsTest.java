/*
 * Checks bonus cards and an event's personal-data settings against the purchase API that a
 * StandInSdk instance serves under Robolectric. setUp builds a new StandInSdk before each test and
 * wires the bonus card interactor to its API, and tearDown closes it after each test. Each test
 * therefore gets its own instance. The refusal test relies on this, since it expects no session
 * until it signs in. Calls complete synchronously through await, get or toBlocking, so the
 * assertions see finished results.
 */
package ru.rambler.buyticket.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.exception.ApiException;
import ru.rambler.buyticket.data.mapper.bonuscard.BonusCardsMapper;
import ru.rambler.buyticket.data.repository.bonuscard.BonusCardsRepository;
import ru.rambler.buyticket.data.vo.PersonalizationSettings;
import ru.rambler.buyticket.data.vo.bonuscard.BonusCard;
import ru.rambler.buyticket.domain.interactor.BonusCardsInteractor;
import ru.rambler.buyticket.domain.interactor.GetPersonalizationSettingsInteractor;
import ru.rambler.kassa.ui.StandInSdk;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuyTicketSettingsTest {

    private StandInSdk standIn;
    private BonusCardsInteractor cards;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        standIn = new StandInSdk(app);
        // The interactor reads through a repository built on this test's StandInSdk API, so it
        // must be created after standIn; a mapper and a NetworkState on the same application
        // complete the chain.
        cards = new BonusCardsInteractor(new BonusCardsRepository(standIn.purchaseApi(), new BonusCardsMapper(), new NetworkState(app)));
    }

    @After
    public void tearDown() {
        // Closes the instance opened in setUp, so each test ends with its own instance released.
        standIn.close();
    }

    @Test
    public void bonusCardsAreAddedAndListedDefaultFirst() {
        standIn.signIn("anna@example.com", "anna-2026");

        // await blocks until the card is stored, so setDefault on the next line can find it.
        cards.addCard("7001000000003", "3333").await();
        cards.setDefault("bc-3").await();

        List<BonusCard> list = cards.loadCards().toBlocking().single();
        // The account already holds one card, as the refusal test's count of 1 shows. With the
        // added card that makes 2, and the card set as default must come first even though it was
        // added last.
        assertEquals(2, list.size());
        assertEquals("bc-3", list.get(0).getId());
        assertTrue(list.get(0).isDefault());
    }

    @Test
    public void aWrongPinOrNoSessionIsRefused() {
        // materialize turns the error into a notification item, so the blocking single returns it
        // instead of throwing, and getThrowable hands back the ApiException.
        Throwable signedOut = cards.loadCards().materialize().toBlocking().single().getThrowable();
        assertTrue(((ApiException) signedOut).isSessionExpired());

        standIn.signIn("anna@example.com", "anna-2026");
        // get blocks and returns the error the add ended with. Here the code 0000 is refused.
        assertTrue(cards.addCard("7001000000003", "0000").get() instanceof ApiException);
        // The refused add leaves the list at the one card the account started with.
        assertEquals(1, cards.loadCards().toBlocking().single().size());
    }

    @Test
    public void personalDataSettingsOfAnEvent() {
        GetPersonalizationSettingsInteractor settings = new GetPersonalizationSettingsInteractor(
                new PersonalizationRepository(standIn.purchaseApi(), new NetworkState(RuntimeEnvironment.getApplication())));

        // Loads the settings of event 2001. The second field, at index 1, is email, and the
        // agreement text must be accepted.
        PersonalizationSettings loaded = settings.execute(2001).toBlocking().single();
        assertEquals("email", loaded.getFields().get(1));
        assertEquals("Я согласен на обработку персональных данных.", loaded.getAgreement().getText());
        assertTrue(loaded.getAgreement().isRequired());
    }
}
