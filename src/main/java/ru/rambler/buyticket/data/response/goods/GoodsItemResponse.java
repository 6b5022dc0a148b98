/*
 * Response holding the top-level GoodsGroupResponse list; deeper levels hang off each group's
 * subGroups.
 */
package ru.rambler.buyticket.data.response.goods;

import java.util.List;

import ru.rambler.kassa.api.model.ApiResponse2;

public class GoodsItemResponse extends ApiResponse2 {

    private List<GoodsGroupResponse> groups;

    public List<GoodsGroupResponse> getGroups() {
        return groups;
    }
}
