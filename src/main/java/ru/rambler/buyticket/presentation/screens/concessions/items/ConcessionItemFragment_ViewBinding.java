/*
 * Butter Knife binding for the concession item fragment. It looks up the title and description
 * text views, the background image view, the flexbox and the linear layout, and clears all five
 * fields on unbind.
 */
package ru.rambler.buyticket.presentation.screens.concessions.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import ru.rambler.buyticket.R;

public class ConcessionItemFragment_ViewBinding implements Unbinder {
  private ConcessionItemFragment target;

  public ConcessionItemFragment_ViewBinding(ConcessionItemFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this throw at bind time, with the quoted field
    // name in the message.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.concessionsFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.concessions_flexbox_layout, "field 'concessionsFlexboxLayout'", FlexboxLayout.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description_text_view, "field 'descriptionTextView'", TextView.class);
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'backgroundImageView'", ImageView.class);
    target.concessionsLinearLayout = Utils.findRequiredViewAsType(source, R.id.concessions_linear_layout, "field 'concessionsLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConcessionItemFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field leaves the fragment with no view references once it is unbound.
    target.titleTextView = null;
    target.concessionsFlexboxLayout = null;
    target.descriptionTextView = null;
    target.backgroundImageView = null;
    target.concessionsLinearLayout = null;
  }
}
