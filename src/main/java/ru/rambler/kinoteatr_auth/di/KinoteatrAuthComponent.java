package ru.rambler.kinoteatr_auth.di;

import ru.rambler.kinoteatr_auth.KinoteatrAuth;
import ru.rambler.kinoteatr_auth.api.KinoteatrAuthApiService;

/**
 * The cinema sign-in graph, built by SdkInitializer at the app start. Besides the screens' needs it
 * gives the app the shared KinoteatrAuth and the API (for the session check).
 */
public interface KinoteatrAuthComponent extends AppComponent {

    KinoteatrAuth kinoteatrAuth();

    KinoteatrAuthApiService kinoteatrAuthApiService();
}
