/*
 * Price of one seat position, identified by zone, sector, row and seat strings, with a count and a
 * hash. build folds the four location strings into hash. Only price has a getter, and
 * Ticket.getPriceCounts reads it.
 */
package ru.rambler.kassa.sdk.domain.vo;

import ru.rambler.kassa.sdk.domain.DomainObject;

public class SeatPrice implements DomainObject {

    private static final long serialVersionUID = 1467024137055L;
    private String zone;
    private String sector;
    private String rowNumber;
    private String seatNumber;
    private double price;
    private int count;
    private int hash;

    public double getPrice() {
        return price;
    }

    public static class Builder {
        private SeatPrice seatPrice = new SeatPrice();

        public Builder() {
        }

        public Builder withZone(String zone) {
            seatPrice.zone = zone;
            return this;
        }

        public Builder withCount(int count) {
            seatPrice.count = count;
            return this;
        }

        public Builder withSector(String sector) {
            seatPrice.sector = sector;
            return this;
        }

        public Builder withRowNumber(String rowNumber) {
            seatPrice.rowNumber = rowNumber;
            return this;
        }

        public Builder withSeatNumber(String seatNumber) {
            seatPrice.seatNumber = seatNumber;
            return this;
        }

        public Builder withPrice(double price) {
            seatPrice.price = price;
            return this;
        }

        public SeatPrice build() {
            // Folding starts from the current hash, which is 0 on a fresh builder, multiplies by
            // 31 at each step and counts null as 0: zone "A" with the rest null gives 65 * 31^3 =
            // 1936415. Calling build again on the same builder folds into that value once more,
            // and objects that Gson creates never pass through build.
            seatPrice.hash = seatPrice.hash * 31 + (seatPrice.zone != null ? seatPrice.zone.hashCode() : 0);
            seatPrice.hash = seatPrice.hash * 31 + (seatPrice.sector != null ? seatPrice.sector.hashCode() : 0);
            seatPrice.hash = seatPrice.hash * 31 + (seatPrice.rowNumber != null ? seatPrice.rowNumber.hashCode() : 0);
            seatPrice.hash = seatPrice.hash * 31 + (seatPrice.seatNumber != null ? seatPrice.seatNumber.hashCode() : 0);
            return seatPrice;
        }
    }
}
