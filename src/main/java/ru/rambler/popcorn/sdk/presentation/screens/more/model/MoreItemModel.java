/*
 * Wraps a tab configuration as a list item whose int value is the tab's title resource, and
 * exposes that tab as the screen to open together with its icon.
 */
package ru.rambler.popcorn.sdk.presentation.screens.more.model;

import ru.rambler.kassa.ui.base.IntWrapper;
import ru.rambler.popcorn.sdk.presentation.screens.Screen;
import ru.rambler.popcorn.sdk.presentation.screens.TabConfig;

/**
 * Строка списка "Ещё": вкладка из настроек, значение - её заголовок.
 */
public class MoreItemModel extends IntWrapper {

    private final TabConfig tab;

    public MoreItemModel(TabConfig tab) {
        super(tab.getTitleRes());
        this.tab = tab;
    }

    public Screen getScreen() {
        return tab;
    }

    public int getIconRes() {
        return tab.getIconRes();
    }
}
