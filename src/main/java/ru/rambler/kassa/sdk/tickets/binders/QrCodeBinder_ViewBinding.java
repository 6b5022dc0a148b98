/*
 * ButterKnife binding for QrCodeBinder. It assigns the front root container and routes QR-button
 * clicks to showQr through a debouncing listener that drops rapid repeat clicks. Unbind clears the
 * container, removes that listener and may run only once.
 */
package ru.rambler.kassa.sdk.tickets.binders;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.rambler.kassa.sdk.R;

public class QrCodeBinder_ViewBinding implements Unbinder {
  private QrCodeBinder target;

  private View qrButton;

  public QrCodeBinder_ViewBinding(final QrCodeBinder target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.ticket_front_root, "field 'container'", FrameLayout.class);
    View view;
    // Kept in a field so unbind can detach the listener from this same view.
    view = Utils.findRequiredView(source, R.id.buttonQr, "method 'showQr'");
    qrButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showQr();
      }
    });
  }

  @Override
  public void unbind() {
    QrCodeBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;

    qrButton.setOnClickListener(null);
    qrButton = null;
  }
}
