package ru.rambler.buyticket.presentation.screens.extra;

import ru.rambler.buyticket.presentation.screens.glasses.GlassesInfoFragment;

/**
 * Info step of the fan flow, between the sector's seats and the order. It shows the same extra
 * info layout as the glasses step and goes on the same way.
 */
public class ExtraFragment extends GlassesInfoFragment {
}
