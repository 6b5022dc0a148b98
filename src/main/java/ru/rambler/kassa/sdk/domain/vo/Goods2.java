/*
 * One line of extra goods on a ticket with a name, unit price and quantity; Ticket rebuilds lists
 * of these from its additionalGoods JSON through Gson, and other code builds them with the
 * Builder.
 */
package ru.rambler.kassa.sdk.domain.vo;

import ru.rambler.kassa.sdk.domain.DomainObject;

public class Goods2 implements DomainObject {
    
    private static final long serialVersionUID = 1467024137059L;

    private String name;
    /**
     * Price is a double and quantity an int, both 0 until set; nothing here multiplies them into a
     * line total.
     */
    private double price;
    private int quantity;

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public static class Builder {
        private Goods2 goods = new Goods2();

        public Builder() {
        }

        public Builder withName(String name) {
            goods.name = name;
            return this;
        }

        public Builder withPrice(double price) {
            goods.price = price;
            return this;
        }

        public Builder withQuantity(int quantity) {
            goods.quantity = quantity;
            return this;
        }

        public Goods2 build() {
            return goods;
        }
    }
}
