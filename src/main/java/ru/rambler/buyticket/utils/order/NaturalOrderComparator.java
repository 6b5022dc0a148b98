/*
 * Orders strings run by run, splitting each string into alternating runs of digits and non-digits,
 * so digit runs compare by numeric value. compareNatural advances one marker per string by the
 * length of each chunk that chunkAt cuts. compare only casts its arguments to String.
 */
package ru.rambler.buyticket.utils.order;

import java.util.Comparator;

/**
 * Compares strings so that runs of digits are ordered by their numeric value.
 */
public class NaturalOrderComparator implements Comparator {


    public int compare(Object o1, Object o2) {
        return compareNatural((String) o1, (String) o2);
    }

    /**
     * Returns the longest run starting at position whose characters share the first character's
     * kind, digit or not; position must be below stringLength. For example, "ab12c" at 2 gives
     * "12".
     */
    private final String chunkAt(String string, int stringLength, int position) {
        StringBuilder result = new StringBuilder();
        char curChar = string.charAt(position);
        result.append(curChar);
        position++;
        if (isDigit(curChar)) {
            while (position < stringLength) {
                curChar = string.charAt(position);
                if (isDigit(curChar))
                    result.append(curChar);
                else
                    break;
                position++;
            }
        } else {
            while (position < stringLength) {
                curChar = string.charAt(position);
                if (!isDigit(curChar))
                    result.append(curChar);
                else
                    break;
                position++;
            }
        }
        return result.toString();
    }

    public int compareNatural(String string1, String string2) {
        int thisMarker = 0;
        int thatMarker = 0;
        int string1Length = string1.length();
        int string2Length = string2.length();
        while (thisMarker < string1Length && thatMarker < string2Length) {
            String thisChunk = chunkAt(string1, string1Length, thisMarker);
            thisMarker += thisChunk.length();

            String thatChunk = chunkAt(string2, string2Length, thatMarker);
            thatMarker += thatChunk.length();

            // If both chunks are numeric, sort them numerically
            int result = 0;
            // A longer digit run is larger, so "9" sorts before "10" (1 - 2 = -1); runs of equal
            // length are compared digit by digit. Leading zeros count toward length, so "07" sorts
            // after "7".
            if (isDigit(thisChunk.charAt(0)) && isDigit(thatChunk.charAt(0))) {
                // Simple chunk comparison by length.
                int thisChunkLength = thisChunk.length();
                result = thisChunkLength - thatChunk.length();
                // If equal, the first different number counts
                if (result == 0) {
                    for (int i = 0; i < thisChunkLength; i++) {
                        result = thisChunk.charAt(i) - thatChunk.charAt(i);
                        if (result != 0) {
                            return result;
                        }
                    }
                }
            } else {
                // Text runs, or a text run against a digit run, use case-sensitive
                // String.compareTo, which puts digits before letters.
                result = thisChunk.compareTo(thatChunk);
            }
            if (result != 0)
                return result;
        }
        // When all compared runs are equal, the shorter string sorts first, so "a1" comes before
        // "a1b".
        return string1Length - string2Length;
    }

    private final boolean isDigit(char ch) {
        // Only the ASCII digits '0' to '9' count as digits.
        return ch >= 48 && ch <= 57;
    }
}
