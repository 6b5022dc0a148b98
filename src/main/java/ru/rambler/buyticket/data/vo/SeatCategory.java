package ru.rambler.buyticket.data.vo;

import java.io.Serializable;

/**
 * A kind of place sold without a seat number (free seating): its name, prices and how many are
 * left. Equal categories count as one key in a selection.
 */
public class SeatCategory implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String name;
    private final double price;
    private final double discountedPrice;
    private final int availableCount;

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
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SeatCategory)) return false;
        SeatCategory other = (SeatCategory) o;
        return Double.compare(price, other.price) == 0
                && Double.compare(discountedPrice, other.discountedPrice) == 0
                && (name == null ? other.name == null : name.equals(other.name));
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(price) * 31 + Double.doubleToLongBits(discountedPrice);
        return (name == null ? 0 : name.hashCode()) * 31 + (int) (bits ^ (bits >>> 32));
    }
}
