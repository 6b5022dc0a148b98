/*
 * Binding for PromocodeCheckoutViewHolder: looks up the title text view and the remove icon by id
 * in the source view and assigns them to the holder, and unbind sets both back to null.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class PromocodeCheckoutViewHolder_ViewBinding implements Unbinder {
    private PromocodeCheckoutViewHolder target;

    public PromocodeCheckoutViewHolder_ViewBinding(PromocodeCheckoutViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks the id or the view has another type,
        // so a layout change must keep these ids and types.
        target.promocodeTitleTextView = Utils.findRequiredViewAsType(source, R.id.promocode_title_text_view, "field 'promocodeTitleTextView'", TextView.class);
        target.removePromocodeImageView = Utils.findRequiredViewAsType(source, R.id.remove_promocode_image_view,
                "field 'removePromocodeImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        PromocodeCheckoutViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.promocodeTitleTextView = null;
        target.removePromocodeImageView = null;
    }
}
