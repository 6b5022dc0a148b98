/*
 * Robolectric test of FanRepository, built by its factory from StandInSdk's purchaseApi, a
 * TicketDataMapper supplier and a NetworkState supplier. A fan id checked with its matching phone
 * returns an organizer named after that id. The same id checked with another phone gives no
 * organizer list.
 */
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

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.mapper.TicketDataMapper;
import ru.rambler.buyticket.data.request.FanRequest;
import ru.rambler.kassa.ui.StandInSdk;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FanRepositoryTest {

    @Test
    public void checksTheFanIdAndKeepsOrganizersOnlyWithoutRestriction() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NetworkState networkState = new NetworkState(app);
        // try-with-resources closes the StandInSdk even when an assertion fails inside the block.
        try (StandInSdk standIn = new StandInSdk(app)) {
            // The factory takes suppliers and get() builds the repository from them.
            FanRepository repository = FanRepositoryFactory.create(standIn::purchaseApi, TicketDataMapper::new, () -> networkState).get();

            FanRequest fan = new FanRequest.TicketRequestBuilder().setFanId("FAN-1001").setPhone("+79990000001").build();
            // toBlocking().single() blocks until the observable emits and fails unless it emits
            // exactly one item. The first organizer's name is expected to equal the fan id.
            assertEquals("FAN-1001", repository.checkFan(Collections.singletonList(fan)).toBlocking().single()
                    .getOrganizers().get(0).getName());

            // the fan id belongs to another phone
            FanRequest other = new FanRequest.TicketRequestBuilder().setFanId("FAN-1001").setPhone("+79990000002").build();
            // With a mismatched phone the repository gives back null organizers, not an empty list
            // and not an error.
            assertNull(repository.checkFan(Collections.singletonList(other)).toBlocking().single().getOrganizers());
        }
    }
}
