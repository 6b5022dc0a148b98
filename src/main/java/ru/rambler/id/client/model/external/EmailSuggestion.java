/*
 * Parcelable pair of login and domain strings, written and read back in that order, with a
 * readable toString for logging.
 */
package ru.rambler.id.client.model.external;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmailSuggestion implements Parcelable {

    private final String login;
    private final String domain;

    @Override
    public String toString() {
        return "EmailSuggestion{" +
                "login='" + login + '\'' +
                ", domain='" + domain + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Login is written before domain, and the Parcel constructor must read them in this same
        // order.
        dest.writeString(this.login);
        dest.writeString(this.domain);
    }

    /**
     * This is the only constructor, so instances are built from a parcel through CREATOR.
     */
    protected EmailSuggestion(Parcel in) {
        this.login = in.readString();
        this.domain = in.readString();
    }

    /**
     * Android needs this field to unparcel single suggestions and arrays of them.
     */
    public static final Creator<EmailSuggestion> CREATOR = new Creator<EmailSuggestion>() {
        @Override
        public EmailSuggestion createFromParcel(Parcel source) {
            return new EmailSuggestion(source);
        }

        @Override
        public EmailSuggestion[] newArray(int size) {
            return new EmailSuggestion[size];
        }
    };
}
