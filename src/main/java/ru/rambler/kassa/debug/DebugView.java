/*
 * View contract for the debug screen: on top of StateView states, it receives the full list of
 * stages to display.
 */
package ru.rambler.kassa.debug;

import java.util.List;

import ru.rambler.kassa.DebugFlags;
import ru.rambler.kassa.ui.base.StateView;

public interface DebugView extends StateView {

    void showStages(List<DebugFlags.Stage> stages);
}
