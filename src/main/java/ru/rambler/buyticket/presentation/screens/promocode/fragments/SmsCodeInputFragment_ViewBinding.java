/*
 * Binds SmsCodeInputFragment's promo_code_input view so that each text change calls
 * target.onInputTextChanged with the new text, in addition to the bindings made by
 * BasePromoCodeFragment_ViewBinding. unbind detaches that watcher and drops its references before
 * the superclass clears its own. A second unbind throws IllegalStateException.
 */
package ru.rambler.buyticket.presentation.screens.promocode.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class SmsCodeInputFragment_ViewBinding extends BasePromoCodeFragment_ViewBinding {
  private SmsCodeInputFragment target;

  private View inputView3;

  private TextWatcher inputWatcher;

  public SmsCodeInputFragment_ViewBinding(final SmsCodeInputFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView fails if the id is missing from the layout. The view is kept so that unbind
    // can remove the same watcher instance.
    inputView3 = Utils.findRequiredView(source, R.id.promo_code_input, "method 'onInputTextChanged'");
    inputWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInputTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) inputView3).addTextChangedListener(inputWatcher);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target = null;

    ((TextView) inputView3).removeTextChangedListener(inputWatcher);
    inputWatcher = null;
    inputView3 = null;

    super.unbind();
  }
}
