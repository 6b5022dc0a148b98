/*
 * Serializable value of up to three optional texts, filled through Builder and compared on all
 * three, with null equal only to null. equals and hashCode read the same fields in the same order,
 * so equal objects hash alike.
 */
package ru.rambler.buyticket;

import java.io.Serializable;

/**
 * The texts of the checked booking options on the checkout form.
 */
public class BookingData implements Serializable {

    /**
     * Fixed at 1, so the serialized form keeps its identity as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String firstText;
    private String secondText;
    private String thirdText;

    public String getFirstText() {
        return firstText;
    }

    public String getSecondText() {
        return secondText;
    }

    public String getThirdText() {
        return thirdText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BookingData)) return false;
        BookingData other = (BookingData) o;
        return equal(firstText, other.firstText)
                && equal(secondText, other.secondText)
                && equal(thirdText, other.thirdText);
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Starts at 0 and multiplies by 31 before each field. With only firstText "a" (hash 97):
        // 97, then 97*31 = 3007, then 3007*31 = 93217.
        result = result * 31 + (firstText == null ? 0 : firstText.hashCode());
        result = result * 31 + (secondText == null ? 0 : secondText.hashCode());
        result = result * 31 + (thirdText == null ? 0 : thirdText.hashCode());
        return result;
    }

    private static boolean equal(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    public static class Builder {
        private final BookingData data = new BookingData();

        public Builder setFirstText(String firstText) {
            data.firstText = firstText;
            return this;
        }

        public Builder setSecondText(String secondText) {
            data.secondText = secondText;
            return this;
        }

        public Builder setThirdText(String thirdText) {
            data.thirdText = thirdText;
            return this;
        }

        /**
         * Returns the very object the setters write to, so a setter called after build also
         * changes the instance that was already returned.
         */
        public BookingData build() {
            return data;
        }
    }
}
