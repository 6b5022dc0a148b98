/*
 * Reads a string from a Bundle that may be null, returning an empty string when the bundle is
 * null, the key is absent or the key maps to null, so fragment arguments can be read without null
 * handling.
 */
package ru.rambler.kinoteatr_auth.util;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class BundleExtKt {
   public static final String getStringOrEmpty(Bundle bundle, String key) {
      Intrinsics.checkParameterIsNotNull(key, "key");
      String value;
      if(bundle == null) {
         value = "";
      } else {
         value = bundle.getString(key, "");
         Intrinsics.checkExpressionValueIsNotNull(value, "getString(key, \"\")");
      }

      return value;
   }
}
