/*
 * Asks Pushwoosh to register this device for push notifications; any exception is caught, sent to
 * Crashlytics and printed, and never reaches the caller.
 */
package ru.rambler.popcorn.sdk.push;

import android.content.Context;

import com.pushwoosh.Pushwoosh;

public class PushNotifications {
  public static void enablePushNotifications(Context context) {
    try {
      registerForPush(context);
    } catch (Exception e) {
      com.crashlytics.android.Crashlytics.logException(e);
      e.printStackTrace();
    }
  }

  private static void registerForPush(Context context) {
    Pushwoosh.getInstance().registerForPushNotifications();
  }
}
