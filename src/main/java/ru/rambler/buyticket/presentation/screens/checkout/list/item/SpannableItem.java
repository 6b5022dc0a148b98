/*
 * Holds a CharSequence for a checkout row, so styled text carrying spans can be passed as is;
 * built through its Builder and reported as view type 13.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.item;

public class SpannableItem extends CheckoutItem {

    private CharSequence text;

    private SpannableItem() {}

    public CharSequence getText() {
        return text;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private SpannableItem checkoutItem;

        private Builder() {
            checkoutItem = new SpannableItem();
        }

        /**
         * Keeps the reference given, not a copy, so mutable span text changed later changes what
         * the item returns.
         */
        public SpannableItem.Builder setText(CharSequence text) {
            checkoutItem.text = text;
            return this;
        }

        public SpannableItem build() {
            return checkoutItem;
        }
    }

    @Override
    public int getViewType() {
        return 13;
    }
}
