/*
 * Parcelable list item for an agreement shown as HTML. It carries a manual flag and a three-state
 * checked value, where null means no choice yet. getViewType always returns 3. equals, hashCode
 * and toString cover html, manual and agreementChecked, but not viewType. Only agreementChecked
 * can change after construction.
 */
package ru.rambler.buyticket.presentation.screens.covid;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PersonalizationSettingsAgreementUi extends TicketItemBase implements Parcelable {
   public static final Parcelable.Creator CREATOR = new PersonalizationSettingsAgreementCreator();
   private final String html;
   private final boolean manual;
   
   private final int viewType;
   
   private Boolean agreementChecked;
   
   public final String getHtml() {
      return this.html;
   }
   
   public final boolean isManual() {
      return this.manual;
   }
   
   public final void setAgreementChecked(Boolean agreementChecked) {
      this.agreementChecked = agreementChecked;
   }
   
   public final Boolean getAgreementChecked() {
      return this.agreementChecked;
   }
   
   public PersonalizationSettingsAgreementUi(String html, boolean manual, Boolean agreementChecked) {
      super();
      // A null html throws here, including one read from a parcel.
      Intrinsics.checkParameterIsNotNull(html, "html");
      this.html = html;
      this.manual = manual;
      this.agreementChecked = agreementChecked;
      // The view type is fixed and never parceled, so the creator restores it as 3 through this
      // constructor.
      this.viewType = 3;
   }
   
   public int getViewType() {
      return this.viewType;
   }
   
   public int describeContents() {
      return 0;
   }
   
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof PersonalizationSettingsAgreementUi) {
            PersonalizationSettingsAgreementUi ui = (PersonalizationSettingsAgreementUi)other;
            if (Intrinsics.areEqual(this.html, ui.html) && this.manual == ui.manual && Intrinsics.areEqual(this.agreementChecked, ui.agreementChecked)) {
               return true;
            }
         }
         
         return false;
      } else {
         return true;
      }
   }
   
   public int hashCode() {
      String html = this.html;
      int result = (html != null ? html.hashCode() : 0) * 31;
      // The Boolean's own hashCode is used, and null counts as 0.
      result = (result + (this.manual ? 1 : 0)) * 31;
      Boolean agreementChecked = this.agreementChecked;
      return result + (agreementChecked != null ? agreementChecked.hashCode() : 0);
   }
   
   public String toString() {
      return "PersonalizationSettingsAgreementUi(html=" + this.html + ", manual=" + this.manual + ", isAgreementChecked=" + this.agreementChecked + ")";
   }
   
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      parcel.writeString(this.html);
      parcel.writeInt(this.manual ? 1 : 0);
      // a non-null value is preceded by a presence flag; null is written as a single 0
      Boolean agreementChecked = this.agreementChecked;
      int value;
      if (agreementChecked != null) {
         parcel.writeInt(1);
         value = agreementChecked ? 1 : 0;
      } else {
         value = 0;
      }
      
      parcel.writeInt(value);
   }
   
   public static final class PersonalizationSettingsAgreementCreator implements Parcelable.Creator {
      public final Object createFromParcel(Parcel in) {
         Intrinsics.checkParameterIsNotNull(in, "in");
         // Java evaluates the arguments left to right, so the reads match the write order. The
         // third int is the presence flag, and a fourth int is read only when that flag is
         // non-zero. For example, a checked value of true is stored as 1, 1 and read back as TRUE,
         // while null is stored as 0 and read back as null.
         return new PersonalizationSettingsAgreementUi(in.readString(), in.readInt() != 0, in.readInt() != 0 ? Boolean.valueOf(in.readInt() != 0) : null);
      }
      
      public final Object[] newArray(int size) {
         return new PersonalizationSettingsAgreementUi[size];
      }
   }
}
