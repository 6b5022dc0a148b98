/*
 * Serializable value of four optional strings, filled through Builder and compared field by field,
 * with null equal only to null. hashCode folds the same four fields in the same order, so equal
 * objects hash alike. In this document, PaymentNavigator checks getEmail to decide whether saved
 * credentials replace the form data, and it returns the object in the result Intent as a
 * serializable extra.
 */
package ru.rambler.buyticket;

import java.io.Serializable;

/**
 * The buyer's contact details on the order form; the host app saves them for the next purchase.
 */
public class OrderFormData implements Serializable {

    /**
     * Fixed at 1, so instances written into an Intent extra read back as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String email;
    private String phone;
    private String name;
    private String carModel;

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getCarModel() {
        return carModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderFormData)) return false;
        OrderFormData other = (OrderFormData) o;
        return equal(email, other.email)
                && equal(phone, other.phone)
                && equal(name, other.name)
                && equal(carModel, other.carModel);
    }

    @Override
    public int hashCode() {
        int result = 0;
        // With only phone "1" (hash 49): email gives 0, phone gives 49, name gives 49*31 = 1519,
        // and carModel gives 1519*31 = 47089.
        result = result * 31 + (email == null ? 0 : email.hashCode());
        result = result * 31 + (phone == null ? 0 : phone.hashCode());
        result = result * 31 + (name == null ? 0 : name.hashCode());
        result = result * 31 + (carModel == null ? 0 : carModel.hashCode());
        return result;
    }

    private static boolean equal(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    public static class Builder {
        private final OrderFormData data = new OrderFormData();

        public Builder setEmail(String email) {
            data.email = email;
            return this;
        }

        public Builder setPhone(String phone) {
            data.phone = phone;
            return this;
        }

        public Builder setName(String name) {
            data.name = name;
            return this;
        }

        public Builder setCarModel(String carModel) {
            data.carModel = carModel;
            return this;
        }

        /**
         * Returns the builder's own instance, so setters called after build change the built
         * object; use a new Builder for each object.
         */
        public OrderFormData build() {
            return data;
        }
    }
}
