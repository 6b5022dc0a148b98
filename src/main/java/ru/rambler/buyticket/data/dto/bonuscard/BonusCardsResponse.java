/*
 * The server reply listing the user's bonus cards, on top of the common ApiResponse2 fields.
 */
package ru.rambler.buyticket.data.dto.bonuscard;

import java.util.List;

import ru.rambler.kassa.api.model.ApiResponse2;

public class BonusCardsResponse extends ApiResponse2 {

    /**
     * null if the reply has no list.
     */
    private List<BonusCardDto> bonusCards;

    public List<BonusCardDto> getBonusCards() {
        return bonusCards;
    }
}
