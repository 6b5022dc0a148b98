/*
 * A request body with a single count, set through its builder; build hands out the instance the
 * setter wrote to.
 */
package ru.rambler.buyticket.data.request;

/**
 * The number of tickets in the order.
 */
public class GoodsInfoRequest {

    /**
     * 0 when setCount is never called. No range is checked, so negative values pass through.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public static class Builder {
        private final GoodsInfoRequest request = new GoodsInfoRequest();

        public Builder setCount(int count) {
            request.count = count;
            return this;
        }

        public GoodsInfoRequest build() {
            return request;
        }
    }
}
