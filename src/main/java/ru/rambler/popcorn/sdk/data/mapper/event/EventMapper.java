/*
 * Builds an Event2 domain object from one EventDto, copying most fields straight across and
 * deriving a few. The derived fields are a resolved start DateTime, clamped start and end dates,
 * an int age limit, a description without tags, and genre and category arrays split on commas. The
 * DateHelper given at construction does all the date work. The event kind is always set to MOVIES.
 */
package ru.rambler.popcorn.sdk.data.mapper.event;

import android.content.Context;
import android.text.TextUtils;

import org.joda.time.DateTime;

import ru.rambler.buyticket.data.exception.MappingException;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.dto.event.EventDto;
import ru.rambler.popcorn.sdk.data.dto.event.EventKind;
import ru.rambler.popcorn.sdk.data.mapper.Mapper;
import ru.rambler.popcorn.sdk.support.DateHelper;
import ru.rambler.popcorn.sdk.support.KassaLog;

public class EventMapper extends Mapper<Event2, EventDto> {

    private final Context context;
    private final DateHelper timeConverter;

    public EventMapper(Context context, DateHelper timeConverter) {
        this.context = context;
        this.timeConverter = timeConverter;
    }

    @Override
    public Event2 toDomain(EventDto dto) {
        // Resolved once from the start date text and the end time, then used for both start time
        // and end time below, so the two always match.
        DateTime startDate = timeConverter.resolveDate(dto.getStartDate(), dto.getEndTime());
        String description = dto.getDescription();
        // Kind is fixed to MOVIES whatever the DTO holds. The age text goes in twice: parsed, with
        // fallback 90, as the age limit, and raw as the age rating. Genres and categories are
        // stored both as raw text and as split arrays. The description check skips null or empty
        // text, and the tag pattern turns "<b>Hi</b>" into "Hi".
        return new Event2.EventBuilder()
                .withId(dto.getId())
                .withTitle(dto.getTitle())
                .withKind(EventKind.MOVIES)
                .withImageUrl(dto.getImageUrl())
                .withPrice(dto.getPrice())
                .withAgeLimit(parseIntOrDefault(dto.getAgeLimit(), 90))
                // strip HTML tags from the description
                .withDescription(TextUtils.isEmpty(description) ? description : description.replaceAll("\\<[^>]*>", ""))
                .withSite(dto.getSite())
                .withPhone(dto.getPhone())
                .withGenres(dto.getGenres())
                .withStartDateText(dto.getStartDate())
                .withCategoriesText(dto.getCategories())
                .withType(parseEventType(dto.getType()))
                .withSubtitle(dto.getSubtitle())
                .withRating(dto.getRating())
                .withLineup(dto.getLineup())
                .withStartDate(timeConverter.parseClamped(dto.getStartDate()))
                .withStartTime(startDate)
                .withEndTime(startDate)
                .withEndDate(timeConverter.parseClamped(dto.getEndDate()))
                .withOrganizer(dto.getOrganizer())
                .withTicketUrl(dto.getTicketUrl())
                .withGenreList(splitCsv(dto.getGenres()))
                .withCategories(splitCsv(dto.getCategories()))
                .withDuration(dto.getDuration())
                .withRuntime(dto.getRuntime())
                .withCoverUrl(dto.getCoverUrl())
                .withTrailerUrl(dto.getTrailerUrl())
                .withYear(dto.getYear())
                .withAgeRating(dto.getAgeLimit())
                .withTimeStatus(dto.getTimeStatus())
                .withPositiveVerdict(dto.getPositiveVerdict())
                .withNegativeVerdict(dto.getNegativeVerdict())
                .withDirector(dto.getDirector())
                .withCity(dto.getCity())
                .build();
    }

    /**
     * Exact, case-sensitive match against each EventType value. Null or an unknown string matches
     * none and throws MappingException, which aborts mapping the whole event.
     */
    private Event2.EventType parseEventType(String typeStr) {
        Event2.EventType[] eventTypes = Event2.EventType.values();
        for (Event2.EventType type : eventTypes) {
            if (type.getValue().equals(typeStr)) {
                return type;
            }
        }
        throw new MappingException("Unsupported event type: " + typeStr);
    }

    // Returns the fallback for empty, unparsable or non-positive values
    private int parseIntOrDefault(String str, int fallback) {
        try {
            if (!TextUtils.isEmpty(str)) {
                // For example "16" returns 16, while "0" or "-5" parse but return the fallback,
                // and "abc" throws into the catch below.
                int result = Integer.parseInt(str);
                return result <= 0 ? fallback : result;
            }
        } catch (NumberFormatException e) {
            // A parse error is only logged at debug level, then falls through to the fallback.
            KassaLog.debug(e.getMessage());
        }
        return fallback;
    }

    /**
     * Pieces are not trimmed, so "drama, comedy" yields "drama" and " comedy". Null or empty text
     * gives an empty array rather than null.
     */
    private String[] splitCsv(String line) {
        return !TextUtils.isEmpty(line) ? TextUtils.split(line, ",") : new String[0];
    }
}
