/*
 * Turns a bonus cards response into a sorted list of BonusCard values and replaces each missing
 * field with an empty string or false. A null response or a null card list yields an empty list,
 * not null.
 */
package ru.rambler.buyticket.data.mapper.bonuscard;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import ru.rambler.buyticket.data.dto.bonuscard.BonusCardDto;
import ru.rambler.buyticket.data.dto.bonuscard.BonusCardsResponse;
import ru.rambler.buyticket.data.mapper.BaseMapper;
import ru.rambler.buyticket.data.vo.bonuscard.BonusCard;

public final class BonusCardsMapper extends BaseMapper<List<? extends BonusCard>, BonusCardsResponse> {
    public List<BonusCard> convert(BonusCardsResponse response) {
        List list;

        if (response != null) {
            List<BonusCardDto> dtos = response.getBonusCards();

            if (dtos != null) {
                // Presizes the list to the number of DTOs; the fallback of 10 applies only to an
                // iterable that is not a collection.
                Collection<BonusCard> cards = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(
                        (Iterable) dtos, 10));
                // Each element's getters are called with no check on the element itself, so a null
                // entry in dtos would throw here.
                for (BonusCardDto dto : dtos) {
                    cards.add(
                            new BonusCard(
                                    (dto.getId() != null) ? dto.getId() : "",
                                    (dto.getCardCode() != null) ? dto.getCardCode() : "",
                                    (dto.getDescription() != null) ? dto.getDescription() : "",
                                    (dto.isDefault() != null) ? dto.isDefault()
                                            : false,
                                    (dto.getStatus() != null) ? dto.getStatus() : "",
                                    (dto.getLevel() != null) ? dto.getLevel() : "",
                                    (dto.getBonusesDescription() != null) ? dto.getBonusesDescription() : "",
                                    (dto.getCardCodeImageUrl() != null) ?
                                            dto.getCardCodeImageUrl() : ""));
                }
                // Sorting returns a new list in the order that BonusCardComparator defines; cards
                // itself keeps the response order.
                List<BonusCard> result = CollectionsKt.sortedWith((Iterable<BonusCard>) cards,
                        (Comparator) (new BonusCardComparator()));

                if (result != null) {
                    return result;
                }
            }
        }

        // Empty-list fallback shared by the null-response and null-card-list cases.
        list = CollectionsKt.emptyList();
        return (List<BonusCard>) list;
    }
}
