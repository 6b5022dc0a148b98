package ru.rambler.buyticket.presentation.utils.picker;

/**
 * An item's identity is its class and item id. The hash code is the id, so equal items hash alike.
 */
public class PickerItemBase implements PickerItem {

    private int itemId;
    private int viewId;
    private int row;

    public PickerItemBase(int row, int viewId, int itemId) {
        this.row = row;
        this.viewId = viewId;
        this.itemId = itemId;
    }

    public int getItemId() {
        return itemId;
    }

    @Override
    public int hashCode() {
        return getItemId();
    }

    @Override
    public boolean equals(Object obj) {
        // Accepts only an instance of the same class when the item id matches.
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        PickerItemBase that = (PickerItemBase)obj;
        return that.itemId == itemId;
    }
}
