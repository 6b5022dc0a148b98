// Stand-in for Cicerone 5 (ru.terrakok.cicerone), not served by any registry:
// opens the screen on top of the chain.
package ru.terrakok.cicerone.commands;

import ru.terrakok.cicerone.Screen;

public class Forward implements Command {
    private final Screen screen;

    public Forward(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }
}
