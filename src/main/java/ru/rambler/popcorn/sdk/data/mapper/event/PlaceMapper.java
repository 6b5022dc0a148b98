package ru.rambler.popcorn.sdk.data.mapper.event;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.joda.time.DateTime;

import ru.rambler.buyticket.data.exception.MappingException;
import ru.rambler.kassa.sdk.domain.vo.Page;
import ru.rambler.kassa.sdk.domain.vo.PageLinks;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.geo.location.LocationTracker;
import ru.rambler.popcorn.sdk.data.model.event.Place2;
import ru.rambler.popcorn.sdk.data.dto.event.EventKind;
import ru.rambler.popcorn.sdk.data.dto.event.PlaceDto;
import ru.rambler.popcorn.sdk.data.dto.place.PlaceList;
import ru.rambler.popcorn.sdk.data.mapper.Mapper;
import ru.rambler.popcorn.sdk.support.DateHelper;

public class PlaceMapper extends Mapper<Place2, PlaceDto> {
    private final Context context;
    private final DateHelper timeConverter;
    /**
     * Read only to decide whether any distance string is produced.
     */
    private final LocationTracker distanceConfig;

    public PlaceMapper(Context context, DateHelper timeConverter, LocationTracker distanceConfig) {
        this.context = context;
        this.timeConverter = timeConverter;
        this.distanceConfig = distanceConfig;
    }
    @Override
    public Place2 toDomain(PlaceDto dto) {
        // A null DTO yields a place built with no fields set instead of an exception.
        if (dto == null) {
            return new Place2.PlaceBuilder().build();
        }
        // Only the start time is resolved, with no date passed, and that one value fills both
        // start and end time.
        DateTime time = timeConverter.resolveDate(null, dto.getStartTime());
        // Kind is always PLACE, and an unknown type string throws MappingException. The updated
        // date is always parseClamped(null). The distance is rounded to whole metres first, so
        // 1499.6 becomes 1500.
        return new Place2.PlaceBuilder()
                .withId(dto.getId())
                .withTitle(dto.getTitle())
                .withKind(EventKind.PLACE)
                .withAddress(dto.getAddress())
                .withLatitude(dto.getLatitude())
                .withLongitude(dto.getLongitude())
                .withType(parsePlaceType(dto.getType()))
                .withFullAddress(buildAddress(dto))
                .withPhone(dto.getPhone())
                .withWorkTime(dto.getWorkTime())
                .withSite(dto.getSite())
                .withMetro(dto.getMetro())
                .withStartTime(time)
                .withEndTime(time)
                .withUpdatedDate(timeConverter.parseClamped(null))
                .withDistance(formatDistance(Math.round(dto.getDistance())))
                .withDescription(dto.getDescription())
                .withImageUrl(dto.getImageUrl())
                .withLabelUrl(dto.getLabelUrl())
                .withPremiere(dto.isPremiere())
                .build();
    }

    /**
     * Same exact, case-sensitive scan as the event type lookup: null or unknown values throw
     * MappingException.
     */
    private Place2.PlaceType parsePlaceType(String typeStr) {
        Place2.PlaceType[] types = Place2.PlaceType.values();
        for (Place2.PlaceType type : types) {
            if (type.getValue().equals(typeStr)) {
                return type;
            }
        }
        throw new MappingException("Unsupported place type: " + typeStr);
    }

    // Address followed by the metro station on a new line, prefixed if needed
    private String buildAddress(PlaceDto dto) {
        String address = dto.getAddress();
        int metroStringRes = R.string.metro_prefix;
        String metroPrefix = context.getString(metroStringRes);
        String metro = dto.getMetro();
        // With no metro the address is returned alone, which may be null.
        if (TextUtils.isEmpty(metro)) {
            return address;
        }
        // The prefix is added only when missing, so a metro value that already carries it is not
        // doubled. Address A with metro M gives A, a newline, then prefix plus M; a null address
        // leaves just the metro text.
        String metroText = !metro.startsWith(metroPrefix) ? metroPrefix.concat(metro) : metro;
        return address == null ? metroText : address.concat("\n" + metroText);
    }

    // Shown only when the location is known; switches to kilometres from 1000 m
    private String formatDistance(long distance) {
        long result = distance;
        // Zero or negative distances, or no detected location, return null.
        if (distanceConfig.isLocationDetected() && result > 0) {
            int unit = R.string.distance_meters;
            if (result >= 1000) {
                // Long division truncates, so 1999 m is shown as 1 km and 999 m stays in metres.
                result /= 1000;
                unit = R.string.distance_kilo_meters;
            }
            return context.getString(unit, result);
        }
        return null;
    }

    /**
     * One page per item of the answer, in answer order, with the item's links as page info.
     */
    public List<Page<Place2>> toPlaces(List<PlaceList.Item> items) {
        // An empty item list gives an empty page list, and a null one throws NullPointerException
        // at the loop.
        List<Page<Place2>> pages = new ArrayList<>();
        for (PlaceList.Item item : items) {
            PageLinks links = new PageLinks.Builder()
                    .withNext(item.getNext())
                    .withPrevious(item.getPrevious())
                    .build();
            pages.add(new Page.Builder<Place2>()
                    .withInfo(links)
                    .withItems(toDomainList(item.getPlaces()))
                    .build());
        }
        return pages;
    }

    @Override
    public List<Place2> toDomainList(Collection<PlaceDto> dtos) {
        return super.toDomainList(dtos);
    }
}
