/*
 * Shows a view after a 300 ms delay but hides it at once, reusing one Runnable so a pending show
 * can be cancelled.
 */
package ru.rambler.popcorn.sdk.presentation.widgets;

import android.view.View;

public final class DelayedVisibility {

  public static final Companion Companion = new Companion();

  private final View view;
  private final Runnable showRunnable;

  public DelayedVisibility(View view) {
    this.view = view;
    this.showRunnable = new Runnable() {
      @Override
      public final void run() {
        view.setVisibility(View.VISIBLE);
      }
    };
  }

  public final void setVisibleDelayed(boolean isVisible) {
    // Cancelling first means a hide within 300 ms wins, and repeated show requests restart the
    // delay.
    this.view.removeCallbacks(this.showRunnable);
    if (isVisible) {
      this.view.postDelayed(this.showRunnable, 300L);
    } else if (this.view.getVisibility() != View.GONE){
      this.view.setVisibility(View.GONE);
    }

  }

  public static final class Companion {

    private Companion() {
    }

  }

}
