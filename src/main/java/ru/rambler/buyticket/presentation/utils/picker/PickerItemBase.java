package ru.rambler.buyticket.presentation.utils.picker;

/**
 * An item's identity is its item id alone. The hash code is the id, so equal items hash alike.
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
        // Accepts an instance of any subclass when the item id matches.
        if (!(obj instanceof PickerItemBase)) {
            return false;
        }
        PickerItemBase that = (PickerItemBase)obj;
        return that.itemId == itemId;
    }
}
