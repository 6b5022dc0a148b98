package ru.rambler.kassa.sdk.screens;

import androidx.fragment.app.Fragment;

import ru.rambler.kassa.sdk.handler.SettingsScreenHandler;
import ru.rambler.kassa.sdk.geo.locator.GeoLocator;

/**
 * A screen of the SDK; the graph gives it its handler.
 */
public class SettingsScreen extends Fragment {

    SettingsScreenHandler handler;
    GeoLocator router;
}
