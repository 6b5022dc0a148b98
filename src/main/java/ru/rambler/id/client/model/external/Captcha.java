/*
 * Holds a captcha identifier, its image and a text value, and moves them across Android parcels.
 * writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package ru.rambler.id.client.model.external;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class Captcha implements Parcelable {

    private final String id;
    private final Bitmap image;
    private final String text;

    public Captcha(String id, Bitmap image, String text) {
        this.id = id;
        this.image = image;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public Bitmap getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as id, image, text, and the Parcel constructor reads them back in
        // exactly this order, so both must change together.
        dest.writeString(this.id);
        dest.writeParcelable(this.image, flags);
        dest.writeString(this.text);
    }

    protected Captcha(Parcel in) {
        this.id = in.readString();
        // The Bitmap class loader is passed so the parcelled image can be re-created.
        this.image = in.readParcelable(Bitmap.class.getClassLoader());
        this.text = in.readString();
    }

    /**
     * Android reads this static CREATOR field to rebuild single instances and arrays from a
     * parcel.
     */
    public static final Creator<Captcha> CREATOR = new Creator<Captcha>() {
        public Captcha createFromParcel(Parcel source) {
            return new Captcha(source);
        }

        public Captcha[] newArray(int size) {
            return new Captcha[size];
        }
    };
}
