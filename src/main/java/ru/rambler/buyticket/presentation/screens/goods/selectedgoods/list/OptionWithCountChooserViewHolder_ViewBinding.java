package ru.rambler.buyticket.presentation.screens.goods.selectedgoods.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.AppResources.IdRes;

public class OptionWithCountChooserViewHolder_ViewBinding implements Unbinder {
    private OptionWithCountChooserViewHolder target;

    public OptionWithCountChooserViewHolder_ViewBinding(OptionWithCountChooserViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type, so
        // all six ids must exist in the count chooser layout.
        target.titleTextView = Utils.findRequiredViewAsType(source, IdRes.title_text_view, "field 'titleTextView'", TextView.class);
        target.descTextView = Utils.findRequiredViewAsType(source, IdRes.desc_text_view, "field 'descTextView'", TextView.class);
        target.countTextView = Utils.findRequiredViewAsType(source, IdRes.count_text_view, "field 'countTextView'", TextView.class);
        target.addImageView = Utils.findRequiredViewAsType(source, IdRes.add_image_view, "field 'addImageView'", ImageView.class);
        target.removeImageView = Utils.findRequiredViewAsType(source, IdRes.remove_image_view, "field 'removeImageView'", ImageView.class);
        target.priceTextView = Utils.findRequiredViewAsType(source, IdRes.price_text_view, "field 'priceTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // Fields are cleared so the holder no longer references its views. A second call throws.
        OptionWithCountChooserViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleTextView = null;
        target.descTextView = null;
        target.countTextView = null;
        target.addImageView = null;
        target.removeImageView = null;
        target.priceTextView = null;
    }
}
