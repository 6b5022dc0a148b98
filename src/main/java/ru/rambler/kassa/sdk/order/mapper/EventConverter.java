/*
 * Maps the SDK's Event into the buyticket Event2 that the payment flow takes, copying each getter
 * into a builder field one by one. The host and guest clubs become an Owner and a Person built
 * from each club's title and logo, and a missing club stays null rather than failing.
 */
package ru.rambler.kassa.sdk.order.mapper;

import ru.rambler.buyticket.data.vo.Event2;
import ru.rambler.buyticket.data.vo.Owner;
import ru.rambler.buyticket.data.vo.Person;
import ru.rambler.kassa.sdk.domain.vo.Event;
import ru.rambler.kassa.sdk.domain.vo.GuestClub;
import ru.rambler.kassa.sdk.domain.vo.HostClub;

public class EventConverter {

    /**
     * The event must be non-null. Every getter's value is passed straight to a builder setter with
     * no checks or conversion.
     */
    public Event2 convert(Event event){
        return new Event2.EventBuilder()
                .setId(event.getId())
                .setTypeName(event.getType())
                .setTitle(event.getTitle())
                .setSubtitle(event.getAge())
                .setMinAge(event.getLength())
                .setMaxAge(event.getYear())
                .setDescription(event.getDirector())
                .setImageUrl(event.getCast())
                .setStartDate(event.getDescription())
                .setEndDate(event.getGenre())
                .setAgeRestriction(event.getReleaseDate())
                .setCity(event.getPoster())
                .setCountry(event.getHorizontalPoster())
                .setGenre(event.getUrl())
                .setSubgenre(event.getTrailer())
                .setUrl(event.getFirstSessionDate())
                .setShortDescription(event.getLastSessionDate())
                .setSchedule(convertHostClub(event.getHostClub()))
                .setOrganizer(convertGuestClub(event.getGuestClub()))
                .setRating(event.getSportTypeId())
                .setNote(event.getSportTypeName())
                .build();
    }

    /**
     * Returns null for a null club, so events without a host or guest club still convert.
     */
    private Owner convertHostClub(HostClub club){
        return club == null ? null : new Owner.OwnerBuilder().setName(club.getTitle()).setUrl(club.getLogo()).build();
    }

    private Person convertGuestClub(GuestClub club){
        return club == null ? null : new Person.PersonBuilder().setFirstName(club.getTitle()).setLastName(club.getLogo()).build();
    }
}
