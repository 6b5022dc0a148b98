/*
 * Builds the list of legend rows shown beside a seat plan. Each sector contributes one row with
 * its title, palette colour and formatted price, in the order getSectors returns them. After the
 * sector rows come an optional "busy" row and an optional "unpaid" row, each added once at most,
 * depending on what the seat list contains.
 */
package ru.rambler.buyticket.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.PlaceType;
import ru.rambler.buyticket.data.vo.Seat2;
import ru.rambler.buyticket.data.vo.SeatPlan;
import ru.rambler.buyticket.presentation.screens.levelmap.LegendsAdapter;
import ru.rambler.buyticket.presentation.widget.seats_picker.render.SeatLayoutFactory;
import ru.rambler.kassa.format.PriceFormatter;

public final class LegendsFactory {
    public static final LegendsFactory INSTANCE = new LegendsFactory();

    private LegendsFactory() {
    }

    public static final List<LegendsAdapter.Legend> buildLegend(Context context, SeatPlan level) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(level, "level");
        List<LegendsAdapter.Legend> legends = new ArrayList<>();
        List<PlaceType> placeTypes = level.getSectors();
        Intrinsics.checkExpressionValueIsNotNull(placeTypes, "level.placeTypes");
        Iterable<PlaceType> placeTypeIterable = placeTypes;
        Collection<Boolean> addResults = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(placeTypeIterable, 10));
        Iterator<PlaceType> placeTypeIterator = placeTypeIterable.iterator();

        while (placeTypeIterator.hasNext()) {
            PlaceType placeType = placeTypeIterator.next();
            Intrinsics.checkExpressionValueIsNotNull(placeType, "placeType");
            String title = placeType.getTitle();
            // The sector type is an index into the palette, so a type outside the palette's range
            // throws.
            int color = SeatLayoutFactory.seatTypePalette[placeType.getType()];
            String price = context.getResources().getString(R.string.format_currency_price, PriceFormatter.format(placeType.getPrice()));
            addResults.add(legends.add(new LegendsAdapter.Legend(title, color, price)));
        }

        // a legend for busy seats is shown when at least one seat is not reserved
        boolean busySeats = false;
        List<Seat2> seats = level.getSeats();
        Intrinsics.checkExpressionValueIsNotNull(seats, "level.places");
        if (!(seats instanceof Collection) || !((Collection<Seat2>) seats).isEmpty()) {
            for (Seat2 seat : seats) {
                Intrinsics.checkExpressionValueIsNotNull(seat, "it");
                if (!seat.isReserved()) {
                    busySeats = true;
                    break;
                }
            }
        }

        // Set once any seat is blocked by the covid flag; an empty seat list leaves both this flag
        // and busySeats false, so neither extra row is added.
        boolean covidSeats = false;
        List<Seat2> blockedSeats = level.getSeats();
        Intrinsics.checkExpressionValueIsNotNull(blockedSeats, "level.places");
        if (!(blockedSeats instanceof Collection) || !((Collection<Seat2>) blockedSeats).isEmpty()) {
            for (Seat2 seat : blockedSeats) {
                Intrinsics.checkExpressionValueIsNotNull(seat, "it");
                if (seat.isBlockedByCovid()) {
                    covidSeats = true;
                    break;
                }
            }
        }

        // The extra rows have no price, which is why null is passed in the price slot.
        if (busySeats) {
            legends.add(new LegendsAdapter.Legend(context.getResources().getString(R.string.title_seat_is_busy), SeatLayoutFactory.disabledSeatColorRes, null));
        }

        if (covidSeats) {
            legends.add(new LegendsAdapter.Legend(context.getResources().getString(R.string.place_unpaid), SeatLayoutFactory.blockedSeatColorRes, null));
        }

        return legends;
    }
}
