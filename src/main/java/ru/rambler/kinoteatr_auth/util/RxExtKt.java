package ru.rambler.kinoteatr_auth.util;

import io.a.l;
import io.a.u;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class RxExtKt {
   /**
    * Subscription work runs on the io scheduler. Everything chained after the result is delivered
    * on the Android main thread.
    */
   public static final <T> l<T> applyIoMainSchedulers(l<T> source) {
      Intrinsics.c(source, "receiver$0");
      l<T> result = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      Intrinsics.a(result, "subscribeOn(Schedulers.i…dSchedulers.mainThread())");
      return result;
   }

   public static final <T> u<T> applyIoMainSchedulersSingle(u<T> source) {
      Intrinsics.c(source, "receiver$0");
      u<T> result = source.b(Schedulers.io()).a(AndroidSchedulers.mainThread());
      Intrinsics.a(result, "subscribeOn(Schedulers.i…dSchedulers.mainThread())");
      return result;
   }

   /**
    * The first item passes and the rest are dropped for millis. With 500, taps at 0, 200 and 600
    * ms let 0 and 600 through.
    */
   public static final <T> l<T> throttleClicks(l<T> source, long millis) {
      Intrinsics.c(source, "receiver$0");
      l<T> result = source.throttleFirst(millis, TimeUnit.MILLISECONDS);
      Intrinsics.a(result, "throttleFirst(mills, TimeUnit.MILLISECONDS)");
      return result;
   }
}
