/*
 * Pairs a list of GoodsOrder categories with a list of GoodsLabel banners, as a Parcelable with
 * structural equality. The constructor requires both lists to be non-null and keeps them as given.
 * Parcelling writes each list as its size followed by every element through Java serialization.
 * GoodsItemCreator reads them back in the same order into new ArrayLists. equals, hashCode and
 * toString depend only on the two lists.
 */
package ru.rambler.buyticket.data.vo.goods;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class GoodsItem implements Parcelable {

    private final List<GoodsOrder> categories;
    private final List<GoodsLabel> discountBanners;

    /**
     * Throws when either list is null. The unchecked casts change only the static type, so the
     * item shares the caller's lists rather than copying them.
     */
    public GoodsItem(List<? extends GoodsOrder> categories, List<? extends GoodsLabel> discountBanners) {
        Intrinsics.checkParameterIsNotNull(categories, "categories");
        Intrinsics.checkParameterIsNotNull(discountBanners, "discountBanners");
        this.categories = (List<GoodsOrder>) categories;
        this.discountBanners = (List<GoodsLabel>) discountBanners;
    }

    public final List<GoodsOrder> getCategories() {
        return this.categories;
    }

    public final List<GoodsLabel> getDiscountBanners() {
        return this.discountBanners;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        Collection<GoodsOrder> categoryList = this.categories;
        // Writes the size first so the reader knows how many serialized elements follow.
        // Categories must come before banners on both the writing and the reading side.
        parcel.writeInt(categoryList.size());
        for (GoodsOrder category : categoryList) {
            // writeSerializable stores the element with Java serialization, so everything it
            // references must be serializable as well.
            parcel.writeSerializable(category);
        }
        Collection<GoodsLabel> bannerList = this.discountBanners;
        parcel.writeInt(bannerList.size());
        for (GoodsLabel banner : bannerList) {
            parcel.writeSerializable(banner);
        }
    }

    public static final class GoodsItemCreator implements Parcelable.Creator<GoodsItem> {
        @Override
        public final GoodsItem createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            int categoriesSize = parcel.readInt();
            ArrayList<GoodsOrder> categoryList = new ArrayList<>(categoriesSize);
            // Counts down from the size read to zero, adding one deserialized element per pass; a
            // size of 0 adds nothing.
            for (; categoriesSize != 0; categoriesSize--) {
                categoryList.add((GoodsOrder) parcel.readSerializable());
            }
            int discountBannersSize = parcel.readInt();
            ArrayList<GoodsLabel> bannerList = new ArrayList<>(discountBannersSize);
            for (; discountBannersSize != 0; discountBannersSize--) {
                bannerList.add((GoodsLabel) parcel.readSerializable());
            }
            return new GoodsItem(categoryList, bannerList);
        }

        @Override
        public final GoodsItem[] newArray(int size) {
            return new GoodsItem[size];
        }
    }

    /**
     * Raw-typed CREATOR that Android finds by name to rebuild GoodsItem instances.
     */
    public static final Parcelable.Creator CREATOR = new GoodsItemCreator();

    /**
     * Returns true for this same instance, or for another GoodsItem whose two lists are equal by
     * List.equals, element by element and in order.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GoodsItem) {
                GoodsItem goodsItem = (GoodsItem) other;
                if (Intrinsics.areEqual(this.categories, goodsItem.categories) && Intrinsics.areEqual(this.discountBanners, goodsItem.discountBanners)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Computes 31 * categories.hashCode() + discountBanners.hashCode(), with 0 for a null list, so
     * items that are equal under equals get the same hash.
     */
    @Override
    public int hashCode() {
        int i = 0;
        List<GoodsOrder> list = this.categories;
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        List<GoodsLabel> list2 = this.discountBanners;
        if (list2 != null) {
            i = list2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "GoodsItem(categories=" + this.categories + ", discountBanners=" + this.discountBanners + ")";
    }

}
