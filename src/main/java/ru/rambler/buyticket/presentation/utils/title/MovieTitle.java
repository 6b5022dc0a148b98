/*
 * Title provider that returns the screen title string resource.
 */
package ru.rambler.buyticket.presentation.utils.title;

import ru.rambler.buyticket.R;

public class MovieTitle extends TitleProvider {
    @Override
    public int getTitleResId() {
        return R.string.title_screen;
    }
}
