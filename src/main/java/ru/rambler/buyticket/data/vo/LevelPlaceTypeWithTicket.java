package ru.rambler.buyticket.data.vo;

/**
 * A kind of place sold by count, such as a floor category.
 */
public interface LevelPlaceTypeWithTicket {

    String getPlaceTypeId();

    String getPlaceTypeName();
}
