/*
 * Holds a single concession product with its price, limits and the count the user picked, and can
 * travel by Java serialization or Android Parcel. writeToParcel and the parcel constructor walk
 * the same nine fields in the same order: id, price, tax, name, maxCount, required, weight,
 * available, selectedCount. A field added to one side must go in at the same position in the
 * other. Only selectedCount can change after construction.
 */
package ru.rambler.buyticket.data.vo.concessions;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ConcessionItem
        implements Parcelable, Serializable {

    private static final long serialVersionUID = -941020354700915159L;
    private int id;
    private double price;
    private String name;
    private int maxCount;
    private boolean required;
    private int selectedCount;

    // only carried through parcelling, no accessors
    private double tax;
    private double weight;
    private boolean available;

    public static final Parcelable.Creator<ConcessionItem> CREATOR = new Parcelable.Creator<ConcessionItem>() {
        @Override
        public ConcessionItem createFromParcel(Parcel source) {
            return parseConcessionItem(source);
        }
        @Override
        public ConcessionItem[] newArray(int size) {
            return newConcessionItemArray(size);
        }
        public ConcessionItem parseConcessionItem(Parcel in) {
            return new ConcessionItem(in);
        }
        public ConcessionItem[] newConcessionItemArray(int size) {
            return new ConcessionItem[size];
        }
    };

    /**
     * Leaves every field at its default: numbers 0, booleans false and name null.
     */
    public ConcessionItem() {

    }

    protected ConcessionItem(Parcel in) {
        this.id = in.readInt();
        this.price = in.readDouble();
        this.tax = in.readDouble();
        this.name = in.readString();
        this.maxCount = in.readInt();
        // Booleans travel as one byte, written as 1 or 0; any nonzero byte reads back as true.
        this.required = in.readByte() != 0;
        this.weight = in.readDouble();
        this.available = in.readByte() != 0;
        this.selectedCount = in.readInt();
    }

    public int getId() {
        return id;
    }
    public double getPrice() {
        return price;
    }
    public String getName() {
        return name;
    }
    public int getMaxCount() {
        return maxCount;
    }
    public boolean isRequired() {
        return required;
    }
    public int getSelectedCount() {
        return selectedCount;
    }
    /**
     * Stores any int as given, with no check against maxCount.
     */
    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeDouble(this.price);
        dest.writeDouble(this.tax);
        dest.writeString(this.name);
        dest.writeInt(this.maxCount);
        dest.writeByte(this.required ? (byte)1 : (byte)0);
        dest.writeDouble(this.weight);
        dest.writeByte(available ? (byte)1 : (byte)0);
        dest.writeInt(this.selectedCount);
    }

    /**
     * Prints only id and selectedCount, leaving out price, name and the other fields.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("ConcessionItem: [");
        sb.append("id: ");
        sb.append(id);
        sb.append(", selectedCount: ");
        sb.append(selectedCount);
        sb.append("]");

        return sb.toString();
    }
}
