/*
 * Bundles title, subtitle, phone, email and a discount for one checkout row, built only via its
 * Builder and reported as view type 0.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.item;

public class ContactItem extends CheckoutItem {

    private String title;
    private String subtitle;
    private String phone;
    private String email;
    /**
     * A double that stays 0.0 when setDiscount is never called; the string fields likewise stay
     * null unless set.
     */
    private double discount;

    /**
     * Private, so the Builder is the only way to obtain an instance.
     */
    private ContactItem() {
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPhone() {
        return phone;
    }

    public double getDiscount() {
        return discount;
    }

    public String getEmail() {
        return email;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * build hands out this single instance rather than a copy, so calling a setter after build
         * alters the item already returned.
         */
        private ContactItem checkoutItem;

        private Builder() {
            checkoutItem = new ContactItem();
        }

        public ContactItem.Builder setTitle(String title) {
            checkoutItem.title = title;
            return this;
        }

        public ContactItem.Builder setSubtitle(String subtitle) {
            checkoutItem.subtitle = subtitle;
            return this;
        }

        public ContactItem.Builder setEmail(String email) {
            checkoutItem.email = email;
            return this;
        }

        public ContactItem.Builder setPhone(String phone) {
            checkoutItem.phone = phone;
            return this;
        }

        public ContactItem.Builder setDiscount(double discount) {
            checkoutItem.discount = discount;
            return this;
        }

        public ContactItem build() {
            return checkoutItem;
        }
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
