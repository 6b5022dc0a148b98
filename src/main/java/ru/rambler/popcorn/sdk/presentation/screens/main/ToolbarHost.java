/*
 * Implemented by a screen that takes an app bar and sets up its toolbar.
 */
package ru.rambler.popcorn.sdk.presentation.screens.main;

import com.google.android.material.appbar.AppBarLayout;

public interface ToolbarHost {
  void setupToolbar(AppBarLayout toolbar);
}
