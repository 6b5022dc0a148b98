/*
 * Binds the base fragment's views to its fields by id and wires the next button's click and the
 * input's editor action to its methods, failing fast if a required view is missing. unbind
 * reverses this once, clearing fields and listeners; a second call throws.
 */
package ru.rambler.buyticket.presentation.screens.promocode.fragments;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class BasePromoCodeFragment_ViewBinding implements Unbinder {
  private BasePromoCodeFragment target;

  private View nextButtonView;
  private View inputView;

  public BasePromoCodeFragment_ViewBinding(final BasePromoCodeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.promo_code_next_button, "field 'nextButton' and method 'onNextButtonClicked'");
    target.nextButton = Utils.castView(view, R.id.promo_code_next_button, "field 'nextButton'", Button.class);
    nextButtonView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another, so a
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.promo_code_input, "field 'inputEditText' and method 'onPromocodeInputEdited'");
    target.inputEditText = Utils.castView(view, R.id.promo_code_input, "field 'inputEditText'", EditText.class);
    inputView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id is forwarded. The boolean result tells the editor whether the action
        // was consumed.
        return target.onPromocodeInputEdited(p1);
      }
    });
    target.optionalInfoTextView = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'optionalInfoTextView'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BasePromoCodeFragment target = this.target;
    // target doubles as the bound flag, and it is cleared first so that a repeated unbind throws
    // instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what makes the fragment's null check in focusInput matter once the
    // view is gone.
    target.nextButton = null;
    target.inputEditText = null;
    target.optionalInfoTextView = null;
    target.loading = null;
    target.toolbar = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    ((TextView) inputView).setOnEditorActionListener(null);
    inputView = null;
  }
}
