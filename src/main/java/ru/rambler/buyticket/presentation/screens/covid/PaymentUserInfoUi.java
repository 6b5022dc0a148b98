/*
 * Parcelable value describing one user-info input field: its name, error flag, IME options, type,
 * and required and focusable flags. Construction goes through the full constructor or the
 * mask-based defaults constructor. equals and hashCode use all six fields, and toString prints
 * each of them. Parceling writes the fields in a fixed order, with the enum stored as its name,
 * and the nested creator reads them back in the same order. Only imeOptions and focusable can
 * change after construction.
 */
package ru.rambler.buyticket.presentation.screens.covid;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentUserInfoUi implements Parcelable {
   
   private String fieldName;
   private boolean hasError;
   private int imeOptions;
   
   private UserInfoType userInfoType;
   private boolean required;
   private boolean focusable;
   
   /**
    * Android finds the Parcelable creator through this static field named CREATOR.
    */
   public static final Parcelable.Creator CREATOR = new PaymentUserInfoCreator();
   
   public final String getFieldName() {
      return this.fieldName;
   }
   
   public final boolean getError() {
      return this.hasError;
   }
   
   public final void setImeOptions(int imeOptions) {
      this.imeOptions = imeOptions;
   }
   
   public final int getImeOptions() {
      return this.imeOptions;
   }
   
   public final UserInfoType getUserInfoType() {
      return this.userInfoType;
   }
   
   public final boolean isRequired() {
      return this.required;
   }
   
   public final void setFocusable(boolean focusable) {
      this.focusable = focusable;
   }
   
   public final boolean isFocusable() {
      return this.focusable;
   }
   
   public PaymentUserInfoUi(String fieldName, boolean hasError, int imeOptions, UserInfoType userInfoType, boolean required, boolean focusable) {
      // A null userInfoType throws here. Only the mask constructor can replace it with NONE, and
      // only when bit 8 is set.
      Intrinsics.checkParameterIsNotNull(userInfoType, "userInfoType");
      this.fieldName = fieldName;
      this.hasError = hasError;
      this.imeOptions = imeOptions;
      this.userInfoType = userInfoType;
      this.required = required;
      this.focusable = focusable;
   }
   
   // Uses the default value for every argument whose bit is set in mask.
   public PaymentUserInfoUi(String fieldName, boolean hasError, int imeOptions, UserInfoType userInfoType, boolean required, boolean focusable, int mask, DefaultConstructorMarker marker) {
      // Each bit picks the default for one argument: 1 fieldName, 2 hasError, 4 imeOptions, 8
      // userInfoType, 16 required, 32 focusable. For example, mask 5 gives a null fieldName and
      // imeOptions 6, and every other value comes from the arguments.
      this((mask & 1) != 0 ? null : fieldName,
            (mask & 2) != 0 ? false : hasError,
            (mask & 4) != 0 ? 6 : imeOptions,
            (mask & 8) != 0 ? UserInfoType.NONE : userInfoType,
            (mask & 16) != 0 ? true : required,
            (mask & 32) == 0 ? focusable : false);
   }
   
   public PaymentUserInfoUi() {
      // Mask 63 sets all six bits, so every argument passed here is replaced. The result has a
      // null fieldName, no error, imeOptions 6, type NONE, required true and focusable false.
      this(null, false, 0, null, false, false, 63, null);
   }
   
   public int describeContents() {
      return 0;
   }
   
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof PaymentUserInfoUi) {
            PaymentUserInfoUi ui = (PaymentUserInfoUi)other;
            // Intrinsics.areEqual treats two nulls as equal, so the name comparison is null-safe.
            if (Intrinsics.areEqual(this.fieldName, ui.fieldName) && this.hasError == ui.hasError && this.imeOptions == ui.imeOptions && Intrinsics.areEqual(this.userInfoType, ui.userInfoType) && this.required == ui.required && this.focusable == ui.focusable) {
               return true;
            }
         }
         
         return false;
      } else {
         return true;
      }
   }
   
   public int hashCode() {
      String fieldName = this.fieldName;
      // Hashes the fields in the same order equals compares them, multiplying by 31 between
      // fields. A null name counts as 0, and each boolean counts as 1 or 0.
      int result = (fieldName != null ? fieldName.hashCode() : 0) * 31;
      result = ((result + (this.hasError ? 1 : 0)) * 31 + this.imeOptions) * 31;
      UserInfoType userInfoType = this.userInfoType;
      result = (result + (userInfoType != null ? userInfoType.hashCode() : 0)) * 31;
      result = (result + (this.required ? 1 : 0)) * 31;
      return result + (this.focusable ? 1 : 0);
   }
   
   public String toString() {
      return "PaymentUserInfoUi(field=" + this.fieldName + ", error=" + this.hasError + ", imeOptions=" + this.imeOptions + ", userInfoType=" + this.userInfoType + ", isRequired=" + this.required + ", isFocusable=" + this.focusable + ")";
   }
   
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      parcel.writeString(this.fieldName);
      parcel.writeInt(this.hasError ? 1 : 0);
      parcel.writeInt(this.imeOptions);
      // name() needs a non-null userInfoType, which the full constructor enforces.
      parcel.writeString(this.userInfoType.name());
      parcel.writeInt(this.required ? 1 : 0);
      parcel.writeInt(this.focusable ? 1 : 0);
   }
   
   public static final class PaymentUserInfoCreator implements Parcelable.Creator {
      /**
       * Reads must follow the exact order of writeToParcel: name, error, IME options, type,
       * required, focusable. Changing one method requires the same change in the other.
       */
      public final Object createFromParcel(Parcel in) {
         Intrinsics.checkParameterIsNotNull(in, "in");
         String fieldName = in.readString();
         boolean hasError;
         boolean required;
         boolean focusable;
         if (in.readInt() != 0) {
            hasError = true;
         } else {
            hasError = false;
         }
         
         int imeOptions = in.readInt();
         // Enum.valueOf throws IllegalArgumentException for a name that matches no constant.
         UserInfoType userInfoType = (UserInfoType)Enum.valueOf(UserInfoType.class, in.readString());
         if (in.readInt() != 0) {
            required = true;
         } else {
            required = false;
         }
         
         if (in.readInt() != 0) {
            focusable = true;
         } else {
            focusable = false;
         }
         
         return new PaymentUserInfoUi(fieldName, hasError, imeOptions, userInfoType, required, focusable);
      }
      
      public final Object[] newArray(int size) {
         return new PaymentUserInfoUi[size];
      }
   }
}
