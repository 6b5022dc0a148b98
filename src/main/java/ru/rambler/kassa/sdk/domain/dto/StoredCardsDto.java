/*
 * Gson response holding the user's stored cards. ApiMapper.toStoredCards copies the list into a
 * new one, and toRemoveCardsRequest later reads back the ids.
 */
package ru.rambler.kassa.sdk.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.kassa.api.model.ApiResponse2;
import ru.rambler.kassa.sdk.domain.vo.StoredCard;

/**
 * The user's stored payment cards.
 */
public class StoredCardsDto extends ApiResponse2 {

    @SerializedName("cards")
    @Expose
    private List<StoredCard> cards = new ArrayList<>();

    public List<StoredCard> getCards() {
        return cards;
    }
}
