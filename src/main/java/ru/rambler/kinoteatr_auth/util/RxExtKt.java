/*
 * Holds shared RxJava operator chains. Two of them run upstream work on the IO scheduler and
 * deliver results on the Android main thread, one for Observable and one for Single. The third
 * drops repeated events, such as clicks, that arrive within a time window.
 */
package ru.rambler.kinoteatr_auth.util;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class RxExtKt {
   public static final <T> Observable<T> applyIoMainSchedulers(Observable<T> source) {
      Intrinsics.checkParameterIsNotNull(source, "receiver$0");
      // subscribeOn moves subscription and upstream work onto io(), and observeOn switches
      // delivery to the main thread, so only operators added after this call run on the main
      // thread.
      Observable<T> result = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      Intrinsics.checkExpressionValueIsNotNull(result, "subscribeOn(Schedulers.i…dSchedulers.mainThread())");
      return result;
   }

   public static final <T> Single<T> applyIoMainSchedulersSingle(Single<T> source) {
      Intrinsics.checkParameterIsNotNull(source, "receiver$0");
      Single<T> result = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      Intrinsics.checkExpressionValueIsNotNull(result, "subscribeOn(Schedulers.i…dSchedulers.mainThread())");
      return result;
   }

   public static final <T> Observable<T> throttleClicks(Observable<T> source, long millis) {
      Intrinsics.checkParameterIsNotNull(source, "receiver$0");
      // throttleFirst passes the first item and drops the rest until the window ends; with millis
      // 500, taps at 0, 200 and 600 ms let through only those at 0 and 600.
      Observable<T> result = source.throttleFirst(millis, TimeUnit.MILLISECONDS);
      Intrinsics.checkExpressionValueIsNotNull(result, "throttleFirst(mills, TimeUnit.MILLISECONDS)");
      return result;
   }
}
