/*
 * Fills the fragment's list view and pay-panel layout from the inflated view, and clears them on
 * unbind. findRequiredViewAsType fails if either id is missing or has another type. unbind works
 * once; a second call throws because target is already null.
 */
package ru.rambler.buyticket.presentation.screens.pickers;

import android.view.View;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class PlacePickerFragment_ViewBinding implements Unbinder
{
    private PlacePickerFragment target;

    public PlacePickerFragment_ViewBinding(PlacePickerFragment target, View source)
    {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        target.ticketsInfoAndPayRootConstraintLayout = Utils.findRequiredViewAsType(source, R.id.layout_tickets_info_and_pay_root_constraint_layout, "field 'ticketsInfoAndPayRootConstraintLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind()
    {
        PlacePickerFragment target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a repeated unbind hits the check above.
        this.target = null;

        target.listView = null;
        target.ticketsInfoAndPayRootConstraintLayout = null;
    }
}
