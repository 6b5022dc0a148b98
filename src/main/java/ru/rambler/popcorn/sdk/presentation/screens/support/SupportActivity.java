/*
 * Hosts the support screen. onCreate injects the AppComponent and router, sets the shared toolbar
 * layout and, on a fresh start only, shows the fragment the router creates for the "support"
 * screen. It then registers with the component, and applyTheme colors the toolbar with the theme's
 * toolbar colors.
 */
package ru.rambler.popcorn.sdk.presentation.screens.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.buyticket.utils.IconTint;
import ru.rambler.kassa.ui.base.BaseActivity;
import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.theme.ColorSchemeExtra;
import ru.rambler.popcorn.sdk.data.model.theme.ThemeColors;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.Screen;
import ru.rambler.popcorn.sdk.presentation.screens.ScreenFactory;

public class SupportActivity extends BaseActivity implements AppComponent.CardScheduleListener {

    /**
     * One shared Screen key; the router turns it into the fragment to show.
     */
    private static final Screen screen = new Screen("support");

    AppComponent component;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    ScreenFactory router;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills component and router; both are read later in onCreate, so this must come first.
        SdkComponentHolder.getComponent().injectSupportActivity(this);

        setContentView(R.layout.activity_default);
        // Must follow setContentView, because the toolbar is looked up in the inflated content.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        setupHomeButton();

        // On recreation the fragment manager restores the earlier fragment, so creating another
        // here is skipped.
        if (savedInstanceState == null) {
            showFragment(router.createFragment(screen));
        }

        IconTint.tintNavigationIcon(toolbar, getResources().getColor(R.color.toolbar_navigation_icon_color));

        // Registered last, after the toolbar is bound, since applyTheme writes to the toolbar.
        component.addListener(this);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SupportActivity.class));
    }

    @Override
    public void applyTheme(ThemeColors colors, ColorSchemeExtra colorScheme) {
        toolbar.setBackgroundColor(colors.getToolbarColor());
        toolbar.setTitleTextColor(colors.getToolbarTitleColor());
    }

}
