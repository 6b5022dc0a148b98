package ru.rambler.buyticket.data.vo;

/**
 * Response that carries a single count.
 */
public class Counter extends Response {

    private int count;

    public int getCount() {
        return count;
    }

    /**
     * build returns the same instance every time. Status is stored through the Response setter.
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

        public Counter build() {
            return counter;
        }
    }
}
