/*
 * Fans each AnalyticsTracker call out to a list of trackers, so callers use one tracker while
 * several receive each event, screen, session, purchase and user property. Each method walks the
 * list in order and forwards the same arguments unchanged. The list is kept by reference, so later
 * changes made to it by its owner change who receives calls. An exception thrown by one tracker
 * stops delivery to the trackers after it.
 */
package ru.rambler.popcorn.sdk.support;

import android.content.Context;

import java.util.List;

import ru.rambler.kassa.analytics.Action;
import ru.rambler.kassa.analytics.AnalyticsTracker;
import ru.rambler.kassa.analytics.event.ProductEvent;

public class CompositeListener implements AnalyticsTracker {

  /**
   * The order of this list is the order in which trackers are called; an empty list turns every
   * call into a no-op.
   */
  private final List<AnalyticsTracker> listeners;

  public CompositeListener(List<AnalyticsTracker> listeners) {
    this.listeners = listeners;
  }

  @Override
  public void trackEvent(String category) {
    for (AnalyticsTracker listener : listeners) {
      listener.trackEvent(category);
    }
  }

  @Override
  public void trackEventWithValue(String category, String eventValue) {
    for (AnalyticsTracker listener : listeners) {
      listener.trackEventWithValue(category, eventValue);
    }
  }

  @Override
  public void trackScreen(String screenName) {
    for (AnalyticsTracker listener : listeners) {
      listener.trackScreen(screenName);
    }
  }

  @Override
  public void initialize(Context context) {
    for (AnalyticsTracker listener : listeners) {
      listener.initialize(context);
    }
  }

  @Override
  public void startSession(Context context) {
    for (AnalyticsTracker listener : listeners) {
      listener.startSession(context);
    }
  }

  @Override
  public void trackActionWithLabel(String category, Action action, String label) {
    for (AnalyticsTracker listener : listeners) {
      listener.trackActionWithLabel(category, action, label);
    }
  }

  @Override
  public void trackPurchase(ProductEvent event) {
    for (AnalyticsTracker listener : listeners) {
      listener.trackPurchase(event);
    }
  }

  @Override
  public void trackCheckoutStart() {
    for (AnalyticsTracker listener : listeners) {
      listener.trackCheckoutStart();
    }
  }

  @Override
  public void setUserProperty(String key, String value) {
    for (AnalyticsTracker listener : listeners) {
      listener.setUserProperty(key, value);
    }
  }
}
