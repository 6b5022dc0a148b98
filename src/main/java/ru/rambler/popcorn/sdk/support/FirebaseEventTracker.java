/*
 * Maps AnalyticsTracker calls onto Firebase Analytics. Screens become view_item events with the
 * item category "screen". Purchases become ecommerce purchase events built from the ProductEvent
 * and the SdkConfig. A checkout start is logged with an empty Bundle.
 */
package ru.rambler.popcorn.sdk.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import ru.rambler.kassa.analytics.Action;
import ru.rambler.kassa.analytics.AnalyticsTracker;
import ru.rambler.kassa.analytics.event.ProductEvent;
import ru.rambler.popcorn.sdk.SdkConfig;

/**
 * Only screens, checkout starts, purchases and user properties reach Firebase. The other tracker calls do nothing.
 */
public class FirebaseEventTracker implements AnalyticsTracker {

  private final FirebaseAnalytics firebase;
  private SdkConfig config;

  /**
   * The MissingPermission lint warning is suppressed for the FirebaseAnalytics.getInstance lookup,
   * which is the only use of the Context.
   */
  @SuppressLint("MissingPermission")
  public FirebaseEventTracker(Context context, SdkConfig config) {
    this.config =  config;
    firebase = FirebaseAnalytics.getInstance(context);
  }

  @Override
  public void trackEvent(String category) {

  }

  @Override
  public void trackEventWithValue(String category, String eventValue) {
  }

  @Override
  public void trackScreen(String screenName) {
    Bundle params = new Bundle();
    params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "screen");
    params.putString(FirebaseAnalytics.Param.ITEM_NAME, screenName);
    firebase.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
  }

  @Override
  public void trackPurchase(ProductEvent event) {
    Bundle params = new Bundle();
    params.putString(FirebaseAnalytics.Param.ITEM_ID,
        event.createProductId(config.isProductionMode(), config.getAppName()));
    params.putLong(FirebaseAnalytics.Param.QUANTITY,
        event.getQuantity());
    params.putString(FirebaseAnalytics.Param.CURRENCY,
        event.getCurrency().getCurrencyCode());
    // PRICE and VALUE carry the same number, priceMicros divided by the micros-per-unit factor, so
    // VALUE is not multiplied by the quantity.
    params.putDouble(FirebaseAnalytics.Param.PRICE,
        event.getPriceMicros() / ProductEvent.Companion.getMicrosPerUnit());
    params.putDouble(FirebaseAnalytics.Param.VALUE,
        event.getPriceMicros() / ProductEvent.Companion.getMicrosPerUnit());
    params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, event.getPayload());
    firebase.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, params);
  }

  @Override
  public void trackCheckoutStart() {
    firebase.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, new Bundle());
  }

  @Override
  public void initialize(Context context) {

  }

  @Override
  public void startSession(Context context) {

  }

  @Override
  public void trackActionWithLabel(String category, Action action, String label) {

  }

  @Override
  public void setUserProperty(String key, String value) {
    firebase.setUserProperty(key, value);
    // Each property is also written to logcat under the CosmicDeepLink tag, value included.
    Log.d("CosmicDeepLink", "Set user property: " + key + " - " + value);
  }
}
