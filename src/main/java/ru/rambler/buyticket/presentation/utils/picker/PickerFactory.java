/*
 * Maps a clicked view to a picker item type using only the view's id: tvIdPicker gives
 * IdPickerItem, lnClear gives ClearItem, and any other id gives a plain PickerItemBase.
 */
package ru.rambler.buyticket.presentation.utils.picker;

import android.view.View;

import ru.rambler.buyticket.R;

public class PickerFactory {
    public static PickerItem create(View view, int row, int viewId, int itemId) {
        if (view.getId() == R.id.tvIdPicker) {
            return new IdPickerItem(row, viewId, itemId);
        }
        else if (view.getId() == R.id.lnClear) {
            return new ClearItem(row, viewId, itemId);
        }
        return new PickerItemBase(row, viewId, itemId);
    }
}
