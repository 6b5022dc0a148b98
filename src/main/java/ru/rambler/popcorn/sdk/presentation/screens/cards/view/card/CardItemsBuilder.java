/*
 * Turns schedule data into the ordered card items for a card screen. buildItems first sorts the
 * schedule's items so that premiere places come first, then adds a date item when the data asks
 * for one. After that it either returns only the featured event's card, or filters cards by place
 * name and, for place schedules, puts a place description item at the top. The shorter overloads
 * default top padding to true and the query to null.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.card;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import ru.rambler.popcorn.sdk.data.model.schedule.FeaturedScheduleData;
import ru.rambler.popcorn.sdk.data.model.schedule.PlaceScheduleData;
import ru.rambler.popcorn.sdk.data.model.schedule.ScheduleData;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.data.model.event.Place2;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.adapter.model.CardDateItem;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.adapter.model.CardDescriptionItem;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.adapter.model.CardItem;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.adapter.model.CardMovieDescriptionItem;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.adapter.model.ScheduleCardItem;

public class CardItemsBuilder {

    public List<CardItem> buildItems(@Nullable String query,
                                     boolean isTopPadding,
                                     ScheduleData data,
                                     DateTime dateTime) {
        // Sorts the list returned by data.getItems() in place, so whoever holds that list sees the
        // new order.
        sortSchedules(data);
        List<CardItem> items = new ArrayList<>();
        if (data.isDateRequired()) {
            items.add(new CardDateItem(dateTime));
        }
        // When a featured event is set, only its card is shown
        if (data instanceof FeaturedScheduleData) {
            long id = ((FeaturedScheduleData) data).getFeatured().getId();
            // An id of zero or below skips the featured branch. If no item has the featured id,
            // the loop ends and normal filtering runs. With featured id 42 and an item whose event
            // id is 42, the result is the optional date item plus that one card.
            if (id > 0) {
                for (FeaturedItem item : data.getItems()) {
                    if (id == item.getEvent().getId()) {
                        items.add(new ScheduleCardItem(item));
                        return items;
                    }
                }
            }
        }
        // The date item from items is copied into the result only when there is no query, so a
        // search result holds only the matching cards.
        List<CardItem> filtered = filterItems(query, items, data);
        if (data instanceof PlaceScheduleData) {
            // The place item is inserted at index 0, ahead of any date item, and isTopPadding
            // chooses the movie-description variant.
            if (isTopPadding) {
                filtered.add(0, new CardMovieDescriptionItem(((PlaceScheduleData) data).getPlace()));
            } else {
                filtered.add(0, new CardDescriptionItem(((PlaceScheduleData) data).getPlace()));
            }
        }
        return filtered;
    }

    public List<CardItem> buildItems(String query,
                                     ScheduleData scheduleData,
                                     DateTime dateTime) {
        return buildItems(query, true, scheduleData, dateTime);
    }

    public List<CardItem> buildItems(ScheduleData schedules, DateTime dateTime) {
        return buildItems(null, schedules, dateTime);
    }

    private List<CardItem> filterItems(@Nullable String query, List<CardItem> items, ScheduleData data) {
        sortSchedules(data);
        List<CardItem> result = new ArrayList<>();
        // Matching is a case-insensitive substring test on the place name: the query "hall"
        // becomes "HALL" and matches "CENTRAL HALL".
        boolean hasQuery = !TextUtils.isEmpty(query);
        if (!hasQuery) {
            result.addAll(items);
        } else {
            query = query.toUpperCase();
        }
        if (data != null && data.getItems() != null) {
            for (FeaturedItem item : data.getItems()) {
                if (hasQuery) {
                    if (item.getPlace().getName().toUpperCase().contains(query)) {
                        result.add(new ScheduleCardItem(item));
                    }
                } else {
                    result.add(new ScheduleCardItem(item));
                }
            }
        }

        return result;
    }

    private void sortSchedules(ScheduleData data) {
        // Collections.sort is stable, so items with equal premiere flags keep their incoming
        // order.
        Collections.sort(data.getItems(), (o1, o2) -> compareByPremiere(o1, o2));
    }

    // Premiere places come first
    private static int compareByPremiere(FeaturedItem o1, FeaturedItem o2) {
        Place2 p1 = o1.getPlace();
        Place2 p2 = o2.getPlace();
        if (p1 != null && p2 != null) {
            // The arguments are swapped so that true sorts before false. For example, p2 premiere
            // and p1 not gives compare(true, false) = 1, which places o2 first.
            return Boolean.compare(p2.isPremiere(), p1.isPremiere());
        }
        // An item with no place on either side counts as equal to the other.
        return 0;
    }

}
