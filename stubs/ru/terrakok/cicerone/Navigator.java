// Stand-in for Cicerone 5 (ru.terrakok.cicerone), not served by any registry:
// carries out the commands of the router.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

public interface Navigator {
    void applyCommands(Command[] commands);
}
