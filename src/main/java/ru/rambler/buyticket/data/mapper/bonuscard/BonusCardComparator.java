package ru.rambler.buyticket.data.mapper.bonuscard;

import java.util.Comparator;

import ru.rambler.buyticket.data.vo.bonuscard.BonusCard;

/**
 * The default card first; the others keep their order.
 */
public class BonusCardComparator implements Comparator<BonusCard> {

    @Override
    public int compare(BonusCard first, BonusCard second) {
        return Boolean.compare(second.isDefault(), first.isDefault());
    }
}
