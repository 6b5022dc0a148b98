package ru.rambler.kassa.sdk.screens;

import androidx.fragment.app.Fragment;

import ru.rambler.kassa.sdk.handler.ScreenHandler;

/**
 * A screen of the SDK; the graph gives it its handler.
 */
public class ScreenWithHandler extends Fragment {

    ScreenHandler handler;
}
