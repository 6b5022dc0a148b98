/*
 * Reads and records the tutorial step a user should see next.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.combo;

public interface TutorialStateStore {

    int getTutorialStep();

    void setTutorialStep(int step);
}
