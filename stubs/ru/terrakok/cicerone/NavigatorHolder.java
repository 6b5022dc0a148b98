// Stand-in for Cicerone 5 (ru.terrakok.cicerone), not served by any registry:
// where the screen that can navigate sets its navigator while it is able to.
package ru.terrakok.cicerone;

public interface NavigatorHolder {
    void setNavigator(Navigator navigator);

    void removeNavigator();
}
