/*
 * Declares the main component's surface: getters that hand shared objects to other components, and
 * inject overloads that fill in objects created elsewhere, such as activities, fragments,
 * presenters, adapters and views. Through ScreenProvisions it also exposes the presenter getters
 * for the remaining screens. PaymentComponentImpl keeps a reference of this type and calls four of
 * its getters each time it builds a payment presenter or injects PaymentActivity.
 */
package ru.rambler.buyticket.di;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.api.networkstate.NetworkStateReceiver;
import ru.rambler.buyticket.cache.tickets.TicketRepository;
import ru.rambler.buyticket.presentation.navigation.RequestCache;
import ru.rambler.buyticket.presentation.screens.addbonuscard.AddBonusCardActivity;
import ru.rambler.buyticket.presentation.screens.bonus.BonusCardActivity;
import ru.rambler.buyticket.presentation.screens.checkout.CheckoutFragment;
import ru.rambler.buyticket.presentation.screens.discount.presenter.DiscountTicketPresenter;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.GoodsPresenter;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.ComboOptionAdapter;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.ComboOptionsGroupAdapter;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.ConcessionsAdapter;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.DiscountBannersAdapter;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.SnackBarCategoryAdapter;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.SnackBarComboPresenter;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.ComboItemAdapter;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.SnackBarMainPresenter;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.combo.ComboFinalFragment;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.combo.ComboSummaryAdapter;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.concession.ChooseConcessionDialogFragment;
import ru.rambler.buyticket.presentation.screens.goods.shoppingcart.GoodsListAdapter;
import ru.rambler.buyticket.presentation.screens.goods.shoppingcart.ShoppingCartPresenter;
import ru.rambler.buyticket.presentation.screens.main.OrderActivity;
import ru.rambler.buyticket.presentation.screens.order.OrderFragment;
import ru.rambler.buyticket.presentation.screens.tickets.bonus_ticket.AddBonusTicketActivity;
import ru.rambler.buyticket.presentation.screens.tickets_concessions.TicketsConcessionsPresenter;
import ru.rambler.buyticket.presentation.widget.rating.RatingDialog;
import ru.rambler.buyticket.presentation.widget.seats_picker.PlaceMapView;
import ru.rambler.buyticket.repository.OrderRepository;
import ru.rambler.kassa.analytics.AnalyticsTracker;

/**
 * PaymentComponentImpl reads getCheckoutStorage, getTicketFormatter, getPriceFormatter and
 * getNetworkStateMonitor from this interface and treats a null from any of them as an error.
 * Renaming or removing these methods breaks that component.
 */
public interface MainComponent extends ScreenProvisions {
    /**
     * Returns the RequestCache that PaymentComponentImpl passes to PaymentPresenter and, as the
     * intention holder, to PaymentActivity.
     */
    RequestCache getCheckoutStorage();

    /**
     * Returns the TicketRepository that PaymentComponentImpl hands to PaymentResultPresenter as
     * its third argument.
     */
    TicketRepository getTicketFormatter();

    /**
     * Returns the OrderRepository that PaymentComponentImpl passes to PaymentPresenter,
     * PaymentResultPresenter and PaymentActivity's payment repository slot.
     */
    OrderRepository getPriceFormatter();

    /**
     * The app's analytics tracker, the one that the app hands to Analytics.
     */
    AnalyticsTracker getAnalyticsTracker();

    /**
     * The inject overloads take objects this component does not construct; Java picks the overload
     * at compile time from the argument's declared type, so a reference typed as a superclass does
     * not reach the overload for its subclass.
     */
    void inject(NetworkStateReceiver networkStateReceiver);

    void inject(BonusCardActivity bonusCardActivity);

    void inject(AddBonusCardActivity addBonusCardActivity);

    void inject(CheckoutFragment checkoutFragment);

    void inject(DiscountTicketPresenter discountTicketPresenter);

    /**
     * Returns the NetworkState that every presenter built by PaymentComponentImpl receives as its
     * first constructor argument.
     */
    NetworkState getNetworkStateMonitor();

    void inject(GoodsPresenter goodsPresenter);

    void inject(SnackBarComboPresenter snackBarComboPresenter);

    void inject(SnackBarMainPresenter snackBarMainPresenter);

    void inject(ChooseConcessionDialogFragment chooseConcessionDialogFragment);

    void inject(ComboFinalFragment comboFinalFragment);

    /**
     * Adapters in the snack-bar and combo screens receive their dependencies through these
     * overloads rather than through constructor arguments, so an adapter that is never passed here
     * lacks whatever this component supplies.
     */
    void inject(ComboSummaryAdapter comboSummaryAdapter);

    void inject(SnackBarCategoryAdapter snackBarCategoryAdapter);

    void inject(ComboItemAdapter comboItemAdapter);

    void inject(ComboOptionAdapter comboOptionAdapter);

    void inject(ComboOptionsGroupAdapter comboOptionsGroupAdapter);

    void inject(ConcessionsAdapter concessionsAdapter);

    void inject(DiscountBannersAdapter discountBannersAdapter);

    void inject(ShoppingCartPresenter shoppingCartPresenter);

    void inject(GoodsListAdapter goodsListAdapter);

    void inject(OrderActivity orderActivity);

    void inject(OrderFragment orderFragment);

    void inject(AddBonusTicketActivity addBonusTicketActivity);

    /**
     * TicketsConcessionsPresenter is injected here and is also returned by
     * ScreenProvisions.ticketsConcessionsPresenter.
     */
    void inject(TicketsConcessionsPresenter ticketsConcessionsPresenter);

    /**
     * Widget classes such as RatingDialog and PlaceMapView also get their dependencies through
     * this component.
     */
    void inject(RatingDialog ratingDialog);

    void inject(PlaceMapView placeMapView);
}
