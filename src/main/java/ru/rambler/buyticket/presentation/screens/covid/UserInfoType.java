/*
 * Kinds of user input field, parcelled by constant name. writeToParcel writes name() and
 * createFromParcel reads it back with valueOf. Renaming a constant therefore breaks parcels
 * written under the old name, while reordering constants does not.
 */
package ru.rambler.buyticket.presentation.screens.covid;

import android.os.Parcel;
import android.os.Parcelable;

public enum UserInfoType implements Parcelable {
    EMAIL,
    PHONE,
    CAR_MODEL,
    FIO,
    FIRST_NAME,
    LAST_NAME,
    PATRONYMIC_NAME,
    BIRTHDAY,
    NONE;

    public static final Creator CREATOR = new UserInfoTypeCreator();

    public static final class UserInfoTypeCreator implements Parcelable.Creator<UserInfoType> {

        @Override
        public final UserInfoType createFromParcel(Parcel in) {
            // valueOf throws IllegalArgumentException when the string matches no constant.
            return UserInfoType.valueOf(in.readString());
        }

        @Override
        public final UserInfoType[] newArray(int size) {
            return new UserInfoType[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name());
    }


}
