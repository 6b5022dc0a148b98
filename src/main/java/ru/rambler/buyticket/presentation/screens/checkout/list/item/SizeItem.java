/*
 * Row whose only state is a size, SMALL or BIG, chosen by one of its two factory methods; reported
 * as view type 11.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.item;

public class SizeItem extends CheckoutItem {

    private Size size;

    /**
     * Private, so small() and big() are the only ways to create one, and size is never null.
     */
    private SizeItem(Size size) {
        this.size = size;
    }

    public static SizeItem small() {
        return new SizeItem(Size.SMALL);
    }

    public static SizeItem big() {
        return new SizeItem(Size.BIG);
    }

    public Size getSize() {
        return size;
    }

    public enum Size {
        SMALL,
        BIG
    }

    @Override
    public int getViewType() {
        return 11;
    }
}
