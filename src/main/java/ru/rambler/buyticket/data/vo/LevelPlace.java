package ru.rambler.buyticket.data.vo;

/**
 * A place chosen on the hall plan, with the passenger it is for.
 */
public interface LevelPlace {

    String getPlaceId();

    String getRowName();

    String getSeatNumber();

    ContactInfo getPassengerInfo();
}
