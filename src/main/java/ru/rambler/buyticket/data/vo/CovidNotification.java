/*
 * Holds one notification with an id, title, description, url, tags and a list of CovidAgreement
 * items, parcelable and filled in by CovidNotificationBuilder. getText returns the description,
 * and getAgreementText joins the agreement texts into one string. writeToParcel and the Parcel
 * constructor share one field order. The agreements are written element by element through
 * CovidAgreement's own parcel code.
 */
package ru.rambler.buyticket.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class CovidNotification implements Parcelable, Serializable {
    private static final long serialVersionUID = 6677461665522578499L;

    private String id;
    private String title;
    private String description;
    private String url;
    private String[] tags;
    private List<CovidAgreement> agreements;


    public CovidNotification() {

    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String[] getTags() {
        return tags;
    }

    public List<CovidAgreement> getAgreements() {
        return agreements;
    }

    /**
     * Returns the same value as getDescription.
     */
    public String getText() {
        return description;
    }

    /**
     * The texts of the agreements, one a line.
     */
    public String getAgreementText() {
        // For example, texts "A" and "B" give "A\nB", and a null or empty list gives an empty
        // string.
        StringBuilder text = new StringBuilder();
        if (agreements != null) {
            for (CovidAgreement agreement : agreements) {
                // A newline is added only once something has been written, so an empty first text
                // adds no newline: texts "" and "B" give "B".
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(agreement.getText());
            }
        }
        return text.toString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(url);
        // A null array or list is written as a marker, and createStringArray and
        // createTypedArrayList read it back as null.
        dest.writeStringArray(tags);
        dest.writeTypedList(agreements);
    }

    public static final Parcelable.Creator<CovidNotification> CREATOR = new Parcelable.Creator<CovidNotification>() {
        @Override
        public CovidNotification createFromParcel(Parcel in) {
            return new CovidNotification(in);
        }

        @Override
        public CovidNotification[] newArray(int size) {
            return new CovidNotification[size];
        }
    };

    protected CovidNotification(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        url = in.readString();
        tags = in.createStringArray();
        // Each element is rebuilt by CovidAgreement.CREATOR, matching the writeTypedList call on
        // the writing side.
        agreements = in.createTypedArrayList(CovidAgreement.CREATOR);
    }

    /**
     * Sets fields on one held instance, so build returns the same object every time. The tags
     * array and agreements list are stored as passed, not copied.
     */
    public static class CovidNotificationBuilder {
        CovidNotification object = new CovidNotification();

        public CovidNotificationBuilder setId(String id) {
            object.id = id;
            return this;
        }

        public CovidNotificationBuilder setTitle(String title) {
            object.title = title;
            return this;
        }

        public CovidNotificationBuilder setTags(String[] tags) {
            object.tags = tags;
            return this;
        }

        public CovidNotificationBuilder setUrl(String url) {
            object.url = url;
            return this;
        }

        public CovidNotificationBuilder setDescription(String description) {
            object.description = description;
            return this;
        }

        public CovidNotificationBuilder setAgreements(List<CovidAgreement> agreements) {
            object.agreements = agreements;
            return this;
        }


        public CovidNotification build() {
            return  object;
        }
    }
}
