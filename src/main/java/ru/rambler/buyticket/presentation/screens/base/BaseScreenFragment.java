/*
 * Base for order-flow screens hosted by an activity that implements ScreenView. When the view is
 * created it sets the host's title from getSubtitle, which subclasses override and which is null
 * by default. The host's order state serves as the router, and trackPlacesSelection builds
 * analytics from that router's event and session.
 */
package ru.rambler.buyticket.presentation.screens.base;

import android.os.Bundle;
import android.view.View;

import org.joda.time.DateTime;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.Event2;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.navigation.ScreenView;
import ru.rambler.buyticket.utils.TicketUtils;
import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.analytics.event.KeyValueEvent;
import ru.rambler.kassa.analytics.event.ScreenEvent;
import ru.rambler.kassa.ui.base.NetworkAwarePresenter;
import ru.rambler.kassa.ui.base.StateViewFragment;

public abstract class BaseScreenFragment<P extends NetworkAwarePresenter> extends StateViewFragment<P> implements ScreenAccessor {

  /**
   * Russian weekday names with Monday first, so index equals Joda's day number minus one.
   */
  private static final String[] weekDays = new String[]{
          "Понедельник", "Вторник", "Среда", "Четверг", "Пятница", "Суббота", "Воскресенье"
  };

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    getHostActivity().setTitle(getSubtitle());
  }

  @Override
  public OrderIntention getRouter() {
    return getHostActivity().getState();
  }

  @Override
  public ScreenView getHostActivity() {
    // If the host activity does not implement ScreenView, this cast throws ClassCastException;
    // before the fragment is attached, getActivity and therefore this method return null.
    return (ScreenView) getActivity();
  }

  public String getSubtitle() {
    return null;
  }

  public void showMessage(String message) {
    getHostActivity().showMessage(message);
  }

  protected void trackPlacesSelection(){
    Analytics.trackScreen(getResources().getString(R.string.ga_places_selection));

    // The event and session both come from the router, so the order state must already hold them;
    // the express-checkout flag goes out as an extra key-value parameter.
    Event2 event = getRouter().getEvent();

    Analytics.trackEventWithData("Выбор мест на схеме зала",
            new ScreenEvent.Builder()
                    .eventLabel(TicketUtils.getEventLabel(event))
                    .eventTitle(event.getTitle())
                    .dayOfWeek(getDayName(getRouter().getSession().getStartTime()))
                    .seatingType(TicketUtils.getSeatingType(this).getName())
                    .eventTitle(event.getTitle())
                    .param(new KeyValueEvent("kassa_express_checkout", getRouter().isExpressCheckout()))
                    .build()
    );
  }

  // ts is in seconds; Joda's day of week runs from 1 (Monday) to 7 (Sunday)
  private String getDayName(long ts){
    // Seconds are scaled to milliseconds, and DateTime uses the device's default time zone, so the
    // weekday is the local one. For dow 7 the lookup reads weekDays[6], the Sunday entry.
    final DateTime dateTime = new DateTime(ts * 1000);
    final int dow = dateTime.getDayOfWeek();

    return weekDays[dow-1];
  }
}
