// Stand-in for Cicerone 5 (ru.terrakok.cicerone), not served by any registry:
// goes back one screen, leaving when there is none.
package ru.terrakok.cicerone.commands;

public class Back implements Command {
}
