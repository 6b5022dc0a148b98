/*
 * Wires a CarouselFeaturedHolder to its row view. The recycler, title, next-title, place and
 * sessions fields are filled from required views. The bottom layout, more button and back button
 * get debouncing click listeners that call the holder's handlers, and these three views are kept
 * in fields so unbind can remove the listeners. unbind nulls every bound field and listener and
 * throws IllegalStateException if called twice.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.carousel;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class CarouselFeaturedHolder_ViewBinding implements Unbinder {
  private CarouselFeaturedHolder target;

  private View bottomLayoutView;

  private View moreButtonView;

  private View backButtonView;

  public CarouselFeaturedHolder_ViewBinding(CarouselFeaturedHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all five views.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.textEventTitle = Utils.findRequiredViewAsType(source, R.id.text_event_title, "field 'textEventTitle'", TextView.class);
    target.textEventTitleNext = Utils.findRequiredViewAsType(source, R.id.text_event_title_next, "field 'textEventTitleNext'", TextView.class);
    target.textPlace = Utils.findRequiredViewAsType(source, R.id.text_place, "field 'textPlace'", TextView.class);
    target.viewSessions = Utils.findRequiredViewAsType(source, R.id.view_sessions, "field 'viewSessions'", SessionsView.class);
    View view;
    // Click targets use the same required lookup; the description names the handler method in any
    // exception message.
    view = Utils.findRequiredView(source, R.id.layout_bottom, "method 'onBottomLayoutClick'");
    bottomLayoutView = view;
    // ButterKnife's debouncing listener ignores a click that follows one already being handled in
    // the same frame, so rapid taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_more, "method 'onMoreButtonClick'");
    moreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_back, "method 'onBackClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind fail fast
    // instead of clearing twice.
    CarouselFeaturedHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.textEventTitle = null;
    target.textEventTitleNext = null;
    target.textPlace = null;
    target.viewSessions = null;

    // Removing the listeners stops the views from keeping references to the holder.
    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;
    moreButtonView.setOnClickListener(null);
    moreButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
