/*
 * An immutable bundle of a list of field names, a description, an optional
 * PersonalizationAgreement and a notice, with value equality and parcel support. writeToParcel and
 * PersonalizationSettingsCreator must keep one order: fields, description, a presence flag
 * followed by the agreement, then notice. notice has no getter, so it shows up only in equals,
 * hashCode, toString and the parcel.
 */
package ru.rambler.buyticket.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PersonalizationSettings implements Parcelable {
  private final List<String> fields;
  private final String description;
  private final PersonalizationAgreement agreement;
  private final String notice;

  public final List<String> getFields() {
    return fields;
  }

  public final String getDescription() {
    return description;
  }

  public final PersonalizationAgreement getAgreement() {
    return agreement;
  }

  public static final Creator CREATOR = new PersonalizationSettingsCreator();

  public PersonalizationSettings(List<String> fields, String description, PersonalizationAgreement agreement, String notice) {
    super();
    this.fields = fields;
    this.description = description;
    this.agreement = agreement;
    this.notice = notice;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object other) {
    if(this == other) {
      return true;
    } else if((other instanceof PersonalizationSettings) != false) {
      PersonalizationSettings settings = (PersonalizationSettings)other;
      // Intrinsics.areEqual handles nulls, so two null fields compare equal. The agreement is
      // compared by its own value equality.
      if(Intrinsics.areEqual(this.fields, settings.fields) && Intrinsics.areEqual(this.description, settings.description) && Intrinsics.areEqual(this.agreement, settings.agreement) && Intrinsics.areEqual(this.notice, settings.notice)) {
        return true;
      }
    }

    return false;
  }

  @Override
  public int hashCode() {
    List<String> fields = this.fields;
    int noticeHash = 0;
    int fieldsHash;
    if(fields != null) {
      fieldsHash = fields.hashCode();
    } else {
      fieldsHash = 0;
    }

    String description = this.description;
    int descriptionHash;
    if(description != null) {
      descriptionHash = description.hashCode();
    } else {
      descriptionHash = 0;
    }

    PersonalizationAgreement agreement = this.agreement;
    int agreementHash;
    if(agreement != null) {
      agreementHash = agreement.hashCode();
    } else {
      agreementHash = 0;
    }

    String notice = this.notice;
    if(notice != null) {
      noticeHash = notice.hashCode();
    }

    // Each null field adds 0. For example, with only notice non-null the result is
    // notice.hashCode().
    return ((fieldsHash * 31 + descriptionHash) * 31 + agreementHash) * 31 + noticeHash;
  }

  @Override
  public String toString() {
    return "PersonalizationSettings(fields=" + this.fields + ", description=" + this.description + ", agreement=" + this.agreement + ", notice=" + this.notice + ")";
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeStringList(this.fields);
    parcel.writeString(this.description);
    PersonalizationAgreement agreement = this.agreement;
    // A 1 or 0 marker tells the reader whether agreement data follows. The nested write is passed
    // flags 0.
    if(agreement != null) {
      parcel.writeInt(1);
      agreement.writeToParcel(parcel, 0);
    } else {
      parcel.writeInt(0);
    }

    parcel.writeString(this.notice);
  }

  public static final class PersonalizationSettingsCreator implements Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
      // Java evaluates the arguments left to right, so the reads follow the write order. A 0
      // marker yields a null agreement, and no agreement data is read.
      return new PersonalizationSettings(in.createStringArrayList(), in.readString(), in.readInt() != 0?(PersonalizationAgreement) PersonalizationAgreement.CREATOR.createFromParcel(in):null, in.readString());
    }

    @Override
    public final Object[] newArray(int size) {
      return new PersonalizationSettings[size];
    }
  }
}
