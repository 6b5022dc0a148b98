/*
 * Builds the sign-in graph by hand from three modules. initialize wires one Provider per
 * dependency; DoubleCheck wraps all but the KinoteatrAuth one, so each object is created on its
 * first get and reused afterwards. The lambdas read the other providers only when they run, so the
 * first request for the repository or the API builds the whole chain of client, Retrofit and
 * service, reading the API URL at that moment. Builder.build is the only way to get an instance.
 */
package ru.rambler.kinoteatr_auth.di;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import ru.rambler.kinoteatr_auth.KinoteatrAuth;
import ru.rambler.kinoteatr_auth.api.KinoteatrAuthApiService;
import ru.rambler.kinoteatr_auth.domain.AuthRepository;
import ru.rambler.kinoteatr_auth.navigation.Navigator;
import ru.rambler.kinoteatr_auth.presentation.AuthActivity;
import ru.rambler.kinoteatr_auth.presentation.AuthActivityInjector;
import ru.rambler.kinoteatr_auth.presentation.viewmodel.AuthWebViewModel;
import ru.rambler.kinoteatr_auth.presentation.viewmodel.ConfirmMailViewModel;
import ru.rambler.kinoteatr_auth.presentation.viewmodel.PasswordRecoveryViewModel;
import ru.rambler.kinoteatr_auth.presentation.viewmodel.PasswordRecoveryViewModel2;
import ru.rambler.kinoteatr_auth.presentation.viewmodel.PhoneCodeViewModel;
import ru.rambler.kinoteatr_auth.presentation.viewmodel.SignInViaEmailViewModel;
import ru.rambler.kinoteatr_auth.presentation.viewmodel.SignUpViewModel;
import ru.rambler.kinoteatr_auth.presentation.viewmodels.AuthViewModel;
import ru.rambler.kinoteatr_auth.presentation.viewmodels.SignInViewModel2;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

/**
 * Hand-written Dagger-style component of the cinema sign-in graph. The API, the repository and the
 * navigation are made once per component, on first use; view models are new on every call.
 */
public final class KinoteatrAuthComponentFactory implements KinoteatrAuthComponent {
    /**
     * Not cached: the module returns its own field, so every get yields the same object anyway.
     */
    private Provider<KinoteatrAuth> kinoteatrAuthProvider;
    private Provider<OkHttpClient> httpClientProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<KinoteatrAuthApiService> apiServiceProvider;
    private Provider<AuthRepository> authRepositoryProvider;
    private Provider<Router> routerProvider;
    private Provider<NavigatorHolder> navigatorHolderProvider;
    private Provider<Navigator> navigatorProvider;

    /**
     * Reached only from Builder.build, which has already checked every module.
     */
    private KinoteatrAuthComponentFactory(KinoteatrApiModule apiModule, KinoteatrAuthModule authModule,
            KinoteatrRouterModule routerModule) {
        initialize(apiModule, authModule, routerModule);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(KinoteatrApiModule apiModule, KinoteatrAuthModule authModule,
            KinoteatrRouterModule routerModule) {
        this.kinoteatrAuthProvider = apiModule::provideKinoteatrAuth;
        // DoubleCheck caches the first result behind double-checked locking, so concurrent first
        // calls still share one client.
        this.httpClientProvider = DoubleCheck.provider(apiModule::provideHttpClient);
        // The lambda reads httpClientProvider when it runs, not when it is created, so nothing is
        // built during initialize.
        this.retrofitProvider = DoubleCheck.provider(() -> apiModule.provideRetrofit(this.httpClientProvider.get()));
        this.apiServiceProvider = DoubleCheck.provider(() -> apiModule.provideApiService(this.retrofitProvider.get()));
        // Needs both the API service and KinoteatrAuth, so the first request for the repository
        // also creates the client, Retrofit and service.
        this.authRepositoryProvider = DoubleCheck.provider(() ->
                authModule.provideAuthRepository(this.apiServiceProvider.get(), this.kinoteatrAuthProvider.get()));
        this.routerProvider = DoubleCheck.provider(routerModule::provideRouter);
        this.navigatorHolderProvider = DoubleCheck.provider(routerModule::provideNavigatorHolder);
        // Made from the component's single cached router, so every view model gets a navigator
        // built on that same router.
        this.navigatorProvider = DoubleCheck.provider(() -> routerModule.provideNavigator(this.routerProvider.get()));
    }

    @Override
    public void inject(AuthActivity authActivity) {
        // Only the NavigatorHolder goes into the activity; the view models take the navigator
        // instead.
        AuthActivityInjector.injectNavigatorHolder(authActivity, this.navigatorHolderProvider.get());
    }

    @Override
    public AuthViewModel getAuthViewModel() {
        // The navigator and repository are the cached instances, shared by every view model of
        // this component.
        return new AuthViewModel(this.navigatorProvider.get(), this.authRepositoryProvider.get());
    }

    @Override
    public AuthWebViewModel authWebViewModel() {
        // Takes only the repository, with no navigator.
        return new AuthWebViewModel(this.authRepositoryProvider.get());
    }

    @Override
    public SignInViewModel2 getSignInViewModel() {
        // The one view model built without the repository.
        return new SignInViewModel2(this.navigatorProvider.get());
    }

    @Override
    public ConfirmMailViewModel confirmMailViewModel() {
        return new ConfirmMailViewModel(this.authRepositoryProvider.get());
    }

    @Override
    public PasswordRecoveryViewModel passwordRecoveryViewModel() {
        return new PasswordRecoveryViewModel(this.authRepositoryProvider.get());
    }

    @Override
    public PasswordRecoveryViewModel2 passwordRecoveryViewModel2() {
        return new PasswordRecoveryViewModel2(this.navigatorProvider.get(), this.authRepositoryProvider.get());
    }

    @Override
    public SignUpViewModel signUpViewModel() {
        return new SignUpViewModel(this.navigatorProvider.get(), this.authRepositoryProvider.get());
    }

    @Override
    public SignInViaEmailViewModel signInViaEmailViewModel() {
        return new SignInViaEmailViewModel(this.navigatorProvider.get(), this.authRepositoryProvider.get());
    }

    @Override
    public PhoneCodeViewModel phoneCodeViewModel() {
        return new PhoneCodeViewModel(this.navigatorProvider.get(), this.authRepositoryProvider.get());
    }

    @Override
    public KinoteatrAuth kinoteatrAuth() {
        // Gives the app the same object the repository was built with.
        return this.kinoteatrAuthProvider.get();
    }

    @Override
    public KinoteatrAuthApiService kinoteatrAuthApiService() {
        // The same cached service the repository uses, so both reach the same base URL.
        return this.apiServiceProvider.get();
    }

    @Override
    public AuthRepository authRepository() {
        return this.authRepositoryProvider.get();
    }

    public static final class Builder {
        private KinoteatrApiModule apiModule;
        private KinoteatrAuthModule authModule;
        private KinoteatrRouterModule routerModule;
        private Application application;

        private Builder() {
        }

        public Builder setApiModule(KinoteatrApiModule apiModule) {
            // A null argument fails here with NullPointerException, so the checks in build only
            // catch setters that were never called.
            this.apiModule = Preconditions.checkNotNull(apiModule);
            return this;
        }

        public Builder setAuthModule(KinoteatrAuthModule authModule) {
            this.authModule = Preconditions.checkNotNull(authModule);
            return this;
        }

        public Builder setRouterModule(KinoteatrRouterModule routerModule) {
            this.routerModule = Preconditions.checkNotNull(routerModule);
            return this;
        }

        public Builder setApplication(Application application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        /**
         * Every module and the application must have been set; the graph needs no more of the
         * application so far.
         */
        public KinoteatrAuthComponent build() {
            // A module left unset makes build throw IllegalStateException naming its class.
            Preconditions.checkBuilderRequirement(this.apiModule, KinoteatrApiModule.class);
            Preconditions.checkBuilderRequirement(this.authModule, KinoteatrAuthModule.class);
            Preconditions.checkBuilderRequirement(this.routerModule, KinoteatrRouterModule.class);
            Preconditions.checkBuilderRequirement(this.application, Application.class);
            // Each build makes a separate component with its own cached client, service,
            // repository and navigation, so building twice gives two of each.
            return new KinoteatrAuthComponentFactory(this.apiModule, this.authModule, this.routerModule);
        }
    }
}
