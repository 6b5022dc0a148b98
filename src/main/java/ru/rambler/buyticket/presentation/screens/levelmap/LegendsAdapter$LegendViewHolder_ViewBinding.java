/*
 * Links a legend row holder's titleTextView to the view with id title_text_view and throws if that
 * view is absent or is not a TextView. unbind clears the field; target is set to null first, so a
 * repeated unbind throws IllegalStateException.
 */
package ru.rambler.buyticket.presentation.screens.levelmap;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class LegendsAdapter$LegendViewHolder_ViewBinding implements Unbinder {

    private LegendsAdapter.LegendViewHolder target;

    @UiThread
    public LegendsAdapter$LegendViewHolder_ViewBinding(LegendsAdapter.LegendViewHolder target, View source) {
        this.target = target;

        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        LegendsAdapter.LegendViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
    }
}
