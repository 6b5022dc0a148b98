/*
 * Request body that Gson writes with the list under "card_ids". The given list is stored as it is,
 * so later changes to it show up in the body.
 */
package ru.rambler.kassa.sdk.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The ids of the stored cards to remove.
 */
public class RemoveCardsRequest {

    @SerializedName("card_ids")
    @Expose
    private final List<String> cardIds;

    public RemoveCardsRequest(List<String> cardIds) {
        this.cardIds = cardIds;
    }

    public List<String> getCardIds() {
        return cardIds;
    }
}
