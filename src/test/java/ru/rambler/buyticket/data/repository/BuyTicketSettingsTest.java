package ru.rambler.buyticket.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import ru.rambler.buyticket.ApiTestServer;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.mapper.bonuscard.BonusCardsMapper;
import ru.rambler.buyticket.data.repository.bonuscard.BonusCardsRepository;
import ru.rambler.buyticket.data.vo.PersonalizationSettings;
import ru.rambler.buyticket.data.vo.bonuscard.BonusCard;
import ru.rambler.buyticket.domain.interactor.BonusCardsInteractor;
import ru.rambler.buyticket.domain.interactor.GetPersonalizationSettingsInteractor;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuyTicketSettingsTest {

    @Test
    public void bonusCardsAreListedDefaultFirstAndAdded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (ApiTestServer server = new ApiTestServer()) {
            BonusCardsInteractor cards = new BonusCardsInteractor(
                    new BonusCardsRepository(server.api(), new BonusCardsMapper(), new NetworkState(app)));
            server.answer("GET /v1/bonuscards", "{\"bonusCards\":[{\"id\":\"1\",\"cardCode\":\"111\"},"
                    + "{\"id\":\"2\",\"cardCode\":\"222\",\"isDefault\":true}]}");
            server.answer("POST /v1/bonuscards", "{}");

            List<BonusCard> list = cards.loadCards().toBlocking().single();
            assertEquals("2", list.get(0).getId());
            assertTrue(list.get(0).isDefault());

            cards.addCard("333", "0000").await();
            assertEquals("{\"number\":\"333\",\"pin\":\"0000\"}", server.body("POST /v1/bonuscards"));
        }
    }

    @Test
    public void personalDataSettingsOfAnEvent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (ApiTestServer server = new ApiTestServer()) {
            GetPersonalizationSettingsInteractor settings = new GetPersonalizationSettingsInteractor(
                    new PersonalizationRepository(server.api(), new NetworkState(app)));
            server.answer("GET /v1/events/9/personalization", "{\"fields\":[\"name\",\"passport\"],"
                    + "\"description\":\"Names go on tickets\",\"agreement\":{\"text\":\"I agree\",\"manual\":true}}");

            PersonalizationSettings loaded = settings.execute(9).toBlocking().single();
            assertEquals("passport", loaded.getFields().get(1));
            assertEquals("I agree", loaded.getAgreement().getText());
            assertTrue(loaded.getAgreement().isRequired());
        }
    }
}
