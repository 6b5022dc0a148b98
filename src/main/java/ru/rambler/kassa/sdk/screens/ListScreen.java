package ru.rambler.kassa.sdk.screens;

import androidx.fragment.app.Fragment;

import ru.rambler.kassa.sdk.handler.ListScreenHandler;
import ru.rambler.kassa.sdk.geo.locator.GeoLocator;

/**
 * A screen of the SDK; the graph gives it its handler.
 */
public class ListScreen extends Fragment {

    ListScreenHandler handler;
    GeoLocator router;
}
