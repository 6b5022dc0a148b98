/*
 * Adds the info icon and additional-goods view to the parent class's bottom-section bindings, and
 * the parent constructor binds its three text views first. unbind clears this class's two fields
 * and then calls the parent unbind, which clears the parent's fields. A repeated unbind throws at
 * this level first.
 */
package ru.rambler.kassa.sdk.tickets.binders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.rambler.kassa.sdk.R;

public class VTicketFrontBottomBinder_ViewBinding  extends TicketFrontBottomBinder_ViewBinding {
    private VTicketFrontBottomBinder target;

    public VTicketFrontBottomBinder_ViewBinding(VTicketFrontBottomBinder target, View source) {
        super(target, source);
        this.target = target;

        target.ivInfo = Utils.findRequiredViewAsType(source, R.id.ticket_info_button, "field 'ivInfo'", ImageView.class);
        target.tvAdditionalGoods = Utils.findRequiredViewAsType(source, R.id.ticket_glasses, "field 'tvAdditionalGoods'", TextView.class);
    }

    @Override
    public void unbind() {
        VTicketFrontBottomBinder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivInfo = null;
        target.tvAdditionalGoods = null;

        super.unbind();
    }
}
