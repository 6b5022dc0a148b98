/*
 * A request body with a bonus card number and PIN, filled through a nested builder. build returns
 * the same mutable object the setters fill.
 */
package ru.rambler.buyticket.data.request;

public class BonusCardRequest {

    private String number;
    private String pin;

    public String getNumber() {
        return number;
    }

    public String getPin() {
        return pin;
    }

    public static class Builder {
        /**
         * Fields that are never set stay null; build checks nothing.
         */
        private final BonusCardRequest request = new BonusCardRequest();

        public Builder number(String number) {
            request.number = number;
            return this;
        }

        public Builder pin(String pin) {
            request.pin = pin;
            return this;
        }

        public BonusCardRequest build() {
            return request;
        }
    }
}
