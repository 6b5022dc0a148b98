/*
 * Wires the SDK at startup. It builds the cinema sign-in component and the main SdkComponent on
 * shared API and auth modules, publishes both through their static holders, and forces the ticket
 * office SDK graph. It then links sign-ins to that SDK's session store and finally starts the
 * purchase SDK. PionerApp reads SdkComponentHolder right after initialize returns, which works
 * because the holders are filled here.
 */
package ru.rambler.popcorn.sdk;

import android.app.Application;

import ru.rambler.buyticket.config.Configuration;
import ru.rambler.buyticket.core.BuyTicketSdk;
import ru.rambler.kassa.sdk.di.AppComponents;
import ru.rambler.kassa.sdk.ui.SessionController;
import ru.rambler.kinoteatr_auth.KinoteatrAuth;
import ru.rambler.kinoteatr_auth.KinoteatrAuthImpl;
import ru.rambler.kinoteatr_auth.di.KinoteatrApiModule;
import ru.rambler.kinoteatr_auth.di.KinoteatrAuthComponent;
import ru.rambler.kinoteatr_auth.di.KinoteatrAuthComponentFactory;
import ru.rambler.kinoteatr_auth.di.KinoteatrAuthComponentHolder;
import ru.rambler.kinoteatr_auth.di.KinoteatrAuthModule;
import ru.rambler.kinoteatr_auth.di.KinoteatrRouterModule;
import ru.rambler.popcorn.sdk.di.AppComponent;
import ru.rambler.popcorn.sdk.di.SdkComponent;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.AppModule;
import ru.terrakok.cicerone.Cicerone;

public final class SdkInitializer {
    public final void initialize(SdkConfig sdkConfig, Application application) {
        KinoteatrAuth kinoteatrAuthImpl = new KinoteatrAuthImpl();
        // The same kinoteatrApiModule and kinoteatrAuthModule instances go into both component
        // builders below, so the two graphs share them.
        KinoteatrApiModule kinoteatrApiModule = new KinoteatrApiModule(kinoteatrAuthImpl);
        KinoteatrAuthModule kinoteatrAuthModule = new KinoteatrAuthModule();
        // The router module receives its own Cicerone instance, created here.
        KinoteatrAuthComponent kinoteatrAuthComponent = KinoteatrAuthComponentFactory.builder().setApiModule(kinoteatrApiModule).setAuthModule(kinoteatrAuthModule).setRouterModule(new KinoteatrRouterModule(Cicerone.create())).setApplication(application).build();
        SdkComponent component = AppComponent.builder().setApiModule(kinoteatrApiModule).setAuthModule(kinoteatrAuthModule).setKinoteatrAuthComponent(kinoteatrAuthComponent).setAppModule(new AppModule(sdkConfig)).build();
        // Both holders are written before getKassaConfig and the subscription below run.
        KinoteatrAuthComponentHolder.companion.setComponent(kinoteatrAuthComponent);
        SdkComponentHolder.setComponent(component);
        // The purchase SDK runs on the ticket office SDK's payment flow, so that graph is built
        // first.
        component.getKassaConfig();
        // A sign-in on the cinema sign-in screens hands its session to the ticket office SDK: the
        // token its requests carry, and the id its router (KinoteatrSessionGateway) checks.
        kinoteatrAuthComponent.authRepository().getSignIns().subscribe(response -> {
            // The store is fetched on each sign-in event. The numeric session id is saved as its
            // decimal string (id 42 becomes "42"), and the token is saved separately.
            SessionController session = AppComponents.getInstance().getStore();
            session.saveSessionSecret(String.valueOf(response.getSession().getId()));
            session.saveSessionValue(response.getSession().getToken());
        });
        // Runs last, after the ticket office graph exists, passing its buy-ticket flow and a
        // Configuration built with no options set.
        BuyTicketSdk.initialize(application, AppComponents.getInstance().getBuyTicketFlow(), new Configuration.Builder().build());
    }
}
