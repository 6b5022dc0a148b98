/*
 * Turns event and place enum values into Russian display labels, and sends a featured-card
 * analytics event chosen by how far apart two positions are and whether the new card design is in
 * use. The label methods fall back to a generic label for any enum value they don't list. The
 * tracking method sends nothing outside a distance of 1 to 3.
 */
package ru.rambler.popcorn.sdk.support;

import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.popcorn.sdk.data.model.event.Event2.EventType;
import ru.rambler.popcorn.sdk.data.model.event.Place2.PlaceType;

public final class AppLabels {
  public static final AppLabels instance = new AppLabels();
  
  private AppLabels() {
  }
  
  public static final String eventTypeLabel(EventType eventType) {
    String str;
    // A null eventType throws NullPointerException; enum constants without their own case get the
    // default label.
    switch (eventType)
    {
    default: 
      str = "Неизвестно";
      break;
    case CONCERT: 
      str = "Концерт";
      break;
    case MOVIE: 
      str = "Фильм";
      break;
    case PERFORMANCE: 
      str = "Спектакль";
      break;
    case EVENT: 
      str = "Событие";
    }
    return str;
  }
  
  public static final String placeTypeLabel(PlaceType placeType) {
    String str;
    switch (placeType)
    {
    default: 
      str = "Место";
      break;
    case CINEMA: 
      str = "Кинотеатр";
      break;
    case THEATRE: 
      str = "Театр";
      break;
    case CONCERT_HALL: 
      str = "Концертный зал";
    }
    return str;
  }
  
  public static final void trackFeaturedCardExperiment(boolean isNewCard, int start, int end) {
    // distance is end minus start; e.g. start 4 and end 6 give 2, which sends
    // featured_card_experiment_2, or old_featured_card_experiment_2 when isNewCard is false. Zero,
    // negative values and values above 3 send nothing.
    int distance = end - start;
    if (distance <= 3) {
      switch (distance)
      {
      case 1: 
        if (isNewCard) {
          Analytics.trackEvent("featured_card_experiment_1");
        } else {
          Analytics.trackEvent("old_featured_card_experiment_1");
        }
        break;
      case 2: 
        if (isNewCard) {
          Analytics.trackEvent("featured_card_experiment_2");
        } else {
          Analytics.trackEvent("old_featured_card_experiment_2");
        }
        break;
      case 3: 
        if (isNewCard) {
          Analytics.trackEvent("featured_card_experiment_3");
        } else {
          Analytics.trackEvent("old_featured_card_experiment_3");
        }
        break;
      default: 
        break;
      }
    }
  }
}
