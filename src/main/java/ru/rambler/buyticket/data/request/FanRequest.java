/*
 * A request body holding a fan id and a phone number. Its builder, named TicketRequestBuilder,
 * fills one instance and build returns it.
 */
package ru.rambler.buyticket.data.request;

public class FanRequest {

    private String fanId;
    private String phone;

    public String getFanId() {
        return fanId;
    }

    public String getPhone() {
        return phone;
    }

    public static class TicketRequestBuilder {
        /**
         * Each builder owns a single request, so a second build returns the same object and later
         * setters still change it.
         */
        private final FanRequest request = new FanRequest();

        public TicketRequestBuilder setFanId(String fanId) {
            request.fanId = fanId;
            return this;
        }

        public TicketRequestBuilder setPhone(String phone) {
            request.phone = phone;
            return this;
        }

        public FanRequest build() {
            return request;
        }
    }
}
