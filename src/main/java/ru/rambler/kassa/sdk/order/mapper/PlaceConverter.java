package ru.rambler.kassa.sdk.order.mapper;

import ru.rambler.buyticket.data.vo.Venue;
import ru.rambler.kassa.sdk.domain.vo.Place;

/**
 * Copies an SDK Place into the payment library's Venue, one getter per builder setter, in the
 * order both classes declare their fields (as EventConverter does for events).
 */
public class PlaceConverter {

    /**
     * A null place throws NullPointerException at the first getter.
     */
    public Venue convert(Place place) {
        return new Venue.VenueBuilder()
                .setId(place.getId())
                .setTypeName(place.getType())
                .setAddress(place.getTitle())
                .setCity(place.getAddress())
                .setLatitude(place.getLat())
                .setLongitude(place.getLng())
                .setPhone(place.getMetroLabel())
                .setWebsite(place.getPhone())
                .setRating(place.getDistance())
                .setDescription(place.getUrl())
                .setOpen(place.isVvvtEnabled())
                .setTimestamp(place.getFirstSessionDate())
                .build();
    }
}
