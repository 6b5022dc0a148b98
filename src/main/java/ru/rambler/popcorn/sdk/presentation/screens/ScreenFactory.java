package ru.rambler.popcorn.sdk.presentation.screens;

import androidx.fragment.app.Fragment;

/**
 * Фабрика экранов дает возможность переопределить стандартные экраны новыми
 */
public interface ScreenFactory {

    /**
     * May return null for keys it does not know, as DefaultScreenFactory does.
     */
    Fragment createFragment(Screen screen);
}
