/*
 * Joins screen access and state display for the info screen and declares no methods of its own.
 */
package ru.rambler.buyticket.presentation.screens.glasses;

import ru.rambler.buyticket.presentation.screens.base.ScreenAccessor;
import ru.rambler.kassa.ui.base.StateView;

public interface GlassesView extends ScreenAccessor, StateView {
}
