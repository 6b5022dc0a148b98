/*
 * A request body carrying one phone number, set by its builder and returned as is. Nothing here
 * formats or checks the number.
 */
package ru.rambler.buyticket.data.request;

public class PhoneNumberRequest {

    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public static class PhoneNumberRequestBuilder {
        private final PhoneNumberRequest request = new PhoneNumberRequest();

        public PhoneNumberRequestBuilder phoneNumber(String phoneNumber) {
            request.phoneNumber = phoneNumber;
            return this;
        }

        public PhoneNumberRequest build() {
            return request;
        }
    }
}
