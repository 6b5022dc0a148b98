/*
 * Connects the four view fields of OptionWithRadioButtonViewHolder to the views with matching ids
 * in the source view, and clears them on unbind.
 */
package ru.rambler.buyticket.presentation.screens.goods.selectedgoods.list;

import ru.rambler.buyticket.R;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class OptionWithRadioButtonViewHolder_ViewBinding implements Unbinder {
    private OptionWithRadioButtonViewHolder target;

    public OptionWithRadioButtonViewHolder_ViewBinding(OptionWithRadioButtonViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has another view type, so the layout must
        // provide the root, title, price and radio button ids.
        target.rootConstraintLayout = Utils.findRequiredViewAsType(source, R.id.root_constraint_layout, "field 'rootConstraintLayout'", ConstraintLayout.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
        target.priceTextView = Utils.findRequiredViewAsType(source, R.id.price_text_view, "field 'priceTextView'", TextView.class);
        target.choiceRadioButton = Utils.findRequiredViewAsType(source, R.id.choice_radio_button, "field 'choiceRadioButton'", RadioButton.class);
    }

    @Override
    public void unbind() {
        OptionWithRadioButtonViewHolder target = this.target;
        // A second unbind call throws, because the first one cleared the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The views are released here, so the holder must not be bound again after unbinding.
        target.rootConstraintLayout = null;
        target.titleTextView = null;
        target.priceTextView = null;
        target.choiceRadioButton = null;
    }
}
