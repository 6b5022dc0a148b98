/*
 * Adds LiveData helpers that treat a missing value as an error or test for it. The observer
 * wrapper binds a Kotlin callback to the owner's lifecycle. The other two helpers read the current
 * value on demand, and neither can tell a never-set value from an explicit null.
 */
package ru.rambler.kinoteatr_auth.util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LiveDataExtKt {
   public static final <T> void observeNonNull(LiveData<T> liveData, LifecycleOwner owner, final Function1<? super T, Unit> observer) {
      Intrinsics.checkParameterIsNotNull(liveData, "receiver$0");
      Intrinsics.checkParameterIsNotNull(owner, "owner");
      Intrinsics.checkParameterIsNotNull(observer, "observer");
      liveData.observe(owner, new Observer<T>() {
         @Override
         public final void onChanged(T value) {
            Function1<? super T, Unit> callback = observer;
            // A null emission throws NullPointerException inside onChanged instead of reaching the
            // callback, so setting null on a LiveData observed this way crashes.
            if(value == null) {
               Intrinsics.throwNpe();
            }

            callback.invoke(value);
         }
      });
   }

   public static final <T> T requireValue(LiveData<T> liveData) {
      Intrinsics.checkParameterIsNotNull(liveData, "receiver$0");
      T value = liveData.getValue();
      if(value == null) {
         // Thrown both for a LiveData that was never set and for one set to null.
         throw new IllegalArgumentException("Value can not be null");
      } else {
         return value;
      }
   }

   public static final <T> boolean isValueNull(LiveData<T> liveData) {
      Intrinsics.checkParameterIsNotNull(liveData, "receiver$0");
      // Returns true both before any value is set and after null is set.
      if(liveData.getValue() == null) {
         return true;
      } else {
         return false;
      }
   }
}
