/*
 * Supplies DiffUtil with the sizes of two bonus card lists and two equality tests. The first test
 * matches cards by id, and the second compares whole cards. DiffUtil uses them to work out which
 * rows were inserted, removed or changed between the lists.
 */
package ru.rambler.popcorn.sdk.presentation.screens.bonuscards.bonuscardslist.adapter;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.rambler.buyticket.data.vo.bonuscard.BonusCard;

public final class BonusCardDiffCallback extends DiffUtil.Callback {

    private final List<BonusCard> oldItems;
    private final List<BonusCard> newItems;

    public BonusCardDiffCallback(List<BonusCard> oldList, List<BonusCard> newList) {
        Intrinsics.checkParameterIsNotNull(oldList, "oldList");
        Intrinsics.checkParameterIsNotNull(newList, "newList");
        oldItems = oldList;
        newItems = newList;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        BonusCard oldItem = oldItems.get(oldItemPosition);
        BonusCard newItem = newItems.get(newItemPosition);
        // Two cards count as the same item when their ids are equal. Intrinsics.areEqual treats
        // two null ids as equal instead of throwing.
        return Intrinsics.areEqual((Object) oldItem.getId(), (Object) newItem.getId());
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // DiffUtil calls this only for pairs whose ids already matched, so equality here rests on
        // BonusCard's own equals.
        return Intrinsics.areEqual(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }
}
