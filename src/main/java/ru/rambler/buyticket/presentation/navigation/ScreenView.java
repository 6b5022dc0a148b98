/*
 * Host operations that screens call: navigation to a ScreenAccessor (optionally flagged as an
 * intent), messages, toolbar and title, the shopping cart, back handling, and access to the shared
 * OrderIntention.
 */
package ru.rambler.buyticket.presentation.navigation;

import ru.rambler.buyticket.presentation.screens.base.ScreenAccessor;

public interface ScreenView {

    void refresh();

    void showMessage(String text);

    void navigateTo(ScreenAccessor screen);

    void navigateToWithFlag(ScreenAccessor screen, boolean isIntent);

    OrderIntention getState();

    void onBackPressed2();

    void hideToolbar();

    void openShoppingCart();

    void setTitle(CharSequence title);
}
