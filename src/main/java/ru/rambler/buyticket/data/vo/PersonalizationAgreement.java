/*
 * An immutable pair of an agreement text and a flag, parcelable, with equality and hash over both
 * values. The flag is stored as manual and read back through isRequired.
 */
package ru.rambler.buyticket.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PersonalizationAgreement implements Parcelable {
  private final String text;
  private final boolean manual;

  public final String getText() {
    return text;
  }

  public final boolean isRequired() {
    return manual;
  }

  public static final Creator CREATOR = new PersonalizationAgreementCreator();

  public PersonalizationAgreement(String text, boolean manual) {
    super();
    this.text = text;
    this.manual = manual;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object other) {
    if(this == other) {
      return true;
    } else if((other instanceof PersonalizationAgreement) != false) {
      PersonalizationAgreement agreement = (PersonalizationAgreement)other;
      if(Intrinsics.areEqual(this.text, agreement.text) && this.manual == agreement.manual) {
        return true;
      }
    }

    return false;
  }

  @Override
  public int hashCode() {
    // For example, text "x" with manual true gives "x".hashCode() * 31 + 1. A null text counts as
    // 0.
    String text = this.text;
    int textHash;
    if(text != null) {
      textHash = text.hashCode();
    } else {
      textHash = 0;
    }

    int result = textHash * 31;
    int manualHash = this.manual ? 1 : 0;

    return result + manualHash;
  }

  @Override
  public String toString() {
    return "PersonalizationAgreement(text=" + this.text + ", manual=" + this.manual + ")";
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(this.text);
    // The boolean is written as the int 1 or 0, and the creator reads any non-zero value back as
    // true.
    parcel.writeInt(this.manual?1:0);
  }

  /**
   * This is a raw Creator, so createFromParcel returns Object and callers must cast, as
   * PersonalizationSettings does.
   */
  public static final class PersonalizationAgreementCreator implements Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
      return new PersonalizationAgreement(in.readString(), in.readInt() != 0);
    }

    @Override
    public final Object[] newArray(int size) {
      return new PersonalizationAgreement[size];
    }
  }
}
