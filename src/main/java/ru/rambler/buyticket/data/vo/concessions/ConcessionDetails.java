/*
 * Holds a serializable name-and-count pair filled through a nested builder. The builder creates
 * one instance in its constructor and each setter writes straight into it, so build returns that
 * same object and a setter called after build still changes it. Fields left unset stay null and 0.
 */
package ru.rambler.buyticket.data.vo.concessions;

import java.io.Serializable;

public class ConcessionDetails
        implements Serializable {

    private static final long serialVersionUID = 2940262967402030602L;
    private String name;
    private int count;

    public String getName() { return name; }
    public int getCount() { return count; }

    public static class ConcessionDetailsBuilder {
        private ConcessionDetails details;

        public ConcessionDetailsBuilder() {
            details = new ConcessionDetails();
        }

        public ConcessionDetailsBuilder setName(String name) {
            details.name = name;
            return this;
        }
        public ConcessionDetailsBuilder setCount(int count) {
            details.count = count;
            return this;
        }

        public ConcessionDetails build() {
            return details;
        }
    }

    public static ConcessionDetailsBuilder newBuilder() {
        return new ConcessionDetailsBuilder();
    }
}
