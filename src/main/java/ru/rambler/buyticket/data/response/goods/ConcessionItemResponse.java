/*
 * Holds a name and an int count; ConcessionResponse lists these as items.
 */
package ru.rambler.buyticket.data.response.goods;

public class ConcessionItemResponse {

    private String name;
    private int count;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
