/*
 * Carries a count and a message on top of the inherited status, filled in through CounterBuilder.
 */
package ru.rambler.buyticket.data.vo;

public class Counter extends Response2 {

    private int count;
    private String message;

    public int getCount() {
        return count;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Writes straight into one Counter, so build returns that same instance every time, and setter
     * calls made after build still change it.
     */
    public static class CounterBuilder {

        private Counter counter = new Counter();

        public CounterBuilder setCount(int count) {
            counter.count = count;
            return this;
        }

        public CounterBuilder setStatus(String status) {
            counter.setStatus(status);
            return this;
        }

        /**
         * The value is stored in message and read back with getMessage.
         */
        public CounterBuilder setText(String text) {
            counter.message = text;
            return this;
        }

        public Counter build() {
            return counter;
        }
    }
}
