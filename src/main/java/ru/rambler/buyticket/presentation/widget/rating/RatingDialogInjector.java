package ru.rambler.buyticket.presentation.widget.rating;

import ru.rambler.buyticket.domain.Preferences;

/**
 * Assigns the given preferences to a rating dialog's package-private field, which its scheduling
 * and dismissal logic reads and writes.
 */
public final class RatingDialogInjector {

    public static void injectPrefs(RatingDialog ratingDialog, Preferences prefs) {
        ratingDialog.prefs = prefs;
    }
}
