package ru.rambler.buyticket.presentation.utils.title;

import ru.rambler.buyticket.AppResources;

/**
 * Sport events use the arena title string.
 */
public class ArenaTitle extends TitleProvider {
    @Override
    public int getTitleResId() {
        return AppResources.StringRes.title_arena;
    }
}
