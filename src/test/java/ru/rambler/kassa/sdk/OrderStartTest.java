/*
 * Robolectric test of OrderManager.startOrder. The profile contacts saved in preferences and the
 * place, event and session built here must reach OrderActivity inside the OrderIntention extra of
 * the Intent the host activity starts.
 */
package ru.rambler.kassa.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.screens.main.OrderActivity;
import ru.rambler.kassa.sdk.domain.vo.Event;
import ru.rambler.kassa.sdk.domain.vo.Place;
import ru.rambler.kassa.sdk.domain.vo.SessionInfo;
import ru.rambler.kassa.sdk.injection.Component;
import ru.rambler.kassa.ui.StandInSdk;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderStartTest {

    private StandInSdk standIn;
    private Component sdk;

    @Before
    public void setUp() throws Exception {
        standIn = new StandInSdk(RuntimeEnvironment.getApplication());
        // Keeps the StandInSdk component so the test can reach preferences and the order manager.
        sdk = standIn.sdk;
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    @Test
    public void sessionChosenOnAScheduleOpensThePurchaseWithTheSavedContacts() {
        // The contacts are saved before the order starts, because the intention is filled from
        // them at start.
        sdk.getPreferences().saveProfileInfo("buyer@example.org", "+70000000000", "Ann");
        // A bare FragmentActivity is enough as host, and Robolectric records the activity it
        // starts.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Place place = new Place.Builder().withId(10).withTitle("Кинотеатр «Рассвет»").withType("cinema").build();
        Event event = new Event.Builder().withId(1001).withTitle("Тихая гавань").withType("movie").build();
        SessionInfo session = new SessionInfo.Builder().withSessionId(5001).withTitle("12:00").withAvailable(true).build();

        // Place 10, event 1001 and session 5001 with available set to true are the schedule
        // choice.
        sdk.getOrderManager().startOrder(place, event, session, activity);

        // getNextStartedActivity returns the Intent from startOrder instead of launching it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), started.getComponent().getClassName());
        // The intention travels as a Serializable under "bundle_key_intention".
        OrderIntention intention = (OrderIntention) started.getSerializableExtra("bundle_key_intention");
        assertEquals(1001, intention.getEvent().getId());
        // The saved email appears in the intention's form data, which shows preferences are read
        // during startOrder.
        assertEquals("buyer@example.org", intention.getFormData().getEmail());
    }
}
