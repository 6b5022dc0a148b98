/*
 * Connects FanIdentifyFragment to its layout: the constructor finds each required view by id,
 * casts it into the fragment's fields and sets debounced click listeners that call the fragment's
 * handlers, and unbind reverses that. The fragment keeps this object as its Unbinder, and unbind
 * may run only once per binding.
 */
package ru.rambler.buyticket.presentation.screens.identification;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class FanIdentifyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private FanIdentifyFragment target;

  /**
   * Views holding click listeners are kept here so unbind can remove the listeners after the
   * fragment's fields are nulled.
   */
  private View btActionWithView;
  private View btActionWithoutView;
  private View tvLoyaltyView;
  private View tvGetIdView;

  public FanIdentifyFragment_ViewBinding(final FanIdentifyFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing from the
    // layout or the view has another type.
    target.etFanId = Utils.findRequiredViewAsType(source, R.id.etId, "field 'etFanId'", EditText.class);

    target.etFanPhone = Utils.findRequiredViewAsType(source, R.id.edit_text_phone, "field 'etFanPhone'", EditText.class);

    view = Utils.findRequiredView(source, R.id.btWith, "field 'btActionWith' and method 'onBtWithClick'");

    target.btActionWith = Utils.castView(view, R.id.btWith, "field 'btActionWith'", Button.class);

    btActionWithView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtWithClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.btWithout, "field 'btActionWithout' and method 'onBtWithoutClick'");

    target.btActionWithout = Utils.castView(view, R.id.btWithout, "field 'btActionWithout'", Button.class);

    btActionWithoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtWithoutClick();
      }
    });

    target.textHeaderDescription =
        Utils.findRequiredViewAsType(source, R.id.tvHeaderDescription, "field 'textHeaderDescription'", TextView.class);

    view = Utils.findRequiredView(source, R.id.tvLoyalty, "field 'tvLoyalty' and method 'onTvLoyaltyClick'");

    target.tvLoyalty = Utils.castView(view, R.id.tvLoyalty, "field 'tvLoyalty'", TextView.class);

    tvLoyaltyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTvLoyaltyClick();
      }
    });

    // This view gets only a click handler; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.tvGetId, "method 'onTvGetIdClick'");

    tvGetIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTvGetIdClick();
      }
    });
  }

  @Override
  public void unbind() {
    FanIdentifyFragment target = this.target;
    // A second unbind finds target null and throws instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFanId = null;
    target.etFanPhone = null;
    target.btActionWith = null;
    target.btActionWithout = null;
    target.textHeaderDescription = null;
    target.tvLoyalty = null;

    // Removing each listener drops the anonymous listener and with it the reference to the
    // fragment that the view held.
    btActionWithView.setOnClickListener(null);
    btActionWithView = null;
    btActionWithoutView.setOnClickListener(null);
    btActionWithoutView = null;
    tvLoyaltyView.setOnClickListener(null);
    tvLoyaltyView = null;
    tvGetIdView.setOnClickListener(null);
    tvGetIdView = null;

  }
}
