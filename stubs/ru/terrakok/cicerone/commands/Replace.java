// Stand-in for Cicerone 5 (ru.terrakok.cicerone), not served by any registry:
// replaces the top screen of the chain.
package ru.terrakok.cicerone.commands;

import ru.terrakok.cicerone.Screen;

public class Replace implements Command {
    private final Screen screen;

    public Replace(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }
}
