/*
 * Carries a single piece of label text, set through the nested Builder; build returns the
 * builder's own instance, so calling setText after build still changes the label.
 */
package ru.rambler.buyticket.data.vo.goods;

import java.io.Serializable;

public class GoodsLabel implements Serializable {

    private static final long serialVersionUID = 8010774037787001592L;

    private String text;

    public String getText() {
        return text;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private GoodsLabel label = new GoodsLabel();

        private Builder() {
        }

        public Builder setText(String text) {
            label.text = text;
            return this;
        }

        public GoodsLabel build() {
            return label;
        }
    }
}
