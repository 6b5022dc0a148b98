/*
 * Persists tutorial progress as two boolean flags in SharedPreferences, both read as false when
 * absent.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.combo;

import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SharedPreferencesTutorialStore implements TutorialStateStore {

    public static final Companion Companion = new Companion(null);
    private SharedPreferences preferences;

    public SharedPreferencesTutorialStore(SharedPreferences sharedPreferences) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
        preferences = sharedPreferences;
    }

    private final void writeFlag(String key, boolean value) {
        // apply() saves asynchronously: later reads through these preferences see the value, but
        // the disk write may lag.
        preferences.edit().putBoolean(key, value).apply();
    }

    private final boolean readFlag(String key) {
        return preferences.getBoolean(key, false);
    }

    @Override
    public int getTutorialStep() {
        // Neither flag set gives 0, only the first gives 1, both give -1; with only the second set
        // it still returns 0.
        if (!readFlag("ARG_IS_SHOW_TUTORIAL_FIRST")) {
            return 0;
        } else if (!readFlag("ARG_IS_SHOW_TUTORIAL_SECOND")) {
            return 1;
        } else {
            return -1;
        }
    }

    @Override
    public void setTutorialStep(int step) {
        // Step 0 or 1 sets its flag; any other step is ignored, and nothing here clears a flag.
        switch (step) {
            case 0:
                writeFlag("ARG_IS_SHOW_TUTORIAL_FIRST", true);
                break;

            case 1:
                writeFlag("ARG_IS_SHOW_TUTORIAL_SECOND", true);
                break;
        }
    }

    public static final class Companion {
        private Companion() { }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
