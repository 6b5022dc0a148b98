/*
 * Picks the next screen of a fan flow from the type of the screen just left and the shared
 * OrderIntention. From SimpleScreenFragment, a non-zero identification type routes through
 * FanIdentifyFragment before StadiumFragment. From the stadium, the seat plan and scheme type
 * choose free seating, a secondary level map or a row picker. Each of these paths ends at
 * OrderFragment2, with the level map path going by way of ExtraFragment. Some steps also reset
 * state on the intention by clearing selected places or the seat plan.
 */
package ru.rambler.buyticket.presentation.navigation;

import android.content.Context;

import ru.rambler.buyticket.data.vo.SeatPlan;
import ru.rambler.buyticket.presentation.screens.base.ScreenAccessor;
import ru.rambler.buyticket.presentation.screens.base.SimpleScreenFragment;
import ru.rambler.buyticket.presentation.screens.extra.ExtraFragment;
import ru.rambler.buyticket.presentation.screens.freeseating.FreeSeatingFragment;
import ru.rambler.buyticket.presentation.screens.identification.FanIdentifyFragment;
import ru.rambler.buyticket.presentation.screens.levelmap.secondary.SecondaryLevelMapFragment;
import ru.rambler.buyticket.presentation.screens.order.OrderFragment2;
import ru.rambler.buyticket.presentation.screens.pickers.PlacePickerFragment;
import ru.rambler.buyticket.presentation.screens.pickers.RowPickerFragment;
import ru.rambler.buyticket.presentation.screens.stadium.StadiumFragment;

public class FanFlowResolver implements NextScreenResolver {
    @Override
    public ScreenAccessor resolveNext(
            ScreenAccessor previousScreen,
            OrderIntention orderIntention,
            Context context
    ) {
        if (previousScreen instanceof SimpleScreenFragment) {
            return resolveFanOrStadium(orderIntention);
        } else if (previousScreen instanceof StadiumFragment) {
            return resolveStadiumOrFreeSeat(orderIntention);
        } else if (previousScreen instanceof FreeSeatingFragment) {
            return new OrderFragment2();
        } else if (previousScreen instanceof SecondaryLevelMapFragment) {
            return new ExtraFragment();
        } else if (previousScreen instanceof RowPickerFragment) {
            orderIntention.clearSelectedPlaces();
            return new PlacePickerFragment();
        } else if (previousScreen instanceof ExtraFragment) {
            return new OrderFragment2();
        } else if (previousScreen instanceof FanIdentifyFragment) {
            return new StadiumFragment();
        } else if (previousScreen instanceof PlacePickerFragment) {
            return new OrderFragment2();
        }
        // Any screen type not matched above yields null, since no next screen is defined for it
        // here.
        return null;
    }

    private ScreenAccessor resolveFanOrStadium(OrderIntention orderIntention) {
        if (orderIntention.getIdentificationType() == 0) {
            return new StadiumFragment();
        } else {
            return new FanIdentifyFragment();
        }
    }

    private ScreenAccessor resolveStadiumOrFreeSeat(OrderIntention orderIntention) {
        final SeatPlan seatPlan = orderIntention.getSeatPlan();

        boolean hasLevelMap = false;
        String venueId = orderIntention.getSession().getSchemeType();
        // Only these two scheme types enable the level map; equals is called on the literals, so a
        // null scheme type simply leaves hasLevelMap false.
        if ("LentaStadium".equals(venueId) || "Stadium".equals(venueId)) {
            hasLevelMap = true;
        }

        orderIntention.clearSelectedPlaces();

        // A plan with a floor takes precedence over the level map, so a stadium scheme whose plan
        // has a floor still gets free seating.
        if (seatPlan != null && seatPlan.isHasFloor()) {
            return new FreeSeatingFragment();
        } else if (hasLevelMap) {
            orderIntention.setSeatPlan((SeatPlan) null);
            return new SecondaryLevelMapFragment();
        } else {
            return new RowPickerFragment();
        }
    }
}
