package ru.rambler.buyticket.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import ru.rambler.buyticket.ApiTestServer;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.mapper.TicketDataMapper;
import ru.rambler.buyticket.data.request.FanRequest;
import ru.rambler.buyticket.data.vo.Venue2;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FanRepositoryTest {

    @Test
    public void checksTheFanIdAndKeepsOrganizersOnlyWithoutRestriction() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NetworkState networkState = new NetworkState(app);
        try (ApiTestServer server = new ApiTestServer()) {
            FanRepository repository = FanRepositoryFactory.create(server::api, TicketDataMapper::new, () -> networkState).get();
            FanRequest fan = new FanRequest.TicketRequestBuilder().setFanId("F-1").setPhone("+70000000000").build();

            server.answer("POST /v1/fans/check", "{\"name\":\"Club\",\"organizers\":[{\"name\":\"League\",\"siteUrl\":\"league.example\"}]}");
            Venue2 venue = repository.checkFan(Collections.singletonList(fan)).toBlocking().single();
            assertEquals("League", venue.getOrganizers().get(0).getName());
            assertEquals("[{\"fanId\":\"F-1\",\"phone\":\"+70000000000\"}]", server.body("POST /v1/fans/check"));

            server.answer("POST /v1/fans/check", "{\"name\":\"Club\",\"organizers\":[{\"name\":\"League\",\"restriction\":\"banned\"}]}");
            assertNull(repository.checkFan(Collections.singletonList(fan)).toBlocking().single().getOrganizers());
        }
    }
}
