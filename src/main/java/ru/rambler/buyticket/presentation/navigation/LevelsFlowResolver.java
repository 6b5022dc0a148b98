/*
 * Picks the next screen of a level-based flow from the type of the screen just left and the shared
 * OrderIntention. The path runs from an optional GlassesInfoFragment to LevelsListFragment, then
 * to free seating, a primary level map, or row and place pickers. It then passes through
 * PersonalizationFragment when the session is personalized, and through SnackBarMainFragment or
 * DiscountBottomSheetDialog when the order has goods. An optional DiscountTicketFragment follows,
 * and the flow finishes at BottomSheetOrderFragment or a checkout screen. The useCheckout flag,
 * fixed at construction, decides which checkout screen closes the flow.
 */
package ru.rambler.buyticket.presentation.navigation;

import android.content.Context;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.screens.base.DiscountBottomSheetDialog;
import ru.rambler.buyticket.presentation.screens.base.ScreenAccessor;
import ru.rambler.buyticket.presentation.screens.base.SimpleScreenFragment;
import ru.rambler.buyticket.presentation.screens.checkout.CheckoutFragment;
import ru.rambler.buyticket.presentation.screens.covid.PersonalizationFragment;
import ru.rambler.buyticket.presentation.screens.discount.DiscountTicketFragment;
import ru.rambler.buyticket.presentation.screens.freeseating.FreeSeatingFragment;
import ru.rambler.buyticket.presentation.screens.glasses.GlassesInfoFragment;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.SnackBarMainFragment;
import ru.rambler.buyticket.presentation.screens.goods.shoppingcart.ShoppingCartFragment;
import ru.rambler.buyticket.presentation.screens.level.LevelsListFragment;
import ru.rambler.buyticket.presentation.screens.levelmap.primary.PrimaryLevelMapFragment;
import ru.rambler.buyticket.presentation.screens.order.ExpressCheckout.BottomSheetOrderFragment;
import ru.rambler.buyticket.presentation.screens.order.OrderFragment;
import ru.rambler.buyticket.presentation.screens.pickers.PlacePickerFragment;
import ru.rambler.buyticket.presentation.screens.pickers.RowPickerFragment;
import ru.rambler.buyticket.utils.DiscountValidator;
import ru.rambler.kassa.analytics.CheckoutScreenLogger;

public class LevelsFlowResolver implements NextScreenResolver {

    /**
     * Chooses between CheckoutFragment and OrderFragment at the end of each path, and is passed to
     * the checkout logger.
     */
    private boolean useCheckout;

    public LevelsFlowResolver(boolean useCheckout) {
        this.useCheckout = useCheckout;
    }

    @Override
    public ScreenAccessor resolveNext(
            ScreenAccessor previousScreen,
            OrderIntention orderIntention,
            Context context
    ) {
        if (previousScreen instanceof SimpleScreenFragment) {
            return resolveGlasses(orderIntention);
        } else if (previousScreen instanceof GlassesInfoFragment) {
            return new LevelsListFragment();
        } else if (previousScreen instanceof LevelsListFragment) {
            return resolveLevel(orderIntention);
        } else if (previousScreen instanceof FreeSeatingFragment) {
            return resolveVenue(context, orderIntention);
        } else if (previousScreen instanceof RowPickerFragment) {
            orderIntention.clearSelectedPlaces();
            return new PlacePickerFragment();
        } else if (previousScreen instanceof PlacePickerFragment) {
            return resolveVenue(context, orderIntention);
        } else if (previousScreen instanceof PrimaryLevelMapFragment) {
            return resolveVenue(context, orderIntention);
        } else if (previousScreen instanceof PersonalizationFragment) {
            return resolveCovidOrNext(context, orderIntention);
        } else if (previousScreen instanceof SnackBarMainFragment
                || previousScreen instanceof ShoppingCartFragment) {
            return resolveDiscountOrOrder(orderIntention);
        } else if (previousScreen instanceof DiscountBottomSheetDialog) {
            return SnackBarMainFragment.newInstance();
        } else if (previousScreen instanceof DiscountTicketFragment) {
            return resolveOrder(orderIntention);
        } else if (previousScreen instanceof BottomSheetOrderFragment) {
            return resolveCheckout();
        }
        // Unmatched screen types get null, meaning no next screen is defined here.
        return null;
    }

    /**
     * Shared by the personalization screen and by the end of seat selection. An order with goods
     * goes to SnackBarMainFragment, opened through DiscountBottomSheetDialog when the
     * is_welcome_concession_enabled resource is true. An order without goods skips straight to the
     * discount step.
     */
    private ScreenAccessor resolveCovidOrNext(Context context, OrderIntention orderIntention) {
        if (orderIntention.hasGoods()) {
            boolean isConcessionEnabled = context
                    .getResources()
                    .getBoolean(R.bool.is_welcome_concession_enabled);
            return isConcessionEnabled
                    ? DiscountBottomSheetDialog.newInstance()
                    : SnackBarMainFragment.newInstance();
        } else {
            return resolveDiscountOrOrder(orderIntention);
        }
    }

    private ScreenAccessor resolveVenue(Context context, OrderIntention orderIntention) {
        // Personalized sessions stop at PersonalizationFragment first; leaving it re-enters
        // through resolveCovidOrNext, so goods and discounts are still handled.
        if (orderIntention.getSession().isPersonalized()) {
            return PersonalizationFragment.newInstance(orderIntention.getPersonalizationArgs());
        } else {
            return resolveCovidOrNext(context, orderIntention);
        }
    }

    private ScreenAccessor resolveDiscountOrOrder(OrderIntention orderIntention) {
        // Discounts are recomputed before hasDiscounts is read, so the check reflects the order as
        // it is now; with no discounts, DiscountTicketFragment is skipped.
        orderIntention.refreshDiscounts();
        if (orderIntention.hasDiscounts()) {
            return DiscountTicketFragment.factory.newInstance();
        } else {
            return resolveOrder(orderIntention);
        }
    }

    private ScreenAccessor resolveLevel(OrderIntention orderIntention) {
        // The level map is the default here: only TableView, XamlGeneration and Default turn it
        // off, so a null or unlisted scheme type still opens PrimaryLevelMapFragment unless the
        // plan has a floor.
        boolean hasLevelMap = true;
        String venueId = orderIntention.getSession().getSchemeType();
        if ("TableView".equals(venueId) || "XamlGeneration".equals(venueId) || "Default".equals(venueId)) {
            hasLevelMap = false;
        }

        orderIntention.clearSelectedPlaces();

        // This step needs a non-null seat plan, and a plan with a floor wins over both other
        // choices.
        if (orderIntention.getSeatPlan().isHasFloor()) {
            return new FreeSeatingFragment();
        } else if (!hasLevelMap) {
            return new RowPickerFragment();
        } else {
            return new PrimaryLevelMapFragment();
        }
    }

    private ScreenAccessor resolveGlasses(OrderIntention orderIntention) {
        if (hasGlasses(orderIntention)) {
            return new GlassesInfoFragment();
        } else {
            return new LevelsListFragment();
        }
    }

    private ScreenAccessor resolveOrder(OrderIntention orderIntention) {
        // All three conditions must hold for the express bottom sheet: express checkout enabled in
        // settings, express checkout allowed for this intention, and a discount that
        // DiscountValidator accepts. Otherwise the regular checkout opens, and the bottom sheet
        // itself later leads there too.
        if (orderIntention.getSettings().getExpressCheckout().isEnabled()
                && orderIntention.canUseExpressCheckout()
                && DiscountValidator.isValid(orderIntention.getDiscount())
        ) {
            return new BottomSheetOrderFragment();
        } else {
            return resolveCheckout();
        }
    }

    private boolean hasGlasses(OrderIntention orderIntention) {
        return orderIntention.getShowInfo().needsGlasses();
    }

    private ScreenAccessor resolveCheckout() {
        // Logging happens on each resolution of checkout, including when it is reached from
        // BottomSheetOrderFragment.
        CheckoutScreenLogger.logCheckoutOpened(this.useCheckout);
        return this.useCheckout
                ? CheckoutFragment.newInstance()
                : new OrderFragment();
    }
}
