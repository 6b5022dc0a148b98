/*
 * Fills the three view fields of a concession row holder from its inflated layout, and clears them
 * again on unbind. Each lookup goes through ButterKnife's required-view helper, which fails when
 * the id is absent or the view has another type. So the row layout must contain all three ids.
 */
package ru.rambler.buyticket.presentation.screens.tickets_concessions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.rambler.buyticket.R;

public class TicketsConcessionsAdapter$TicketConcessionViewHolder_ViewBinding implements Unbinder {
    private TicketsConcessionsAdapter.TicketConcessionViewHolder target;

    public TicketsConcessionsAdapter$TicketConcessionViewHolder_ViewBinding(TicketsConcessionsAdapter.TicketConcessionViewHolder target, View source) {
        this.target = target;

        target.thumbnailCircleImageView = Utils.findRequiredViewAsType(source, R.id.thumbnail_circle_image_view,
            "field 'thumbnailCircleImageView'", CircleImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view,
            "field 'titleTextView'", TextView.class);
        target.badgeImageView = Utils.findRequiredViewAsType(source, R.id.badge_image_view,
            "field 'badgeImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        TicketsConcessionsAdapter.TicketConcessionViewHolder target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thumbnailCircleImageView = null;
        target.titleTextView = null;
        target.badgeImageView = null;
    }
}
