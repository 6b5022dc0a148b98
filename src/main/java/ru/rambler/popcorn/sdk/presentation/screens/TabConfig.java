/*
 * Adds a tab's title and icon to a screen key. Both are Android resource ids, annotated as string
 * and drawable ids but kept as plain ints.
 */
package ru.rambler.popcorn.sdk.presentation.screens;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * Вкладка: экран с заголовком и иконкой
 */
public class TabConfig extends Screen {

    private final int titleRes;
    private final int iconRes;

    public TabConfig(String key, @StringRes int titleRes, @DrawableRes int iconRes) {
        super(key);
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
