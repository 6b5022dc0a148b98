/*
 * Carries one option of a goods item through the options list. The builder fills all fields at
 * once, the getters feed the row, and a few mutators adjust the counts as the user taps. The row
 * type comes from the group's limits. The option and group codes are exposed a second time under
 * the names the rows report them by.
 */
package ru.rambler.buyticket.presentation.screens.goods.selectedgoods.list.model;

/**
 * Option row of a goods item: its own count and limits, and the count over its whole group with
 * the group's limits. A group of exactly one choice is shown with radio buttons (type 2), others
 * with counters (type 3).
 */
public class SelectedOptionItem extends ListItem {

    private String code;
    private String name;
    private double price;
    /**
     * count is this option's current selection. Of quantity and maxQuantity, only maxQuantity
     * serves as the upper limit, through getMaxCount.
     */
    private int count;
    private int quantity;
    private int maxQuantity;
    private String groupCode;
    /**
     * Total for the whole group, set at build time. Only decreaseGroupCount changes it here, so
     * increaseCount does not raise it.
     */
    private int groupCount;
    private int groupMinCount;
    private int groupMaxCount;

    /**
     * The constructor is private, so items can only be made through builder().
     */
    private SelectedOptionItem() {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getType() {
        // Both limits must be exactly 1. Min 0 with max 1 gives 3, a counter row, and so does min
        // 1 with max 2.
        return groupMinCount == 1 && groupMaxCount == 1 ? 2 : 3;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getGroupCode() {
        return groupCode;
    }

    /**
     * The rows report the option code first, under this name.
     */
    public String getGoodsId() {
        return code;
    }

    /**
     * The rows report the group code second, under this name.
     */
    public String getOptionId() {
        return groupCode;
    }

    public String getTitle() {
        return name;
    }

    public int getMinCount() {
        // The per-option minimum is fixed at 0; only the group has a configured minimum.
        return 0;
    }

    public int getMaxCount() {
        return maxQuantity;
    }

    public int getTotalCount() {
        return groupCount;
    }

    public int getTotalMin() {
        return groupMinCount;
    }

    public int getTotalMax() {
        return groupMaxCount;
    }

    public void increaseCount() {
        // No bound is checked here, so keeping count between 0 and getMaxCount is up to the
        // caller; decreaseCount is the same.
        count++;
    }

    public void decreaseCount() {
        count--;
    }

    public void decreaseGroupCount() {
        groupCount--;
    }

    public void resetCount() {
        // Clears this option only; the group count keeps its value.
        count = 0;
    }

    public static class Builder {

        /**
         * One item is filled in place, so every build call returns this same object and later
         * setter calls still change it.
         */
        private final SelectedOptionItem item = new SelectedOptionItem();

        private Builder() {
        }

        public Builder code(String code) {
            item.code = code;
            return this;
        }

        public Builder name(String name) {
            item.name = name;
            return this;
        }

        public Builder price(double price) {
            item.price = price;
            return this;
        }

        public Builder count(int count) {
            item.count = count;
            return this;
        }

        public Builder quantity(int quantity) {
            item.quantity = quantity;
            return this;
        }

        public Builder maxQuantity(int maxQuantity) {
            item.maxQuantity = maxQuantity;
            return this;
        }

        public Builder groupCode(String groupCode) {
            item.groupCode = groupCode;
            return this;
        }

        public Builder groupCount(int groupCount) {
            item.groupCount = groupCount;
            return this;
        }

        public Builder groupMinCount(int groupMinCount) {
            item.groupMinCount = groupMinCount;
            return this;
        }

        public Builder groupMaxCount(int groupMaxCount) {
            item.groupMaxCount = groupMaxCount;
            return this;
        }

        public SelectedOptionItem build() {
            return item;
        }
    }
}
