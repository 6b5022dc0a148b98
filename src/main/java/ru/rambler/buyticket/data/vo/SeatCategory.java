/*
 * Holds one free-seating category: a fixed name, prices and stock, plus a mutable count of chosen
 * places and a matching list of passenger details. setCount must run before any per-passenger
 * setter, because those setters index into the list that setCount sizes. Equality and hashing look
 * only at name, price and discounted price. Count, stock and passengers therefore never change how
 * a category keys a map.
 */
package ru.rambler.buyticket.data.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A kind of place sold without a seat number (free seating): its name, prices and how many are
 * left. Equal categories count as one key in a selection.
 */
public class SeatCategory implements Serializable, LevelPlaceTypeWithTicket {
    private static final long serialVersionUID = 1L;
    private final String name;
    private final double price;
    private final double discountedPrice;
    private final int availableCount;
    /**
     * The places chosen of this category, each with the passenger it is for.
     */
    private int count;
    private final List<ContactInfo> passengerInfos = new ArrayList<>();

    public SeatCategory(String name, double price, double discountedPrice, int availableCount) {
        this.name = name;
        this.price = price;
        this.discountedPrice = discountedPrice;
        this.availableCount = availableCount;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public double getDiscountedPrice() {
        return discountedPrice;
    }

    public int getAvailableCount() {
        return availableCount;
    }

    @Override
    public String getPlaceTypeId() {
        return name;
    }

    @Override
    public String getPlaceTypeName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    /**
     * Keeps one passenger for each place chosen.
     */
    public void setCount(int count) {
        this.count = count;
        // Grows the list with empty ContactInfo entries and trims it from the end, so entries
        // below the new count keep what was already entered. Going from 3 to 1 drops the second
        // and third passengers.
        while (passengerInfos.size() < count) {
            passengerInfos.add(new ContactInfo());
        }
        while (passengerInfos.size() > count) {
            passengerInfos.remove(passengerInfos.size() - 1);
        }
    }

    public List<ContactInfo> getPassengerInfos() {
        return passengerInfos;
    }

    public void setFirstName(String firstName, Integer index) {
        passenger(index).setFirstName(firstName);
    }

    public void setLastName(String lastName, Integer index) {
        passenger(index).setLastName(lastName);
    }

    public void setPatronymicName(String patronymicName, Integer index) {
        passenger(index).setPatronymicName(patronymicName);
    }

    public void setBirthday(String birthday, Integer index) {
        passenger(index).setBirthday(birthday);
    }

    private ContactInfo passenger(Integer index) {
        // A null index means the first passenger. An index at or past the list size makes List.get
        // throw IndexOutOfBoundsException.
        return passengerInfos.get(index != null ? index : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SeatCategory)) return false;
        SeatCategory other = (SeatCategory) o;
        // Double.compare treats NaN as equal to itself and tells 0.0 from -0.0. This matches the
        // doubleToLongBits values that hashCode uses, so equal objects hash alike.
        return Double.compare(price, other.price) == 0
                && Double.compare(discountedPrice, other.discountedPrice) == 0
                && (name == null ? other.name == null : name.equals(other.name));
    }

    @Override
    public int hashCode() {
        // Mixes both price bit patterns into one long and folds its two halves into an int. That
        // int is combined with the name's hash, where a null name counts as 0.
        long bits = Double.doubleToLongBits(price) * 31 + Double.doubleToLongBits(discountedPrice);
        return (name == null ? 0 : name.hashCode()) * 31 + (int) (bits ^ (bits >>> 32));
    }
}
