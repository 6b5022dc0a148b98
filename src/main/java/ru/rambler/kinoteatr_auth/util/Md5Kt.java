/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lowercase hex
 * characters. It returns an empty string instead if any step throws.
 */
package ru.rambler.kinoteatr_auth.util;

import java.security.MessageDigest;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.Charsets;

public final class Md5Kt {
   public static final String md5(String value) {
      Intrinsics.checkParameterIsNotNull(value, "receiver$0");
      String result;
      try {
         MessageDigest digest = MessageDigest.getInstance("MD5");
         byte[] bytes = value.getBytes(Charsets.UTF_8);
         Intrinsics.checkExpressionValueIsNotNull(bytes, "(this as java.lang.String).getBytes(charset)");
         digest.update(bytes);
         byte[] hash = digest.digest();
         StringBuilder builder = new StringBuilder();
         for(byte b : hash) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            // Casting back to byte keeps the value signed, but %02x prints a negative Byte as its
            // unsigned bits, so -1 prints "ff" and 10 prints "0a".
            Object[] args = {(byte)(b & (byte)255)};
            String hex = String.format("%02x", Arrays.copyOf(args, args.length));
            Intrinsics.checkExpressionValueIsNotNull(hex, "java.lang.String.format(format, *args)");
            builder.append(hex);
         }

         result = builder.toString();
         Intrinsics.checkExpressionValueIsNotNull(result, "stringBuilder.toString()");
      } catch (Throwable e) {
         // Any failure, such as MD5 being unavailable, yields an empty string instead of an
         // exception.
         result = "";
      }

      return result;
   }
}
