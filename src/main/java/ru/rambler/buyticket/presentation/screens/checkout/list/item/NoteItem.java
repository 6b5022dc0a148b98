/*
 * Wraps a single note string for a checkout row; built via its Builder and tagged with view type
 * 10.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.item;

public class NoteItem extends CheckoutItem {

    private String note;

    private NoteItem() {}

    public String getNote() {
        return note;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Returned as is by build, so a later setNote changes the built item.
         */
        private NoteItem checkoutItem;

        private Builder() {
            checkoutItem = new NoteItem();
        }

        public NoteItem.Builder setNote(String note) {
            checkoutItem.note = note;
            return this;
        }

        public NoteItem build() {
            return checkoutItem;
        }
    }

    @Override
    public int getViewType() {
        return 10;
    }
}
