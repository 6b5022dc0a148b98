/*
 * Checks which NextScreenResolver NextScreenResolverFactory picks from an intention's event type
 * name and venue type name, and which screen that resolver opens next from a given current screen.
 * The intention helper builds a seat with id 7, putting the show format in the seat's row, plus an
 * event and a venue of the given type names. Unknown event types get no resolver at all.
 */
package ru.rambler.buyticket.presentation.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.rambler.buyticket.data.vo.Event2;
import ru.rambler.buyticket.data.vo.Seat;
import ru.rambler.buyticket.data.vo.Venue;
import ru.rambler.buyticket.presentation.screens.base.ScreenAccessor;
import ru.rambler.buyticket.presentation.screens.base.SimpleScreenFragment;
import ru.rambler.buyticket.presentation.screens.checkout.CheckoutFragment;
import ru.rambler.buyticket.presentation.screens.covid.PersonalizationFragment;
import ru.rambler.buyticket.presentation.screens.glasses.GlassesInfoFragment;
import ru.rambler.buyticket.presentation.screens.level.LevelsListFragment;
import ru.rambler.buyticket.presentation.screens.stadium.StadiumFragment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NextScreenResolverFactoryTest {

    private static OrderIntention intention(String eventType, String venueType, String format) {
        // The format goes into the seat's row. The 3D case below shows the resolver reads the
        // format from there.
        return new OrderIntention(new Seat.SeatBuilder().setId(7).setRow(format).build(),
                new Event2.EventBuilder().setTypeName(eventType).setTitle("Show").build(),
                new Venue.VenueBuilder().setTypeName(venueType).build());
    }

    @Test
    public void filmStartsWithHallLevelsOrGlassesForA3dShow() {
        Application app = RuntimeEnvironment.getApplication();
        OrderIntention film = intention("movie", "cinema", "2D");
        // A movie in a cinema gets the levels flow.
        NextScreenResolver resolver = NextScreenResolverFactory.create(film);

        assertTrue(resolver instanceof LevelsFlowResolver);
        // From a plain SimpleScreenFragment, a 2D show goes to the list of hall levels.
        assertTrue(resolver.resolveNext(new SimpleScreenFragment(), film, app) instanceof LevelsListFragment);
        OrderIntention film3d = intention("movie", "cinema", "3D");
        // The same resolver, given another intention, sends a 3D show to the glasses notice. The
        // format is therefore read from the intention passed to resolveNext, not from the one the
        // resolver was created for.
        assertTrue(resolver.resolveNext(new SimpleScreenFragment(), film3d, app) instanceof GlassesInfoFragment);
    }

    @Test
    public void sportGoesThroughFanCheckStadiumVenueThroughStadiumOtherKindsNowhere() {
        Application app = RuntimeEnvironment.getApplication();
        // A sport event at a sport building gets the fan check flow.
        assertTrue(NextScreenResolverFactory.create(intention("sportevent", "sportbuilding", null)) instanceof FanFlowResolver);
        OrderIntention concert = intention("concert", "sportbuilding", null);
        // A concert at the same venue type gets the stadium flow instead, so the venue decides
        // once the event is not sport.
        NextScreenResolver stadium = NextScreenResolverFactory.create(concert);
        assertTrue(stadium instanceof StadiumFlowResolver);
        assertTrue(stadium.resolveNext(new SimpleScreenFragment(), concert, app) instanceof StadiumFragment);
        // An unknown event type yields null, so callers of create have to handle having no
        // resolver.
        assertNull(NextScreenResolverFactory.create(intention("unknown", "cinema", null)));
    }

    @Test
    public void personalizedStadiumOrderWithoutGoodsGoesFromPersonalizationOnToCheckout() {
        Application app = RuntimeEnvironment.getApplication();
        // A personalized seat with no format, at a concert at a sport building.
        OrderIntention concert = new OrderIntention(new Seat.SeatBuilder().setId(7).setPersonalized(true).build(),
                new Event2.EventBuilder().setTypeName("concert").setTitle("Show").build(),
                new Venue.VenueBuilder().setTypeName("sportbuilding").build());
        NextScreenResolver stadium = NextScreenResolverFactory.create(concert);

        // The current screen is the personalization form built from the intention's own args. With
        // no goods on the order, the next screen is the checkout.
        ScreenAccessor next = stadium.resolveNext(
                PersonalizationFragment.newInstance(concert.getPersonalizationArgs()), concert, app);
        // Compares exact classes, so a subclass of CheckoutFragment would fail.
        assertEquals(CheckoutFragment.class, next.getClass());
    }
}
