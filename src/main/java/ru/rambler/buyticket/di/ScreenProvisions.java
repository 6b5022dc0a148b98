/*
 * Lists the presenter getters for the ticket-buying screens, from level maps and seat pickers
 * through promo codes, tickets and concessions. MainComponent extends this interface, so every
 * getter here is called on the main component, and the implementing component decides how each
 * presenter is built.
 */
package ru.rambler.buyticket.di;

import ru.rambler.buyticket.presentation.screens.concessions.categories.ConcessionCategoryPresenter;
import ru.rambler.buyticket.presentation.screens.concessions.items.ConcessionItemsPresenter;
import ru.rambler.buyticket.presentation.screens.concessions.more_items.MoreConcessionsPresenter;
import ru.rambler.buyticket.presentation.screens.covid.PersonalizationPresenter;
import ru.rambler.kassa.debug.DebugPresenter;
import ru.rambler.buyticket.presentation.screens.freeseating.FreeSeatingPresenter;
import ru.rambler.buyticket.presentation.screens.glasses.GlassesPresenter;
import ru.rambler.buyticket.presentation.screens.identification.FanIdentifyPresenter;
import ru.rambler.buyticket.presentation.screens.levelmap.primary.PrimaryLevelMapPresenter;
import ru.rambler.buyticket.presentation.screens.levelmap.secondary.SecondaryLevelMapPresenter;
import ru.rambler.buyticket.presentation.screens.level.LevelsListPresenter;
import ru.rambler.buyticket.presentation.screens.main.SessionInfoPresenter;
import ru.rambler.buyticket.presentation.screens.order.OrderPresenter;
import ru.rambler.buyticket.presentation.screens.pickers.PlacePickerPresenter;
import ru.rambler.buyticket.presentation.screens.pickers.RowPickerPresenter;
import ru.rambler.buyticket.presentation.screens.bonus.BonusCardPresenter;
import ru.rambler.buyticket.presentation.screens.promocode.presenter.CooldownPresenter;
import ru.rambler.buyticket.presentation.screens.promocode.presenter.PromoCodePresenter;
import ru.rambler.buyticket.presentation.screens.promocode.presenter.SmsCodePresenter;
import ru.rambler.buyticket.presentation.screens.stadium.StadiumPresenter;
import ru.rambler.buyticket.presentation.screens.tickets.TicketsPresenter;
import ru.rambler.buyticket.presentation.screens.tickets.full.TicketPresenter;
import ru.rambler.buyticket.presentation.screens.tickets_concessions.TicketsConcessionsPresenter;
import ru.rambler.buyticket.presentation.screens.payment_webview.WebViewPaymentPresenter;
import ru.rambler.buyticket.presentation.screens.catalog.CatalogPresenter;

public interface ScreenProvisions {
    /**
     * Getter names mix a get prefix with bare names; callers must use each exactly as declared,
     * since renaming one changes the contract that every implementation and caller depends on.
     */
    PersonalizationPresenter personalizationPresenter();

    PrimaryLevelMapPresenter getPrimaryLevelMapPresenter();

    SecondaryLevelMapPresenter getSecondaryLevelMapPresenter();

    GlassesPresenter glassesPresenter();

    StadiumPresenter getStadiumPresenter();

    /**
     * CooldownPresenter, PromoCodePresenter and SmsCodePresenter come from the same promocode
     * presenter package and are declared together.
     */
    CooldownPresenter getCooldownPresenter();

    PromoCodePresenter promoCodePresenter();

    SmsCodePresenter smsCodePresenter();

    FreeSeatingPresenter freeSeatingPresenter();

    CatalogPresenter getCatalogScreen();

    OrderPresenter orderPresenter();

    /**
     * Named in full because this type is not imported.
     */
    ru.rambler.buyticket.presentation.screens.order.ExpressCheckout.ExpressCheckoutPresenter getExpressCheckoutScreen();

    SessionInfoPresenter sessionInfoPresenter();

    LevelsListPresenter getLevelsListPresenter();

    RowPickerPresenter rowPickerPresenter();

    PlacePickerPresenter placePickerPresenter();

    FanIdentifyPresenter fanIdentifyPresenter();

    TicketsPresenter getTicketsPresenter();

    TicketPresenter ticketPresenter();

    BonusCardPresenter bonusCardPresenter();

    /**
     * Same presenter as PaymentComponent.getWebviewScreen.
     */
    WebViewPaymentPresenter getWebviewScreen();

    /**
     * DebugPresenter comes from the separate kassa.debug package, yet its getter sits beside the
     * ticket screens, so every implementation must supply it.
     */
    DebugPresenter getDebugPresenter();

    /**
     * MainComponent also declares inject(TicketsConcessionsPresenter), so this presenter type can
     * be obtained here and can also have members injected into an existing instance.
     */
    TicketsConcessionsPresenter ticketsConcessionsPresenter();

    /**
     * The three concession presenters come from the categories, items and more_items packages, and
     * all their getters use the bare naming style.
     */
    ConcessionCategoryPresenter concessionCategoryPresenter();

    ConcessionItemsPresenter concessionItemPresenter();

    MoreConcessionsPresenter moreConcessionsPresenter();
}
