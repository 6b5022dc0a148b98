/*
 * Describes one ticket type: name, code, price, discount, fee, tax, currency data, and
 * availability and bundling flags. It is built through TicketTypeBuilder and carried in a Parcel
 * or by Java serialization. getDiscountPercentage derives a display string from price, fee and
 * discount. Equality and hash cover the five strings and the four amounts, but not available, note
 * or bundled.
 */
package ru.rambler.buyticket.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TicketType implements Parcelable, Serializable {
    private static final long serialVersionUID = -5306909753440546674L;

    private String name;
    private String description;
    private String code;
    private double price;
    private double discount;
    private double fee;
    /**
     * tax and note have no getters. tax takes part in equality and hash, while note is only kept
     * and parcelled.
     */
    private double tax;
    private String currency;
    private String symbol;
    private boolean available;
    private String note;
    private boolean bundled;

    public static final Parcelable.Creator<TicketType> CREATOR = new Parcelable.Creator<TicketType>() {
        @Override
        public TicketType createFromParcel(Parcel in) {
            return new TicketType(in);
        }

        @Override
        public TicketType[] newArray(int size) {
            return new TicketType[size];
        }
    };

    public TicketType() {
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCode() {
        return code;
    }

    public double getPrice() {
        return price;
    }

    public double getDiscount() {
        return discount;
    }

    public double getFee() {
        return fee;
    }

    public String getCurrency() {
        return currency;
    }

    public String getSymbol() {
        return symbol;
    }

    public boolean isAvailable() {
        return available;
    }

    /**
     * The type's id is its name, under which the discount screens select it.
     */
    public String getId() {
        return name;
    }

    /**
     * Sold only together with another ticket of the order (a child ticket with an adult one).
     */
    public boolean isBundled() {
        return bundled;
    }

    /**
     * The share of the full price taken off, as "-30%"; null without a discount. The type costs
     * its price and its fee, as the discount screen counts them.
     */
    public String getDiscountPercentage() {
        double cost = price + fee;
        // Returns no text when there is no discount. The check on the sum also keeps the division
        // below from using a zero or negative base.
        if (discount <= 0 || cost + discount <= 0) {
            return null;
        }
        // For example, price 600, fee 100 and discount 300 give cost 700 and base 1000, so 300 *
        // 100 / 1000 = 30 and the result is "-30%". Math.round turns 33.3 into 33.
        return "-" + Math.round(discount * 100 / (cost + discount)) + "%";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TicketType that = (TicketType) o;

        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(that.price, price) != 0) return false;
        if (Double.compare(that.discount, discount) != 0) return false;
        if (Double.compare(that.fee, fee) != 0) return false;
        if (Double.compare(that.tax, tax) != 0) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        if (currency != null ? !currency.equals(that.currency) : that.currency != null)
            return false;
        if (symbol != null ? !symbol.equals(that.symbol) : that.symbol != null) return false;
        return code != null ? code.equals(that.code) : that.code == null;
    }


    /**
     * Covers the same nine fields as equals, so equal objects hash alike. Each double is folded in
     * through its bit pattern.
     */
    @Override
    public int hashCode() {
        int result;
        long temp;
        result = name != null ? name.hashCode() : 0;
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (currency != null ? currency.hashCode() : 0);
        result = 31 * result + (symbol != null ? symbol.hashCode() : 0);
        result = 31 * result + (code != null ? code.hashCode() : 0);
        temp = Double.doubleToLongBits(price);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(discount);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(fee);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(tax);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(code);
        dest.writeDouble(price);
        dest.writeDouble(discount);
        dest.writeDouble(fee);
        dest.writeDouble(tax);
        // symbol is written before currency, not in declaration order. Changing this order on one
        // side only would swap the two values on reading.
        dest.writeString(symbol);
        dest.writeString(currency);
        // Each boolean is written as one byte, 1 or 0, and read back as true for any non-zero
        // byte.
        dest.writeByte((byte) (available ? 1 : 0));
        dest.writeString(note);
        dest.writeByte((byte) (bundled ? 1 : 0));
    }

    // Reads in the same order as writeToParcel writes
    protected TicketType(Parcel in) {
        name = in.readString();
        description = in.readString();
        code = in.readString();
        price = in.readDouble();
        discount = in.readDouble();
        fee = in.readDouble();
        tax = in.readDouble();
        symbol = in.readString();
        currency = in.readString();
        available = in.readByte() != 0;
        note = in.readString();
        bundled = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes into one held instance and returns it from build, so setter calls after build change
     * the object already handed out.
     */
    public static class TicketTypeBuilder {
        private TicketType ticketType = new TicketType();

        public TicketTypeBuilder setName(String name) {
            ticketType.name = name;
            return this;
        }

        public TicketTypeBuilder setDescription(String description) {
            ticketType.description = description;
            return this;
        }

        public TicketTypeBuilder setCode(String code) {
            ticketType.code = code;
            return this;
        }

        public TicketTypeBuilder setPrice(double price) {
            ticketType.price = price;
            return this;
        }

        public TicketTypeBuilder setDiscount(double discount) {
            ticketType.discount = discount;
            return this;
        }

        public TicketTypeBuilder setFee(double fee) {
            ticketType.fee = fee;
            return this;
        }

        public TicketTypeBuilder setNote(String note) {
            ticketType.note = note;
            return this;
        }

        public TicketTypeBuilder setTax(double tax) {
            ticketType.tax = tax;
            return this;
        }

        public TicketTypeBuilder setCurrency(String currency) {
            ticketType.currency = currency;
            return this;
        }

        public TicketTypeBuilder setSymbol(String symbol) {
            ticketType.symbol = symbol;
            return this;
        }

        /**
         * The Boolean is unboxed into the primitive field, so the argument must not be null.
         */
        public TicketTypeBuilder setAvailable(Boolean available) {
            ticketType.available = available;
            return this;
        }

        public TicketTypeBuilder setBundled(boolean bundled) {
            ticketType.bundled = bundled;
            return this;
        }

        public TicketType build() {
            return ticketType;
        }
    }
}
