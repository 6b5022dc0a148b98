/*
 * Maps each PlaceType into a SeatCategory with its id, price, discounted price and count, keeping
 * the input order. A null list gives an empty, modifiable list instead of null.
 */
package ru.rambler.buyticket.utils;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.buyticket.data.vo.PlaceType;
import ru.rambler.buyticket.data.vo.SeatCategory;

public final class ListUtils {

    private ListUtils() {
    }

    /**
     * The hall's levels as categories of places that are sold by count.
     */
    public static List<SeatCategory> toSeatCategories(List<PlaceType> placeTypes) {
        List<SeatCategory> categories = new ArrayList<>();
        if (placeTypes == null) {
            return categories;
        }
        for (PlaceType placeType : placeTypes) {
            // One category is made per place type, so duplicate place types stay duplicated.
            categories.add(new SeatCategory(placeType.getId(), placeType.getPrice(),
                    placeType.getDiscountedPrice(), placeType.getCount()));
        }
        return categories;
    }
}
