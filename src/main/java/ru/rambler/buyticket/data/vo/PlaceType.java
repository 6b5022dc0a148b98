/*
 * Holds one price zone as its builder filled it: identity, seat kind, price, colour, availability,
 * count and its ticket types. Seat-map code reads it by getId, which returns the name, and by
 * getType or getPaletteIndex, which both return the palette index. That index is not a builder
 * field and stays 0 until setPaletteIndex is called after build. The price is a double in whole
 * currency units, and getPriceKopecks and getDiscountedPrice are both derived from it.
 */
package ru.rambler.buyticket.data.vo;

import java.io.Serializable;
import java.util.List;

import ru.rambler.buyticket.presentation.widget.seats_picker.model.seat.SeatKind;

/**
 * A price zone (sector) of a hall: its seats share a kind, a price and a colour of the palette.
 * Seats name their zone by its name.
 */
public class PlaceType implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String title;
    private SeatKind seatKind;
    private double price;
    private String description;
    private String note;
    private String label;
    private String color;
    private boolean available;
    private int count;
    private String category;
    private List<TicketType> ticketTypes;
    private int paletteIndex;

    public String getId() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public SeatKind getKind() {
        return seatKind;
    }

    public double getPrice() {
        return price;
    }

    /**
     * The lowest price among the zone's available ticket types, or the zone price when none is
     * cheaper. A type costs its price and its fee, as the discount screen counts them.
     */
    public double getDiscountedPrice() {
        // Starting from the zone price means a null list, or types that are all unavailable or
        // dearer, return the price unchanged. Example: with price 500, an available type at 400
        // plus fee 30 and an unavailable type at 300 plus fee 20, the result is 430.
        double lowest = price;
        if (ticketTypes != null) {
            for (TicketType ticketType : ticketTypes) {
                double typePrice = ticketType.getPrice() + ticketType.getFee();
                if (ticketType.isAvailable() && typePrice < lowest) {
                    lowest = typePrice;
                }
            }
        }
        return lowest;
    }

    public double getPriceAmount() {
        return price;
    }

    /**
     * Scales to hundredths and rounds to the nearest, so 350.5 gives 35050. Math.round returns a
     * long, which is then cast to int.
     */
    public int getPriceKopecks() {
        return (int) Math.round(price * 100);
    }

    public String getDescription() {
        return description;
    }

    public String getColor() {
        return color;
    }

    public boolean isAvailable() {
        return available;
    }

    public int getCount() {
        return count;
    }

    public List<TicketType> getTicketTypes() {
        return ticketTypes;
    }

    public int getPaletteIndex() {
        return paletteIndex;
    }

    /**
     * Returns the same value as getPaletteIndex.
     */
    public int getType() {
        return paletteIndex;
    }

    public void setPaletteIndex(int paletteIndex) {
        this.paletteIndex = paletteIndex;
    }

    public static class PlaceTypeBuilder {
        /**
         * Works like Place's builder: build hands back this one shared instance, and setters
         * called afterwards still change it.
         */
        private final PlaceType placeType = new PlaceType();

        public PlaceTypeBuilder setName(String name) {
            placeType.name = name;
            return this;
        }

        public PlaceTypeBuilder setTitle(String title) {
            placeType.title = title;
            return this;
        }

        public PlaceTypeBuilder setSeatKind(SeatKind seatKind) {
            placeType.seatKind = seatKind;
            return this;
        }

        public PlaceTypeBuilder setPrice(double price) {
            placeType.price = price;
            return this;
        }

        public PlaceTypeBuilder setDescription(String description) {
            placeType.description = description;
            return this;
        }

        public PlaceTypeBuilder setNote(String note) {
            placeType.note = note;
            return this;
        }

        public PlaceTypeBuilder setLabel(String label) {
            placeType.label = label;
            return this;
        }

        public PlaceTypeBuilder setColor(String color) {
            placeType.color = color;
            return this;
        }

        public PlaceTypeBuilder setAvailable(boolean available) {
            placeType.available = available;
            return this;
        }

        public PlaceTypeBuilder setCount(int count) {
            placeType.count = count;
            return this;
        }

        public PlaceTypeBuilder setCategory(String category) {
            placeType.category = category;
            return this;
        }

        public PlaceTypeBuilder setTicketTypes(List<TicketType> ticketTypes) {
            placeType.ticketTypes = ticketTypes;
            return this;
        }

        public PlaceType build() {
            return placeType;
        }
    }
}
