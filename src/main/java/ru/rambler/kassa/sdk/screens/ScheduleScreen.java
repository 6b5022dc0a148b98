package ru.rambler.kassa.sdk.screens;

import androidx.fragment.app.Fragment;

import ru.rambler.kassa.sdk.handler.ScheduleScreenHandler;

/**
 * A screen of the SDK; the graph gives it its handler.
 */
public class ScheduleScreen extends Fragment {

    ScheduleScreenHandler handler;
}
