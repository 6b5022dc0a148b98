/*
 * Picker item for the clear control; it equals any ClearItem with the same item id, which matches
 * the id-based hash code it inherits.
 */
package ru.rambler.buyticket.presentation.utils.picker;

public class ClearItem extends PickerItemBase {
    public ClearItem(int row, int viewId, int itemId) {
        super(row, viewId, itemId);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ClearItem)) {
            return false;
        }
        ClearItem that = (ClearItem)obj;
        return that.getItemId() == getItemId();
    }
}
