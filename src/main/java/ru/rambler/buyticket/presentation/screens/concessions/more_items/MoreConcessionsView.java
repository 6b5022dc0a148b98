/*
 * MoreConcessionsPresenter calls this once per item to append one counter row.
 */
package ru.rambler.buyticket.presentation.screens.concessions.more_items;

import ru.rambler.kassa.ui.base.ResourceProvider;

public interface MoreConcessionsView extends ResourceProvider{
    void addItem(int itemId, String text, int count, int maxCount, boolean isRequired);
}
