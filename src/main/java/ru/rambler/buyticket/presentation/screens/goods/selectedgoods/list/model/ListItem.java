package ru.rambler.buyticket.presentation.screens.goods.selectedgoods.list.model;

/**
 * One row of the goods options list. The type picks the row: 1 group title, 2 option with a radio
 * button, 3 option with a counter.
 */
public abstract class ListItem {

    public abstract int getType();
}
