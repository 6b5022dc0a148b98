/*
 * Connects CardHeaderViewHolder to its layout: it looks up the date text, the banner image and the
 * banner container, and wires the date text and the calendar icon to the holder's two click
 * methods. The two clickable views are kept in fields so unbind can detach their listeners. Unbind
 * then drops every reference and can run only once.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class CardHeaderViewHolder_ViewBinding implements Unbinder {
  private CardHeaderViewHolder target;

  private View viewTextDate;

  private View viewCalendarImage;

  public CardHeaderViewHolder_ViewBinding(final CardHeaderViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_date, "field 'textViewDate' and method 'dateItemClicked'");
    target.textViewDate = Utils.castView(view, R.id.text_date, "field 'textViewDate'", TextView.class);
    viewTextDate = view;
    // The debouncing listener drops a click that arrives too soon after another, so fast double
    // taps trigger a single refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateItemClicked();
      }
    });
    target.scheduleBanner = Utils.findRequiredViewAsType(source, R.id.scheduleBanner, "field 'scheduleBanner'", AppCompatImageView.class);
    target.scheduleBannerContainer = Utils.findRequiredViewAsType(source, R.id.scheduleBannerContainer, "field 'scheduleBannerContainer'", CardView.class);
    // The calendar icon is only a click target, so no holder field receives it.
    view = Utils.findRequiredView(source, R.id.calendar_image_view, "method 'calendarItemClicked'");
    viewCalendarImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calendarItemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CardHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewDate = null;
    target.scheduleBanner = null;
    target.scheduleBannerContainer = null;

    // Detaching the listeners here keeps the views from calling back into a released holder.
    viewTextDate.setOnClickListener(null);
    viewTextDate = null;
    viewCalendarImage.setOnClickListener(null);
    viewCalendarImage = null;
  }
}
