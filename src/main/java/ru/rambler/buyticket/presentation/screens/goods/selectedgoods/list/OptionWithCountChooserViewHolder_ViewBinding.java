/*
 * Connects the six view fields of OptionWithCountChooserViewHolder to the views with matching ids
 * in the source view, and clears them on unbind.
 */
package ru.rambler.buyticket.presentation.screens.goods.selectedgoods.list;

import ru.rambler.buyticket.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class OptionWithCountChooserViewHolder_ViewBinding implements Unbinder {
    private OptionWithCountChooserViewHolder target;

    /**
     * Runs when ButterKnife.bind is called in the holder's constructor, so the fields are set
     * before its button listeners are attached.
     */
    public OptionWithCountChooserViewHolder_ViewBinding(OptionWithCountChooserViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not the expected type, so the
        // layout must contain all six ids.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
        target.descTextView = Utils.findRequiredViewAsType(source, R.id.desc_text_view, "field 'descTextView'", TextView.class);
        target.countTextView = Utils.findRequiredViewAsType(source, R.id.count_text_view, "field 'countTextView'", TextView.class);
        target.addImageView = Utils.findRequiredViewAsType(source, R.id.add_image_view, "field 'addImageView'", ImageView.class);
        target.removeImageView = Utils.findRequiredViewAsType(source, R.id.remove_image_view, "field 'removeImageView'", ImageView.class);
        target.priceTextView = Utils.findRequiredViewAsType(source, R.id.price_text_view, "field 'priceTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        OptionWithCountChooserViewHolder target = this.target;
        // Unbinding twice throws, because the target was cleared by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields releases the views. The holder must not refresh its state after this
        // point.
        target.titleTextView = null;
        target.descTextView = null;
        target.countTextView = null;
        target.addImageView = null;
        target.removeImageView = null;
        target.priceTextView = null;
    }
}
