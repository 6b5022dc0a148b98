/*
 * Holds one ticket's personalization data: place id, ticket info, four PaymentUserInfoUi fields
 * for last, first and patronymic name and birthday, an optional index and a validity flag.
 * setValid is the only mutator; every other field is final. As a Parcelable, writeToParcel and
 * TicketUiCreator.createFromParcel must write and read the same sequence of values. equals,
 * hashCode and toString all cover the eight fields, and getViewType returns 1 for every instance.
 */
package ru.rambler.buyticket.presentation.screens.covid;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PersonalizationSettingsTicketUi extends TicketItemBase implements Parcelable {

    /**
     * Android looks up this static CREATOR field by name when unparcelling, so it must stay public
     * static final.
     */
    public static final Parcelable.Creator<PersonalizationSettingsTicketUi> CREATOR = new TicketUiCreator();

    private final String placeId;
    private final String ticketInfo;
    private final PaymentUserInfoUi userInfoLastName;
    private final PaymentUserInfoUi userInfoFirstName;
    private final PaymentUserInfoUi userInfoPatronymicName;
    private final PaymentUserInfoUi userInfoBirthday;
    private final Integer index;
    /**
     * equals and hashCode include this flag, so calling setValid on an instance held as a hash set
     * element or map key moves it to a different hash bucket.
     */
    private boolean valid;
    /**
     * Row type reported through getViewType; it is constant for every instance.
     */
    private final int viewType = 1;

    public final String getPlaceId() {
        return placeId;
    }

    public final String getTicketInfo() {
        return ticketInfo;
    }

    public final PaymentUserInfoUi getUserInfoLastName() {
        return userInfoLastName;
    }

    public final PaymentUserInfoUi getUserInfoFirstName() {
        return userInfoFirstName;
    }

    public final PaymentUserInfoUi getUserInfoPatronymicName() {
        return userInfoPatronymicName;
    }

    public final PaymentUserInfoUi getUserInfoBirthday() {
        return userInfoBirthday;
    }

    // Applies the default index and validity flag for the parameters marked in defaultsMask.
    public PersonalizationSettingsTicketUi(
            String placeId,
            String ticketInfo,
            PaymentUserInfoUi userInfoLastName,
            PaymentUserInfoUi userInfoFirstName,
            PaymentUserInfoUi userInfoPatronymicName,
            PaymentUserInfoUi userInfoBirthday,
            Integer ticketIndex,
            boolean isValid,
            int defaultsMask,
            DefaultConstructorMarker marker) {
        // Bits 0x40 and 0x80 belong to the seventh and eighth parameters. For example, a mask of
        // 0xC0 gives a null index and valid false, whatever was passed. Other bits are ignored
        // here, so the first six arguments are always used as passed.
        this(placeId, ticketInfo, userInfoLastName, userInfoFirstName, userInfoPatronymicName, userInfoBirthday,
                (defaultsMask & 0x40) != 0 ? (Integer) null : ticketIndex,
                (defaultsMask & 0x80) != 0 ? false : isValid);
    }

    public final Integer getIndex() { return index; }

    public final void setValid(boolean value) { valid = value; }

    public final boolean isValid() { return valid; }
    /**
     * @param placeId - id места
     */
    public PersonalizationSettingsTicketUi(
            String placeId,
            String ticketInfo,
            PaymentUserInfoUi userInfoLastName,
            PaymentUserInfoUi userInfoFirstName,
            PaymentUserInfoUi userInfoPatronymicName,
            PaymentUserInfoUi userInfoBirthday,
            Integer ticketIndex,
            boolean isValid) {

        this.placeId = placeId;
        this.ticketInfo = ticketInfo;
        this.userInfoLastName = userInfoLastName;
        this.userInfoFirstName = userInfoFirstName;
        this.userInfoPatronymicName = userInfoPatronymicName;
        this.userInfoBirthday = userInfoBirthday;
        // index may be null; writeToParcel writes a presence flag ahead of it.
        this.index = ticketIndex;
        this.valid = isValid;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    public static final class TicketUiCreator implements Parcelable.Creator<PersonalizationSettingsTicketUi> {
        @Override
        public final PersonalizationSettingsTicketUi createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads follow the order writeToParcel
            // wrote. That order is two strings, then for each of the four user info fields a flag
            // int and, if nonzero, that object's data. Then come an index flag and its value, and
            // finally valid as an int.
            PersonalizationSettingsTicketUi result = new PersonalizationSettingsTicketUi(
                    in.readString(),
                    in.readString(),
                    in.readInt() != 0 ? (PaymentUserInfoUi) PaymentUserInfoUi.CREATOR.createFromParcel(in) : null,
                    in.readInt() != 0 ? (PaymentUserInfoUi) PaymentUserInfoUi.CREATOR.createFromParcel(in) : null,
                    in.readInt() != 0 ? (PaymentUserInfoUi) PaymentUserInfoUi.CREATOR.createFromParcel(in) : null,
                    in.readInt() != 0 ? (PaymentUserInfoUi) PaymentUserInfoUi.CREATOR.createFromParcel(in) : null,
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null,
                    in.readInt() != 0);
            return result;
        }

        @Override
        public final PersonalizationSettingsTicketUi[] newArray(int size) {
            return new PersonalizationSettingsTicketUi[size];
        }
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled contents carry no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true, and an object of another type returns false. Otherwise
        // each field is compared with the null-safe Intrinsics.areEqual, so two nulls count as
        // equal.
        if (this != o) {
            if (o instanceof PersonalizationSettingsTicketUi) {
                PersonalizationSettingsTicketUi item = (PersonalizationSettingsTicketUi)o;

                if (!Intrinsics.areEqual(placeId, item.placeId))
                    return false;
                if (!Intrinsics.areEqual(ticketInfo, item.ticketInfo))
                    return false;
                if (!Intrinsics.areEqual(userInfoLastName, item.userInfoLastName))
                    return false;
                if (!Intrinsics.areEqual(userInfoFirstName, item.userInfoFirstName))
                    return false;
                if (!Intrinsics.areEqual(userInfoPatronymicName, item.userInfoPatronymicName))
                    return false;
                if (!Intrinsics.areEqual(userInfoBirthday, item.userInfoBirthday))
                    return false;
                if (!Intrinsics.areEqual(index, item.index))
                    return false;
                if (valid != item.valid)
                    return false;

                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold over the same fields equals compares, with null giving 0 and valid
        // giving 1 or 0. With every reference null and valid true, the result is 1. Overflow wraps
        // silently.
        int result = placeId != null ? placeId.hashCode() : 0;
        result = result * 31 + (ticketInfo != null ? ticketInfo.hashCode() : 0);
        result = result * 31 + (userInfoLastName != null ? userInfoLastName.hashCode() : 0);
        result = result * 31 + (userInfoFirstName != null ? userInfoFirstName.hashCode() : 0);
        result = result * 31 + (userInfoPatronymicName != null ? userInfoPatronymicName.hashCode() : 0);
        result = result * 31 + (userInfoBirthday != null ? userInfoBirthday.hashCode() : 0);
        result = result * 31 + (index != null ? index.hashCode() : 0);
        result = result * 31 + (valid ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Nested user info objects are printed through their own toString.
        return "PersonalizationSettingsTicketUi(placeId=" + placeId + ", ticketInfo=" + ticketInfo + ", userInfoLastName=" + userInfoLastName + ", " +
                "userInfoFirstName=" + userInfoFirstName + ", userInfoPatronymicName=" + userInfoPatronymicName + ", userInfoBirthday=" + userInfoBirthday + ", " +
                "index=" + index + ", isValid=" + valid + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(placeId);
        parcel.writeString(ticketInfo);

        // Each nullable PaymentUserInfoUi is written as a presence int, 1 or 0, followed by its
        // data only when present. createFromParcel relies on this flag to decide whether to read
        // an object.
        PaymentUserInfoUi userInfoLastName = this.userInfoLastName;
        if (userInfoLastName != null) {
            parcel.writeInt(1);
            userInfoLastName.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        PaymentUserInfoUi userInfoFirstName = this.userInfoFirstName;
        if (userInfoFirstName != null) {
            parcel.writeInt(1);
            userInfoFirstName.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        PaymentUserInfoUi userInfoPatronymicName = this.userInfoPatronymicName;
        if (userInfoPatronymicName != null) {
            parcel.writeInt(1);
            userInfoPatronymicName.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        PaymentUserInfoUi userInfoBirthday = this.userInfoBirthday;
        if (userInfoBirthday != null) {
            parcel.writeInt(1);
            userInfoBirthday.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        // A non-null index writes 1 then its value, so index 3 writes 1, 3; a null index writes
        // just 0.
        Integer dataIndex = this.index;
        if (dataIndex != null) {
            parcel.writeInt(1);
            parcel.writeInt(dataIndex);
        } else {
            parcel.writeInt(0);
        }

        // Written as an int because createFromParcel reads it back with readInt() != 0.
        parcel.writeInt(valid ? 1 : 0);
    }

}
