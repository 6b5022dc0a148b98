/*
 * Connects the two TextView fields of OptionTitleViewHolder to the views with matching ids inside
 * the source view, and clears them on unbind.
 */
package ru.rambler.buyticket.presentation.screens.goods.selectedgoods.list;

import ru.rambler.buyticket.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class OptionTitleViewHolder_ViewBinding implements Unbinder {
    private OptionTitleViewHolder target;

    public OptionTitleViewHolder_ViewBinding(OptionTitleViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, so a
        // layout mismatch fails at bind time.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
        target.descTextView = Utils.findRequiredViewAsType(source, R.id.desc_text_view, "field 'descTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        OptionTitleViewHolder target = this.target;
        // A second unbind call throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target first makes any later unbind call hit the check above.
        this.target = null;

        target.titleTextView = null;
        target.descTextView = null;
    }
}
