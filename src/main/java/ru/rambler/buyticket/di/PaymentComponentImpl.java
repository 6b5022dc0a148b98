/*
 * Builds the payment-flow dependencies on top of an existing MainComponent. The Builder collects a
 * PaymentModule and the MainComponent, and the constructor wires three providers once. Every later
 * call either creates a presenter from MainComponent getters or fills a PaymentActivity. Context
 * and GooglePayHelper are created lazily, at most once per component instance, while the
 * MainComponent getters are called again on every request.
 */
package ru.rambler.buyticket.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import com.google.android.gms.wallet.PaymentsClient;
import common.Holder;
import javax.inject.Provider;

import ru.rambler.buyticket.di.factory.PaymentContextFactory;
import ru.rambler.buyticket.di.factory.PaymentModule;
import ru.rambler.buyticket.di.factory.PaymentWalletClientFactory;
import ru.rambler.buyticket.presentation.screens.payment.PaymentActivity;
import ru.rambler.buyticket.presentation.screens.payment.PaymentActivityInjector;
import ru.rambler.buyticket.presentation.screens.payment.PaymentPresenter;
import ru.rambler.buyticket.presentation.screens.paymentbrowser.PaymentBrowserPresenter;
import ru.rambler.buyticket.presentation.screens.paymentresult.PaymentResultPresenter;
import ru.rambler.buyticket.presentation.screens.payment_webview.WebViewPaymentPresenter;
import ru.rambler.buyticket.utils.pay.google.GooglePayHelper;
import ru.rambler.buyticket.utils.payment.googlepay.GooglePayHelperFactory;

public final class PaymentComponentImpl implements PaymentComponent {
  /**
   * Source of NetworkState, OrderRepository, RequestCache and TicketRepository; these are read on
   * each presenter request and never cached here.
   */
  private final MainComponent component;

  private Provider<Context> contextProvider;

  private Provider<Holder<PaymentsClient>> walletClientProvider;

  private Provider<GooglePayHelper> paymentRouterProvider;

  /**
   * Private, so instances come only from Builder.build, which has already rejected a missing
   * module or main component.
   */
  private PaymentComponentImpl(PaymentModule paymentModuleParam, MainComponent componentParam) {
    this.component = componentParam;
    initialize(paymentModuleParam, componentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the wallet client factory needs contextProvider and the helper factory needs
   * both providers, so each must be assigned before the next create call.
   */
  private void initialize(final PaymentModule paymentModuleParam,
      final MainComponent componentParam) {
    this.contextProvider = DoubleCheck.provider(PaymentContextFactory.create(paymentModuleParam));
    // the wallet client provider is left unscoped, unlike the others
    this.walletClientProvider = PaymentWalletClientFactory.create(paymentModuleParam, contextProvider);
    // DoubleCheck makes the GooglePayHelper a single instance per component, so PaymentActivity
    // and every PaymentPresenter from this component share it.
    this.paymentRouterProvider = DoubleCheck.provider(GooglePayHelperFactory.create(contextProvider, walletClientProvider));
  }

  @Override
  public void inject(PaymentActivity activity) {
    injectActivity(activity);
  }

  @Override
  public PaymentPresenter getPaymentFlow() {
    // Each checkNotNull throws NullPointerException with the given message if MainComponent
    // returns null; arguments are evaluated left to right, so a null NetworkState fails before
    // OrderRepository is requested.
    return new PaymentPresenter(Preconditions.checkNotNull(component.getNetworkStateMonitor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getPriceFormatter(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getCheckoutStorage(), "Cannot return null from a non-@Nullable component method"),
        paymentRouterProvider.get()
    );
  }

  @Override
  public PaymentBrowserPresenter getVoucherScreen() {
    return new PaymentBrowserPresenter(Preconditions.checkNotNull(component.getNetworkStateMonitor(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public PaymentResultPresenter getCheckoutScreen() {
    // Same null checks as getPaymentFlow, but this presenter takes TicketRepository instead of
    // RequestCache and gets no GooglePayHelper.
    return new PaymentResultPresenter(Preconditions.checkNotNull(component.getNetworkStateMonitor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getPriceFormatter(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getTicketFormatter(), "Cannot return null from a non-@Nullable component method")
    );
  }

  @Override
  public WebViewPaymentPresenter getWebviewScreen() {
    // Like getVoucherScreen it needs only NetworkState, and nothing in this component caches the
    // presenter.
    return new WebViewPaymentPresenter(Preconditions.checkNotNull(component.getNetworkStateMonitor(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Injects in a fixed order; if a getter returns null, the NullPointerException leaves the
   * activity partly injected, for example a null RequestCache after the repository was already
   * set.
   */
  private PaymentActivity injectActivity(PaymentActivity instance) {
    PaymentActivityInjector.injectPaymentRepository(instance, Preconditions.checkNotNull(component.getPriceFormatter(), "Cannot return null from a non-@Nullable component method"));
    PaymentActivityInjector.injectIntentionHolder(instance, Preconditions.checkNotNull(component.getCheckoutStorage(), "Cannot return null from a non-@Nullable component method"));
    PaymentActivityInjector.injectGooglePayHelper(instance, paymentRouterProvider.get());
    return instance;
  }

  /**
   * Both setters must be called before build; calling one twice replaces the earlier value.
   */
  public static final class Builder {
    private PaymentModule module;

    private MainComponent mainComponent;

    private Builder() {
    }

    public Builder module(PaymentModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder component(MainComponent component) {
      this.mainComponent = Preconditions.checkNotNull(component);
      return this;
    }

    public PaymentComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing class when its
      // setter was never called.
      Preconditions.checkBuilderRequirement(module, PaymentModule.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      return new PaymentComponentImpl(module, mainComponent);
    }
  }
}
