/*
 * Holds one agreement item: a text, a description, and nullable required and agreed flags. It is
 * parcelable and is built through CovidAgreementBuilder. writeToParcel and the Parcel constructor
 * must keep the same field order: text, required, description, agreed.
 */
package ru.rambler.buyticket.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CovidAgreement implements Parcelable, Serializable {
    private String text;
    /**
     * The flags are boxed so that an unset value stays null; writeValue and readValue carry that
     * null through a parcel.
     */
    private Boolean required;
    private String description;
    private Boolean agreed;

    public Boolean getRequired() {
        return required;
    }

    public String getText() {
        return text;
    }

    /**
     * A null agreed counts as not selected: agreed null gives false, and agreed true gives true.
     */
    public boolean getSelected() {
        return agreed != null && agreed;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getAgreed() {
        return agreed;
    }

    public void setAgreed(Boolean agreed) {
        this.agreed = agreed;
    }

    /**
     * CovidNotification uses this creator to rebuild its agreement list from a parcel.
     */
    public static final Creator<CovidAgreement> CREATOR = new Creator<CovidAgreement>() {
        @Override
        public CovidAgreement createFromParcel(Parcel in) {
            return new CovidAgreement(in);
        }

        @Override
        public CovidAgreement[] newArray(int size) {
            return new CovidAgreement[size];
        }
    };

    public CovidAgreement() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeValue(required);
        dest.writeString(description);
        dest.writeValue(agreed);
    }

    protected CovidAgreement(Parcel in) {
        text = in.readString();
        // Boolean's class loader is passed so that readValue can resolve the boxed type. The cast
        // holds because writeValue wrote either a Boolean or null.
        required = (Boolean) in.readValue(Boolean.class.getClassLoader());
        description = in.readString();
        agreed = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Unlike the other builders here, this one keeps its values on the builder and copies them
     * into a fresh object on each build, so two build calls give independent instances.
     */
    public static final class CovidAgreementBuilder {
        private String text;
        private Boolean required;
        private String description;
        private Boolean agreed;

        public CovidAgreementBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public CovidAgreementBuilder setRequired(Boolean required) {
            this.required = required;
            return this;
        }

        public CovidAgreementBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public CovidAgreementBuilder setAgreed(Boolean agreed) {
            this.agreed = agreed;
            return this;
        }

        public CovidAgreement build() {
            CovidAgreement data = new CovidAgreement();
            data.description = description;
            data.required = required;
            data.text = text;
            data.agreed = agreed;
            return data;
        }
    }
}
