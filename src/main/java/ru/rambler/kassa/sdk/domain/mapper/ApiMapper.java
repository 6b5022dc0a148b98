/*
 * Stateless converter: each method builds a new object from its input through that type's builder
 * and keeps nothing between calls. toEvent and toPlace are the shared steps that the schedule,
 * section, search and ticket mappings call for nested objects. Purchase-flow tickets go three
 * ways: TicketDto to Performance through fromDto, Performance to the stored HtmlTicket through
 * toHtmlTicket, and back through fromHtmlTicket. The remaining methods map status responses,
 * stored cards and the user profile.
 */
package ru.rambler.kassa.sdk.domain.mapper;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.buyticket.data.vo.Agreement;
import ru.rambler.buyticket.data.vo.Performance;
import ru.rambler.id.client.model.external.Profile;
import ru.rambler.kassa.sdk.domain.dto.CityDto;
import ru.rambler.kassa.sdk.domain.dto.EventDto;
import ru.rambler.kassa.sdk.domain.dto.PlaceDto;
import ru.rambler.kassa.sdk.domain.dto.RefundTicketDto;
import ru.rambler.kassa.sdk.domain.dto.RemoveCardsRequest;
import ru.rambler.kassa.sdk.domain.dto.RemoveTicketDto;
import ru.rambler.kassa.sdk.domain.dto.ResponseWithStatusDto;
import ru.rambler.kassa.sdk.domain.dto.ScheduleEventsDto;
import ru.rambler.kassa.sdk.domain.dto.ScheduleItemEventBasedDto;
import ru.rambler.kassa.sdk.domain.dto.SearchEntryDto;
import ru.rambler.kassa.sdk.domain.dto.SearchListItemDto;
import ru.rambler.kassa.sdk.domain.dto.SearchResultsDto;
import ru.rambler.kassa.sdk.domain.dto.SectionEventListItemDto;
import ru.rambler.kassa.sdk.domain.dto.SectionEventsDto;
import ru.rambler.kassa.sdk.domain.dto.SessionDto;
import ru.rambler.kassa.sdk.domain.dto.StoredCardsDto;
import ru.rambler.kassa.sdk.domain.dto.TicketDto;
import ru.rambler.kassa.sdk.domain.vo.Address2;
import ru.rambler.kassa.sdk.domain.vo.City;
import ru.rambler.kassa.sdk.domain.vo.Event;
import ru.rambler.kassa.sdk.domain.vo.EventSessions;
import ru.rambler.kassa.sdk.domain.vo.HtmlTicket;
import ru.rambler.kassa.sdk.domain.vo.Page;
import ru.rambler.kassa.sdk.domain.vo.PageLinks;
import ru.rambler.kassa.sdk.domain.vo.Place;
import ru.rambler.kassa.sdk.domain.vo.PlaceEvent;
import ru.rambler.kassa.sdk.domain.vo.RamblerUser;
import ru.rambler.kassa.sdk.domain.vo.SessionInfo;
import ru.rambler.kassa.sdk.domain.vo.StoredCard;
import ru.rambler.kassa.sdk.domain.vo.Ticket;

/**
 * Turns the API's DTOs into the SDK's value objects and the purchase flow's tickets. Lists come
 * back mutable.
 */
public class ApiMapper {

    /**
     * Keeps the input order and returns an empty list for an empty input. A null element throws,
     * because toCity has no null guard.
     */
    public List<City> toCities(List<CityDto> dtos) {
        List<City> cities = new ArrayList<>();
        for (CityDto dto : dtos) {
            cities.add(toCity(dto));
        }
        return cities;
    }

    public City toCity(CityDto dto) {
        return new City.Builder()
                .withId(dto.getId())
                .withName(dto.getName())
                .withLatitude(dto.getLatitude())
                .withLongitude(dto.getLongitude())
                .build();
    }

    /**
     * A null event maps to null rather than to an empty Event. Callers such as fromDto and
     * toEventSessions depend on this to tell "no event" apart.
     */
    public Event toEvent(EventDto dto) {
        if (dto == null) {
            return null;
        }
        return new Event.Builder()
                .withId(dto.getId())
                .withType(dto.getType())
                .withTitle(dto.getTitle())
                .withAge(dto.getAge())
                .withLength(dto.getLength())
                .withYear(dto.getYear())
                .withDirector(dto.getDirector())
                .withCast(dto.getCast())
                .withDescription(dto.getDescription())
                .withGenre(dto.getGenre())
                .withReleaseDate(dto.getReleaseDate())
                .withPoster(dto.getPoster())
                .withHorizontalPoster(dto.getHorizontalPoster())
                .withUrl(dto.getUrl())
                .withTrailer(dto.getTrailer())
                .withFirstSessionDate(dto.getFirstSessionDate())
                .withLastSessionDate(dto.getLastSessionDate())
                .withTimeStatus(dto.getTimeStatus())
                .build();
    }

    public Place toPlace(PlaceDto dto) {
        if (dto == null) {
            return null;
        }
        return new Place.Builder()
                .withId(dto.getId())
                .withType(dto.getType())
                .withTitle(dto.getTitle())
                .withAddress(dto.getAddress())
                .withLat(dto.getLat())
                .withLng(dto.getLng())
                .withMetro(dto.getMetro())
                .withPhone(dto.getPhone())
                .withDistance(dto.getDistance())
                .withUrl(dto.getUrl())
                .withVvvtEnabled(dto.isVvvtEnabled())
                .build();
    }

    /**
     * One entry per place; an item without its own event gets the schedule's event.
     */
    public List<EventSessions> toEventSessions(ScheduleEventsDto dto) {
        // Mapped once before the loop and reused as the fallback for every item that lacks its own
        // event. A null creation detail makes the fallback null.
        Event scheduleEvent = toEvent(dto.getCreationDetails());
        List<EventSessions> result = new ArrayList<>();
        for (ScheduleItemEventBasedDto item : dto.getSchedule()) {
            // For example, items [A with event E, B with none] give sessions with E and with the
            // schedule's event.
            Event event = item.getEvent() != null ? toEvent(item.getEvent()) : scheduleEvent;
            result.add(new EventSessions.Builder()
                    .withPlace(toPlace(item.getPlace()))
                    .withEvent(event)
                    .withSessions(toSessions(item.getSessions()))
                    .build());
        }
        return result;
    }

    /**
     * Keeps the session order and copies each field one to one. An empty list gives an empty list.
     */
    private List<SessionInfo> toSessions(List<SessionDto> dtos) {
        List<SessionInfo> sessions = new ArrayList<>();
        for (SessionDto dto : dtos) {
            sessions.add(new SessionInfo.Builder()
                    .withSessionId(dto.getId())
                    .withTitle(dto.getTitle())
                    .withSubtitle(dto.getSubtitle())
                    .withStartTime(dto.getStartTime())
                    .withAvailable(dto.isAvailable())
                    .withSeatCount(dto.getSeatCount())
                    .withVip(dto.isVip())
                    .build());
        }
        return sessions;
    }

    /**
     * One page per section. The section's title and previous values become the page's links, and
     * its events are mapped in order.
     */
    public List<Page<Event>> toEventPages(SectionEventsDto dto) {
        List<Page<Event>> pages = new ArrayList<>();
        for (SectionEventListItemDto section : dto.getItems()) {
            List<Event> events = new ArrayList<>();
            for (EventDto event : section.getEvents()) {
                events.add(toEvent(event));
            }
            pages.add(new Page.Builder<Event>()
                    .withInfo(toPageLinks(section.getTitle(), section.getPrevious()))
                    .withItems(events)
                    .build());
        }
        return pages;
    }

    public List<Page<PlaceEvent>> toSearchResults(SearchResultsDto dto) {
        List<Page<PlaceEvent>> pages = new ArrayList<>();
        for (SearchListItemDto section : dto.getItems()) {
            List<PlaceEvent> entries = new ArrayList<>();
            // An entry with a null place or event produces a PlaceEvent with that side null,
            // because toPlace and toEvent return null.
            for (SearchEntryDto entry : section.getEntries()) {
                entries.add(new PlaceEvent.Builder()
                        .withPlace(toPlace(entry.getPlace()))
                        .withEvent(toEvent(entry.getEvent()))
                        .build());
            }
            pages.add(new Page.Builder<PlaceEvent>()
                    .withInfo(toPageLinks(section.getTitle(), section.getPrevious()))
                    .withItems(entries)
                    .build());
        }
        return pages;
    }

    /**
     * Builds the link pair in the order given: the first argument is stored as next, the second as
     * previous.
     */
    private PageLinks toPageLinks(String next, String previous) {
        return new PageLinks.Builder().withNext(next).withPrevious(previous).build();
    }

    /**
     * One Ticket per DTO, in input order. A null event or place in the DTO gives a null event or
     * place on the Ticket.
     */
    public List<Ticket> toTickets(List<TicketDto> dtos) {
        List<Ticket> tickets = new ArrayList<>();
        for (TicketDto dto : dtos) {
            tickets.add(new Ticket.Builder()
                    .withOrderKey(dto.getOrderKey())
                    .withStatus(dto.getStatus())
                    .withTimestamp(dto.getTimestamp())
                    .withUtcOffset(dto.getUtcOffset())
                    .withOrderNum(dto.getOrderNum())
                    .withSecretKey(dto.getSecretKey())
                    .withQrCode(dto.getQrCode())
                    .withHall(dto.getHall())
                    .withDescription(dto.getDescription())
                    .withTicketInstructions(dto.getTicketInstructions())
                    .withPdfUrl(dto.getPdfUrl())
                    .withPrice(dto.getPrice())
                    .withCountTickets(dto.getCountTickets())
                    .withVvvTicket(dto.isVvvTicket())
                    .withCancelationAllowed(dto.isCancelationAllowed())
                    .withBlockOrderCancelPeriod(dto.getBlockOrderCancelPeriod())
                    .withEvent(toEvent(dto.getEvent()))
                    .withPlace(toPlace(dto.getPlace()))
                    .withPriceDetails(dto.getSeats())
                    .withGoods(dto.getGoods())
                    .build());
        }
        return tickets;
    }

    /**
     * The purchase flow's view of a ticket, in the fields its screens read: slug the order key,
     * duration the session's start (s), ageLimit the UTC offset (min), posterUrl the place's title,
     * genre and trailerUrl the posters, rating the event's type, description the ticket page's URL.
     */
    public Performance fromDto(TicketDto dto) {
        // Read once and null-checked at each use, so a ticket without an event still converts. Its
        // name then falls back to the DTO's description.
        EventDto event = dto.getEvent();
        return new Performance.PerformanceBuilder()
                .setSlug(dto.getOrderKey())
                .setName(event != null ? event.getTitle() : dto.getDescription())
                .setGenre(event != null ? event.getPoster() : null)
                .setPosterUrl(dto.getPlace() != null ? dto.getPlace().getTitle() : null)
                .setTrailerUrl(event != null ? event.getHorizontalPoster() : null)
                .setDuration(dto.getTimestamp())
                .setAgeLimit(dto.getUtcOffset())
                .setRating(event != null ? event.getType() : null)
                .setDescription(dto.getUrl())
                .setPublished(true)
                .build();
    }

    /**
     * Stamps the ticket with the time it is stored.
     */
    public HtmlTicket toHtmlTicket(Performance ticket) {
        // The stored time comes from the clock at conversion, not from the Performance. Converting
        // the same order again gives a later timestamp, and fromHtmlTicket drops it again.
        return new HtmlTicket(ticket.getSlug(), System.currentTimeMillis(), ticket.getName(), ticket.getGenre(),
                ticket.getTrailerUrl(), ticket.getPosterUrl(), ticket.getDuration(), ticket.getAgeLimit(),
                ticket.isPublished(), ticket.isFeatured(), ticket.getDescription(), ticket.getRating(),
                ticket.getState());
    }

    /**
     * Null for no ticket.
     */
    public Performance fromHtmlTicket(HtmlTicket ticket) {
        // Lets a missed lookup pass through as null instead of throwing.
        if (ticket == null) {
            return null;
        }
        return new Performance.PerformanceBuilder()
                .setSlug(ticket.getOrderKey())
                .setName(ticket.getName())
                .setGenre(ticket.getGenre())
                .setTrailerUrl(ticket.getTrailerUrl())
                .setPosterUrl(ticket.getPosterUrl())
                .setDuration(ticket.getDuration())
                .setAgeLimit(ticket.getAgeLimit())
                .setPublished(ticket.isPublished())
                .setFeatured(ticket.isFeatured())
                .setDescription(ticket.getDescription())
                .setRating(ticket.getRating())
                .setState(ticket.getState())
                .build();
    }

    /**
     * Removal is accepted exactly when the response's success flag is set, and the server message
     * becomes the title.
     */
    public Agreement toAgreement(RemoveTicketDto dto) {
        return new Agreement.AgreementBuilder()
                .setAccepted(dto.isSuccess())
                .setTitle(dto.getMessage())
                .build();
    }

    /**
     * A refund is accepted when its status says so.
     */
    public Agreement toAgreement(RefundTicketDto dto) {
        // Called on the literal, so a null status yields false instead of throwing. Case is
        // ignored: "ACCEPTED" and "accepted" both count, while "pending" does not.
        return new Agreement.AgreementBuilder()
                .setAccepted("accepted".equalsIgnoreCase(dto.getStatus()))
                .setTitle(dto.getMessage())
                .build();
    }

    /**
     * An activation answers only with its status, so the address carries nothing.
     */
    public Address2 toAddress(ResponseWithStatusDto dto) {
        return new Address2.Builder().build();
    }

    public List<StoredCard> toStoredCards(StoredCardsDto dto) {
        // Copies into a new list, so callers can change the result without touching the DTO's
        // list.
        return new ArrayList<>(dto.getCards());
    }

    /**
     * A null list gives a request with no ids. The ids keep the cards' order, and a null card in
     * the list throws.
     */
    public RemoveCardsRequest toRemoveCardsRequest(List<StoredCard> cards) {
        List<String> ids = new ArrayList<>();
        if (cards != null) {
            for (StoredCard card : cards) {
                ids.add(card.getId());
            }
        }
        return new RemoveCardsRequest(ids);
    }

    /**
     * The display name is the first and last name; the email is the profile's own or the first of
     * its addresses.
     */
    public RamblerUser toRamblerUser(Profile profile, String rsid) {
        // The profile's own email wins. Only when it is null or empty is the first element the
        // emails collection yields used instead.
        String email = profile.email;
        if (TextUtils.isEmpty(email) && profile.getEmails() != null && !profile.getEmails().isEmpty()) {
            email = profile.getEmails().iterator().next();
        }
        // Empty parts are dropped before joining, so there is never a stray space. For example,
        // first "A" and last "B" give "A B", first "A" and last "" give "A", and two empty parts
        // give "".
        String displayName = TextUtils.join(" ", nonEmpty(profile.getFirstName(), profile.getLastName()));
        return new RamblerUser.Builder()
                .withEmail(email)
                .withRsid(rsid)
                .withName(profile.getFirstName())
                .withLastName(profile.getLastName())
                .withDisplayName(displayName)
                .withPhone(profile.getPhone())
                .build();
    }

    /**
     * Keeps the argument order and skips both null and "", since TextUtils.isEmpty treats them
     * alike.
     */
    private static List<String> nonEmpty(String... parts) {
        List<String> result = new ArrayList<>();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                result.add(part);
            }
        }
        return result;
    }
}
