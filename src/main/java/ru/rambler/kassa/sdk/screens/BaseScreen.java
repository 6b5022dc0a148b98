package ru.rambler.kassa.sdk.screens;

import androidx.fragment.app.Fragment;

import ru.rambler.kassa.sdk.handler.BaseScreenHandler;

/**
 * A screen of the SDK; the graph gives it its handler.
 */
public class BaseScreen extends Fragment {

    BaseScreenHandler handler;
}
