/*
 * Immutable promo code record with three string fields: Gson maps them from the JSON keys
 * promocode, description and condition, and Android parcels them as three strings. writeToParcel
 * and the Parcel constructor must keep the same order, promocode then description then condition,
 * or values land in the wrong fields. equals, hashCode and toString each use all three fields and
 * accept null as a value.
 */
package ru.rambler.popcorn.sdk.domain.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PromoCode implements Parcelable {

    /**
     * Android looks up this static CREATOR by name to rebuild instances; the null argument only
     * selects the marker constructor.
     */
    public static final PromoCodeCreator CREATOR = new PromoCodeCreator(null);

    @Expose @SerializedName("promocode") private final String promocode;
    @Expose @SerializedName("description") private final String description;
    @Expose @SerializedName("condition") private final String condition;

    public PromoCode(String promocode, String description, String condition) {
        this.promocode = promocode;
        this.description = description;
        this.condition = condition;
    }

    public final String getPromocode() {
        return promocode;
    }

    public final String getDescription() {
        return description;
    }

    public final String getCondition() {
        return condition;
    }

    /**
     * Reads the three strings in the order writeToParcel wrote them; any of them may come back
     * null.
     */
    public PromoCode(Parcel parcel) {
        //noinspection ConstantConditions
        this(parcel.readString(), parcel.readString(), parcel.readString());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Throws for a null parcel before anything is written.
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(promocode);
        parcel.writeString(description);
        parcel.writeString(condition);
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PromoCode)) return false;
        PromoCode rhs = (PromoCode) o;
        return Intrinsics.areEqual((Object) this.promocode, (Object) rhs.promocode) && Intrinsics.areEqual((Object) this.description, (Object) rhs.description) && Intrinsics.areEqual((Object) this.condition, (Object) rhs.condition);
    }

    /**
     * Equals 961·h(promocode) + 31·h(description) + h(condition) with int overflow, where a null
     * field counts as 0, so all three null gives 0.
     */
    public int hashCode() {
        String str = this.promocode;
        int i = 0;
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.description;
        result = (result + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.condition;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return result + i;
    }

    public String toString() {
        return "PromoCode(promocode=" + this.promocode + ", description=" + this.description + ", condition=" + this.condition + ")";
    }

    public static final class PromoCodeCreator implements Creator<PromoCode> {

        private PromoCodeCreator() {
        }

        public PromoCodeCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public PromoCode createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public PromoCode[] newArray(int size) {
            return newPromoArray(size);
        }

        /**
         * Reached from createFromParcel; rejects a null parcel, then delegates to the Parcel
         * constructor.
         */
        public PromoCode fromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new PromoCode(parcel);
        }

        public PromoCode[] newPromoArray(int size) {
            return new PromoCode[size];
        }

    }
}
