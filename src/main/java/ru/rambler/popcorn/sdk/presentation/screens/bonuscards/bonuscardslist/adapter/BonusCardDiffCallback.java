package ru.rambler.popcorn.sdk.presentation.screens.bonuscards.bonuscardslist.adapter;

import androidx.recyclerview.widget.f_2;

import c.f.b.k;

import java.util.List;

import ru.rambler.buyticket.data.vo.bonuscard.BonusCard;

public final class BonusCardDiffCallback extends f_2.a_2 {

    private final List<BonusCard> oldItems;
    private final List<BonusCard> newItems;

    public BonusCardDiffCallback(List<BonusCard> oldList, List<BonusCard> newList) {
        k.c(oldList, "oldList");
        k.c(newList, "newList");
        oldItems = oldList;
        newItems = newList;
    }

    /**
     * Two positions count as the same card when their ids are equal, even if other fields changed.
     */
    @Override
    public boolean a(int oldItemPosition, int newItemPosition) {
        BonusCard oldItem = oldItems.get(oldItemPosition);
        BonusCard newItem = newItems.get(newItemPosition);
        return k.a((Object) oldItem.getId(), (Object) newItem.getId());
    }

    @Override
    public int a() {
        return oldItems.size();
    }

    @Override
    public int b() {
        return newItems.size();
    }

    /**
     * Compares the whole cards, so any changed field counts as changed content.
     */
    @Override
    public boolean b(int oldItemPosition, int newItemPosition) {
        return k.a(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }
}
