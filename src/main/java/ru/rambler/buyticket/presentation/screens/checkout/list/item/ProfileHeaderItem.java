package ru.rambler.buyticket.presentation.screens.checkout.list.item;

/**
 * The Google Pay offer at the head of the list (install or hide). It carries no data; the
 * presenter puts it second, right after the small separator, where hideGooglePayAdv removes it.
 */
public class ProfileHeaderItem extends CheckoutItem {

    @Override
    public int getViewType() {
        // View type 18 is the Google Pay offer row.
        return 18;
    }
}
