/*
 * Holds one concession category with title, subtitle, description and its ConcessionItem entries,
 * and can travel by Java serialization or as an Android Parcelable. writeToParcel and the parcel
 * constructor must keep the same order: title, subtitle, description, then the list, because a
 * Parcel is read by position. Both constructors start concessions as an empty ArrayList, so the
 * list a new instance holds is never null.
 */
package ru.rambler.buyticket.data.vo.concessions;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConcessionCategoryItem
        implements Parcelable, Serializable {

    private static final long serialVersionUID = 3923783732795709136L;
    private String title;
    private String subtitle;
    private String description;

    private List<ConcessionItem> concessions;

    /**
     * CREATOR is the static entry Android looks up to rebuild instances from a parcel; its helper
     * methods forward to the protected parcel constructor and to array allocation.
     */
    public static final Parcelable.Creator<ConcessionCategoryItem> CREATOR = new Parcelable.Creator<ConcessionCategoryItem>() {
        @Override
        public ConcessionCategoryItem createFromParcel(Parcel source) {
            return parseConcessionCategoryItem(source);
        }
        @Override
        public ConcessionCategoryItem[] newArray(int size) {
            return newConcessionCategoryItemArray(size);
        }
        public ConcessionCategoryItem parseConcessionCategoryItem(Parcel in) {
            return new ConcessionCategoryItem(in);
        }
        public ConcessionCategoryItem[] newConcessionCategoryItemArray(int size) {
            return new ConcessionCategoryItem[size];
        }
    };

    public ConcessionCategoryItem() {
        this.concessions = new ArrayList<>();
    }

    protected ConcessionCategoryItem(Parcel in) {
        this.title = in.readString();
        this.subtitle = in.readString();
        this.description = in.readString();
        this.concessions = new ArrayList<>();
        // readList appends into the list it is given, which is why a fresh ArrayList is created
        // first. The ConcessionItem class loader lets the stored Parcelable elements be resolved.
        in.readList(this.concessions, ConcessionItem.class.getClassLoader());
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes to it affect this category.
     */
    public List<ConcessionItem> getConcessions() {
        return concessions;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.description);
        dest.writeList(this.concessions);
    }

    /**
     * Prints only the title and the concessions, each item through ConcessionItem.toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("ConcessionCategoryItem: [");
        sb.append("title: ");
        sb.append(title);
        sb.append(", concessions: ");
        sb.append(concessions.toString());
        sb.append("]");

        return sb.toString();
    }
}
