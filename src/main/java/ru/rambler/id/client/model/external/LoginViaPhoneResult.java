/*
 * Container for the nested AccountVariant, a parcelable pair of login and domain strings.
 */
package ru.rambler.id.client.model.external;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginViaPhoneResult {


    public static final class AccountVariant implements Parcelable {

        private final String login;
        private final String domain;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Login is written before domain, and the Parcel constructor reads them back in that
            // order.
            dest.writeString(this.login);
            dest.writeString(this.domain);
        }

        /**
         * This is the only constructor, so variants come into being only by unparcelling.
         */
        protected AccountVariant(Parcel in) {
            this.login = in.readString();
            this.domain = in.readString();
        }

        /**
         * Android looks up this CREATOR field to unparcel single variants and arrays of variants.
         */
        public static final Creator<AccountVariant> CREATOR =
                new Creator<AccountVariant>() {
            @Override
            public AccountVariant createFromParcel(Parcel source) {
                return new AccountVariant(source);
            }

            @Override
            public AccountVariant[] newArray(int size) {
                return new AccountVariant[size];
            }
        };
    }
}
