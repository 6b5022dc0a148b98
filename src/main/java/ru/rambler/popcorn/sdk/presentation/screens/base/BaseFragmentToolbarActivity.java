package ru.rambler.popcorn.sdk.presentation.screens.base;

import androidx.appcompat.widget.Toolbar;

/**
 * A fragment host whose layout has a toolbar; the toolbar is bound by its _ViewBinding.
 */
public abstract class BaseFragmentToolbarActivity extends BaseFragmentActivity {

    Toolbar toolbar;
}
