/*
 * Title provider for performances; it returns the same screen title resource as MovieTitle.
 */
package ru.rambler.buyticket.presentation.utils.title;

import ru.rambler.buyticket.R;

public class PerformanceTitle extends TitleProvider{
    @Override
    public int getTitleResId() {
        return R.string.title_screen;
    }
}
