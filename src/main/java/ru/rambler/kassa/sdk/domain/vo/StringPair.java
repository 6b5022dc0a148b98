package ru.rambler.kassa.sdk.domain.vo;

import java.io.Serializable;

/**
 * Serializable pair of strings; nothing in this class assigns first or second, so only
 * deserialization or reflection fills them.
 */
public class StringPair implements Serializable {
    private static final long serialVersionUID = 1467024137055L;

    private String first;
    private String second;

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
