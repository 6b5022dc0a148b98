package ru.rambler.kinoteatr_auth.di;

import ru.rambler.kinoteatr_auth.KinoteatrAuth;
import ru.rambler.kinoteatr_auth.api.KinoteatrAuthApiService;
import ru.rambler.kinoteatr_auth.domain.AuthRepository;

/**
 * The cinema sign-in graph, built by SdkInitializer at the app start. Besides the screens' needs it
 * gives the app the shared KinoteatrAuth, the API (for the session check) and the repository
 * (whose sign-ins the app hands to the ticket office SDK).
 */
public interface KinoteatrAuthComponent extends AppComponent {

    KinoteatrAuth kinoteatrAuth();

    KinoteatrAuthApiService kinoteatrAuthApiService();

    AuthRepository authRepository();
}
