// Stand-in for Cicerone 5 (ru.terrakok.cicerone), not served by any registry:
// a screen, keyed by its class name.
package ru.terrakok.cicerone;

public abstract class Screen {
    protected String screenKey = getClass().getCanonicalName();

    public String getScreenKey() {
        return screenKey;
    }
}
