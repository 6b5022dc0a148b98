/*
 * Holds four optional strings (title, subtitle, body and footer) filled in by
 * PromoActionMoreDetailsBuilder, and can travel in a Parcel or through Java serialization. The
 * Parcel constructor reads in the order writeToParcel writes, so any new field must be added at
 * the same position in both.
 */
package ru.rambler.buyticket.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PromoActionMoreDetails implements Parcelable, Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 1697537480593222267L;

    private String title;
    private String subtitle;
    private String body;
    private String footer;

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<PromoActionMoreDetails> CREATOR = new Parcelable.Creator<PromoActionMoreDetails>() {
        @Override
        public PromoActionMoreDetails createFromParcel(Parcel in) {
            return new PromoActionMoreDetails(in);
        }

        @Override
        public PromoActionMoreDetails[] newArray(int size) {
            return new PromoActionMoreDetails[size];
        }
    };

    public PromoActionMoreDetails() {
    }

    /**
     * A string written as null comes back as null.
     */
    protected PromoActionMoreDetails(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        body = in.readString();
        footer = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(body);
        dest.writeString(footer);
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getBody() {
        return body;
    }

    public String getFooter() {
        return footer;
    }

    /**
     * Sets fields on one held instance and returns it from build, so setter calls after build
     * change objects already handed out.
     */
    public static class PromoActionMoreDetailsBuilder {
        private PromoActionMoreDetails promoActionMoreDetails = new PromoActionMoreDetails();

        public PromoActionMoreDetailsBuilder setTitle(String title) {
            promoActionMoreDetails.title = title;
            return this;
        }

        public PromoActionMoreDetailsBuilder setSubtitle(String subtitle) {
            promoActionMoreDetails.subtitle = subtitle;
            return this;
        }

        public PromoActionMoreDetailsBuilder setBody(String body) {
            promoActionMoreDetails.body = body;
            return this;
        }

        public PromoActionMoreDetailsBuilder setFooter(String footer) {
            promoActionMoreDetails.footer = footer;
            return this;
        }

        public PromoActionMoreDetails build() {
            return promoActionMoreDetails;
        }
    }
}
