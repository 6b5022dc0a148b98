/*
 * Logs debug messages and exceptions to logcat under the Kassa tag and hands throwables to
 * ErrorReporter; null debug messages are dropped.
 */
package ru.rambler.popcorn.sdk.support;

import android.util.Log;

import ru.rambler.kassa.events.ErrorReporter;

public class KassaLog {
  public static void debug(String message) {
    if (message != null) Log.d("Kassa", message);
  }

  public static void error(Throwable throwable) {
    Log.e("Kassa", "Exception: ", throwable);
  }

  public static void report(Throwable throwable) {
    ErrorReporter.report(throwable);
  }
}
