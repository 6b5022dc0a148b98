package ru.rambler.buyticket.presentation.navigation;

import ru.rambler.buyticket.config.PaymentConfig;
import ru.rambler.buyticket.data.vo.Event2;
import ru.rambler.buyticket.data.vo.Venue;

/**
 * Picks the purchase flow for the event of the order.
 */
public final class NextScreenResolverFactory {

    private NextScreenResolverFactory() {
    }

    /**
     * Sport events go through fan identification, other events at a sports venue through the
     * stadium, films, shows and concerts through the hall levels.
     *
     * @return null when the event is of no supported kind
     */
    public static NextScreenResolver create(OrderIntention intention) {
        Event2 event = intention.getEvent();
        if (event == null) {
            return null;
        }
        PaymentConfig settings = intention.getSettings();
        boolean useCheckout = settings.isCheckoutEnabled();
        Venue venue = intention.getVenue();
        if (event.getType() == Event2.EventType.SPORT_EVENT) {
            return new FanFlowResolver();
        } else if (venue != null && venue.getType() == Venue.VenueType.SPORT_BUILDING) {
            return new StadiumFlowResolver(useCheckout);
        }
        switch (event.getType()) {
            case MOVIE:
            case PERFORMANCE:
            case CONCERT:
            case EVENT:
                return new LevelsFlowResolver(useCheckout);
            default:
                return null;
        }
    }
}
