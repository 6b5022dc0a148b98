/*
 * Picker item for the id picker view; two instances are equal when their item ids match, which
 * agrees with the inherited id-based hash code.
 */
package ru.rambler.buyticket.presentation.utils.picker;

public class IdPickerItem extends PickerItemBase {
    public IdPickerItem(int row, int viewId, int itemId) {
        super(row, viewId, itemId);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof IdPickerItem)) {
            return false;
        }
        IdPickerItem that = (IdPickerItem)obj;
        return that.getItemId() == getItemId();
    }
}
