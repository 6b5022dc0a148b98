/*
 * Adds a text watcher on the same input to the base binding, forwarding each change to
 * onInputTextChanged. unbind removes the watcher and then delegates to the base unbind.
 */
package ru.rambler.buyticket.presentation.screens.promocode.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class PromoCodeInputFragment_ViewBinding extends BasePromoCodeFragment_ViewBinding {
  private PromoCodeInputFragment target;

  private View inputView2;
  private TextWatcher textWatcher;

  public PromoCodeInputFragment_ViewBinding(final PromoCodeInputFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.promo_code_input, "method 'onInputTextChanged'");
    inputView2 = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInputTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence param1, int param2, int param3, int param4) {
      }

      @Override
      public void afterTextChanged(Editable param1) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
  }

  @Override
  public void unbind() {
    // This class keeps its own target, so a repeated unbind throws here before the base class is
    // reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((TextView) inputView2).removeTextChangedListener(textWatcher);
    textWatcher = null;
    inputView2 = null;

    super.unbind();
  }
}
