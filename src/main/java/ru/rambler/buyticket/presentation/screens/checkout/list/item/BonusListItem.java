/*
 * Carries a selectable group of bonus entries for one checkout row: title, subtitle, a selected
 * flag, three parallel lists and the index of the chosen entry. Instances are created only through
 * its Builder and report view type 16.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.item;

import java.util.List;

public class BonusListItem extends CheckoutItem {

    /**
     * Index into the three lists below; it is not checked against their sizes.
     */
    private int selectedIndex;
    private String title;
    private String subtitle;
    private boolean selected;
    /**
     * amounts, labels and descriptions keep the references passed in, not copies, so later changes
     * to the caller's lists show through. A filler such as CheckoutBubbleMapper keeps the three
     * lists the same length, with entry i describing one choice.
     */
    private List<Float> amounts;
    private List<String> labels;
    private List<String> descriptions;

    private BonusListItem() {
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isSelected() {
        return selected;
    }

    public List<Float> getAmounts() {
        return amounts;
    }

    public List<String> getLabels() {
        return labels;
    }

    public List<String> getDescriptions() {
        return descriptions;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public static BonusListItem.Builder builder() {
        return new BonusListItem.Builder();
    }

    public static class Builder {

        /**
         * build returns this same instance, so reusing a Builder after build changes an item
         * already built.
         */
        private BonusListItem checkoutItem;

        private Builder() {
            checkoutItem = new BonusListItem();
        }

        public BonusListItem.Builder setTitle(String title) {
            checkoutItem.title = title;
            return this;
        }

        public BonusListItem.Builder setSubtitle(String subtitle) {
            checkoutItem.subtitle = subtitle;
            return this;
        }

        public BonusListItem.Builder setSelected(boolean selected) {
            checkoutItem.selected = selected;
            return this;
        }

        public BonusListItem.Builder setAmounts(List<Float> amounts) {
            checkoutItem.amounts = amounts;
            return this;
        }

        public BonusListItem.Builder setLabels(List<String> labels) {
            checkoutItem.labels = labels;
            return this;
        }

        public BonusListItem.Builder setDescriptions(List<String> descriptions) {
            checkoutItem.descriptions = descriptions;
            return this;
        }

        public BonusListItem.Builder setSelectedIndex(int selectedIndex) {
            checkoutItem.selectedIndex = selectedIndex;
            return this;
        }

        public BonusListItem build() {
            return checkoutItem;
        }
    }

    @Override
    public int getViewType() {
        return 16;
    }
}
