// Stand-in for Cicerone 5 (ru.terrakok.cicerone), not served by any registry:
// goes back to the screen in the chain, or to the root when it is null.
package ru.terrakok.cicerone.commands;

import ru.terrakok.cicerone.Screen;

public class BackTo implements Command {
    private final Screen screen;

    public BackTo(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }
}
