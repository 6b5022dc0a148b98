/*
 * Fills the fragment's row list from the inflated view, failing if the content id is missing or is
 * not a ListView. It nulls the list on unbind, and a second unbind throws.
 */
package ru.rambler.buyticket.presentation.screens.pickers;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class RowPickerFragment_ViewBinding implements Unbinder
{
    private RowPickerFragment target;

    public RowPickerFragment_ViewBinding(RowPickerFragment target, View source)
    {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.content, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind()
    {
        RowPickerFragment target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
    }
}
