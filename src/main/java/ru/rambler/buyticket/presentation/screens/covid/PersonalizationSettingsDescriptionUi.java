/*
 * Parcelable list item that holds a single description string. getViewType always returns 2.
 * equals and hashCode depend only on the description, and the parcel carries only that string.
 */
package ru.rambler.buyticket.presentation.screens.covid;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PersonalizationSettingsDescriptionUi extends TicketItemBase implements Parcelable {
   public static final Parcelable.Creator CREATOR = new PersonalizationSettingsDescriptionCreator();
   private final String description;
   
   private final int viewType;
   
   public final String getDescription() {
      return this.description;
   }
   
   public PersonalizationSettingsDescriptionUi(String description) {
      super();
      // A null description throws, so a parcel whose string reads back as null makes
      // createFromParcel fail here.
      Intrinsics.checkParameterIsNotNull(description, "description");
      this.description = description;
      // The view type is constant and not parceled, so every instance, restored ones included,
      // reports 2.
      this.viewType = 2;
   }
   
   public int getViewType() {
      return this.viewType;
   }
   
   public int describeContents() {
      return 0;
   }
   
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof PersonalizationSettingsDescriptionUi) {
            PersonalizationSettingsDescriptionUi ui = (PersonalizationSettingsDescriptionUi)other;
            if (Intrinsics.areEqual(this.description, ui.description)) {
               return true;
            }
         }
         
         return false;
      } else {
         return true;
      }
   }
   
   /**
    * Matches equals by hashing only the description.
    */
   public int hashCode() {
      String description = this.description;
      int hash;
      if (description != null) {
         hash = description.hashCode();
      } else {
         hash = 0;
      }
      
      return hash;
   }
   
   public String toString() {
      return "PersonalizationSettingsDescriptionUi(description=" + this.description + ")";
   }
   
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      parcel.writeString(this.description);
   }
   
   public static final class PersonalizationSettingsDescriptionCreator implements Parcelable.Creator {
      public final Object createFromParcel(Parcel in) {
         Intrinsics.checkParameterIsNotNull(in, "in");
         return new PersonalizationSettingsDescriptionUi(in.readString());
      }
      
      public final Object[] newArray(int size) {
         return new PersonalizationSettingsDescriptionUi[size];
      }
   }
}
