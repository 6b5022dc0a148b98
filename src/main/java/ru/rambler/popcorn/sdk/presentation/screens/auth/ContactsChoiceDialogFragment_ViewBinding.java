/*
 * ButterKnife binding for the contacts dialog. The constructor finds the two labels and two
 * spinners in the inflated view and assigns them to the fragment's fields. unbind clears those
 * fields again.
 */
package ru.rambler.popcorn.sdk.presentation.screens.auth;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class ContactsChoiceDialogFragment_ViewBinding implements Unbinder {

  private ContactsChoiceDialogFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing or the view has another type, and the
   * message names the field.
   */
  public ContactsChoiceDialogFragment_ViewBinding(final ContactsChoiceDialogFragment target, final View source) {
    this.target = target;

    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.phone_text_view, "field 'phoneTextView'", TextView.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.email_text_view, "field 'emailTextView'", TextView.class);
    target.phoneSpinner = Utils.findRequiredViewAsType(source, R.id.phone_spinner, "field 'phoneSpinner'", Spinner.class);
    target.emailSpinner = Utils.findRequiredViewAsType(source, R.id.email_spinner, "field 'emailSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    final ContactsChoiceDialogFragment target = this.target;
    // unbind works only once, because the first call clears target and any repeat call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.phoneTextView = null;
    target.emailTextView = null;
    target.phoneSpinner = null;
    target.emailSpinner = null;
  }

}
