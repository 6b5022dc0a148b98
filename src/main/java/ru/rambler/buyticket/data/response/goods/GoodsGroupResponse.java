/*
 * A recursive node: an order id, title, description, selected flag and label, its own
 * DetailResponse goods and child groups of the same type. Code walking the tree has to handle null
 * child lists and recurse through subGroups.
 */
package ru.rambler.buyticket.data.response.goods;

import java.util.List;

public class GoodsGroupResponse {

    private String orderId;
    private String title;
    private String description;
    private boolean selected;
    private String label;
    private List<DetailResponse> goods;
    private List<GoodsGroupResponse> subGroups;

    public String getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getLabel() {
        return label;
    }

    public List<DetailResponse> getGoods() {
        return goods;
    }

    public List<GoodsGroupResponse> getSubGroups() {
        return subGroups;
    }
}
