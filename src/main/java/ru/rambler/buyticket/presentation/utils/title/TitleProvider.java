package ru.rambler.buyticket.presentation.utils.title;

/**
 * Gives the string resource of the text drawn on the seat map's screen.
 */
public abstract class TitleProvider {
    public abstract int getTitleResId();
}
