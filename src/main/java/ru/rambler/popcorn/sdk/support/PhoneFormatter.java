/*
 * Formats a phone number with PhoneNumberUtils, passing the default locale's country on Lollipop
 * and later and using the country-less overload on older versions; null input returns null.
 */
package ru.rambler.popcorn.sdk.support;

import android.os.Build;
import android.telephony.PhoneNumberUtils;

import java.util.Locale;

public class PhoneFormatter {
  public static String formatPhone(String phone) {
    if (phone != null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        return PhoneNumberUtils.formatNumber(phone, Locale.getDefault().getCountry());
      } else {
        return PhoneNumberUtils.formatNumber(phone);
      }
    }

    return null;
  }
}
