/*
 * Binds BonusCardFragment's views and listeners. The constructor looks up each required view and
 * assigns it to the fragment's field. It forwards text changes in both inputs to
 * onBonusCardChanged and clicks on the done layout to onDoneClicked. unbind reverses all of this,
 * clearing the fragment's fields and detaching every listener, and it may run only once.
 */
package ru.rambler.buyticket.presentation.screens.bonus;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.widget.TextInputEditText;

public class BonusCardFragment_ViewBinding implements Unbinder {
  private BonusCardFragment target;

  /**
   * These keep separate references to the views with listeners, because unbind nulls the
   * fragment's fields before it removes those listeners.
   */
  private View numberView;
  private TextWatcher numberWatcher;
  private View pinView;
  private TextWatcher pinWatcher;
  private View doneClickView;

  public BonusCardFragment_ViewBinding(final BonusCardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description names the
    // affected field and method in that error.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.text_bonus_card_number,
        "field 'numberEditText' and method 'onBonusCardChanged'");
    // castView throws if the found view is not a TextInputEditText.
    target.numberEditText = butterknife.internal.Utils.castView(view, R.id.text_bonus_card_number, "field 'numberEditText'",
        TextInputEditText.class);
    numberView = view;
    numberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged reacts; the before and after callbacks do nothing.
        target.onBonusCardChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(numberWatcher);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.text_bonus_card_pin,
        "field 'pinEditText' and method 'onBonusCardChanged'");
    target.pinEditText = butterknife.internal.Utils.castView(view, R.id.text_bonus_card_pin, "field 'pinEditText'",
        TextInputEditText.class);
    pinView = view;
    pinWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onBonusCardChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(pinWatcher);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.layout_done, "field 'doneView' and method 'onDoneClicked'");
    target.doneView = view;
    doneClickView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, which limits repeated submissions from quick taps.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDoneClicked();
      }
    });
    target.progress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress'", ProgressBar.class);
    target.doneText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_done, "field 'doneText'", TextView.class);
  }

  @Override
  public void unbind() {
    BonusCardFragment target = this.target;
    // A second unbind throws instead of clearing twice; target is nulled right after the check so
    // that a later call fails it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberEditText = null;
    target.pinEditText = null;
    target.doneView = null;
    target.progress = null;
    target.doneText = null;

    ((TextView) numberView).removeTextChangedListener(numberWatcher);
    numberWatcher = null;
    numberView = null;
    ((TextView) pinView).removeTextChangedListener(pinWatcher);
    pinWatcher = null;
    pinView = null;
    doneClickView.setOnClickListener(null);
    doneClickView = null;
  }
}
