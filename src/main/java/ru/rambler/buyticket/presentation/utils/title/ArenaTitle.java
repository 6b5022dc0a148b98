/*
 * Title provider for sport events; it returns the arena title string resource.
 */
package ru.rambler.buyticket.presentation.utils.title;

import ru.rambler.buyticket.R;

public class ArenaTitle extends TitleProvider {
    @Override
    public int getTitleResId() {
        return R.string.title_arena;
    }
}
