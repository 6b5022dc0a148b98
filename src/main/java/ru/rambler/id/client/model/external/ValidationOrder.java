/*
 * Parcelable record of a login, a phone number, a validation token and an expected code length,
 * written and read in one fixed order.
 */
package ru.rambler.id.client.model.external;

import android.os.Parcel;
import android.os.Parcelable;

public class ValidationOrder implements Parcelable {

    private final String login;
    private final String phone;
    private final String validationToken;
    private final Integer codeLength;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.login);
        dest.writeString(this.phone);
        dest.writeString(this.validationToken);
        // codeLength is an Integer that may be null, so writeValue is used. It stores a type tag
        // with the value, which lets readValue restore either null or the number.
        dest.writeValue(this.codeLength);
    }

    protected ValidationOrder(Parcel in) {
        this.login = in.readString();
        this.phone = in.readString();
        this.validationToken = in.readString();
        // readValue returns Object, so the cast restores the Integer, and the Integer class loader
        // is supplied for the lookup.
        this.codeLength = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<ValidationOrder> CREATOR = new Creator<ValidationOrder>() {
        @Override
        public ValidationOrder createFromParcel(Parcel source) {
            return new ValidationOrder(source);
        }

        @Override
        public ValidationOrder[] newArray(int size) {
            return new ValidationOrder[size];
        }
    };
}
