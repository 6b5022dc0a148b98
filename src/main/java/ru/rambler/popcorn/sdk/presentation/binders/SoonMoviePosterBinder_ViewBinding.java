/*
 * Extends the base binding with the two views SoonMoviePosterBinder adds. The constructor lets the
 * base fill the title, trailer and click wiring, then requires the horizontal poster and
 * extra-info views. unbind clears these two fields, then lets the base clear its own and detach
 * the click listener.
 */
package ru.rambler.popcorn.sdk.presentation.binders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class SoonMoviePosterBinder_ViewBinding extends BaseEventItemPosterBinder_ViewBinding {
    private SoonMoviePosterBinder binder;

    public SoonMoviePosterBinder_ViewBinding(SoonMoviePosterBinder binder, View view) {
        super(binder, view);

        this.binder = binder;

        binder.horizontalPoster = Utils.findRequiredViewAsType(view, R.id.image_horizontal_poster, "field 'horizontalPoster'", ImageView.class);
        binder.extraInfo = Utils.findRequiredViewAsType(view, R.id.extra_info, "field 'extraInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        SoonMoviePosterBinder binder = this.binder;
        // Throws on a second call before super.unbind could run twice.
        if (binder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.binder = null;
            binder.horizontalPoster = null;
            binder.extraInfo = null;
            super.unbind();
        }
    }
}
