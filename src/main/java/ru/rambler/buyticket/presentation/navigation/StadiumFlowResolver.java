/*
 * Picks the next screen of a stadium flow from the type of the screen just left and the shared
 * OrderIntention. StadiumFragment always comes first; the seat plan and scheme type then choose
 * free seating, a secondary level map, or row and place pickers. After seats, resolveSales sends
 * personalized sessions to PersonalizationFragment and others to BottomSheetOrderFragment or
 * checkout. Only the place picker branch and the personalization screen consider goods, and only
 * the goods screens lead through the discount step. The useCheckout flag, fixed at construction,
 * picks CheckoutFragment or OrderFragment2 at the end.
 */
package ru.rambler.buyticket.presentation.navigation;

import android.content.Context;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.SeatPlan;
import ru.rambler.buyticket.presentation.screens.base.DiscountBottomSheetDialog;
import ru.rambler.buyticket.presentation.screens.base.ScreenAccessor;
import ru.rambler.buyticket.presentation.screens.base.SimpleScreenFragment;
import ru.rambler.buyticket.presentation.screens.checkout.CheckoutFragment;
import ru.rambler.buyticket.presentation.screens.covid.PersonalizationFragment;
import ru.rambler.buyticket.presentation.screens.discount.DiscountTicketFragment;
import ru.rambler.buyticket.presentation.screens.freeseating.FreeSeatingFragment;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.GoodsFragment;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.SnackBarMainFragment;
import ru.rambler.buyticket.presentation.screens.goods.shoppingcart.ShoppingCartFragment;
import ru.rambler.buyticket.presentation.screens.levelmap.secondary.SecondaryLevelMapFragment;
import ru.rambler.buyticket.presentation.screens.order.ExpressCheckout.BottomSheetOrderFragment;
import ru.rambler.buyticket.presentation.screens.order.OrderFragment2;
import ru.rambler.buyticket.presentation.screens.pickers.PlacePickerFragment;
import ru.rambler.buyticket.presentation.screens.pickers.RowPickerFragment;
import ru.rambler.buyticket.presentation.screens.stadium.StadiumFragment;
import ru.rambler.buyticket.utils.DiscountValidator;
import ru.rambler.kassa.analytics.CheckoutScreenLogger;

public class StadiumFlowResolver implements NextScreenResolver {

    /**
     * Decides between CheckoutFragment and OrderFragment2 in resolveCheckout, and is reported to
     * the checkout logger each time.
     */
    private boolean useCheckout;

    public StadiumFlowResolver(boolean useCheckout) {
        this.useCheckout = useCheckout;
    }

    @Override
    public ScreenAccessor resolveNext(
            ScreenAccessor previousScreen,
            OrderIntention orderIntention,
            Context context
    ) {
        if (previousScreen instanceof SimpleScreenFragment) {
            return new StadiumFragment();
        } else if (previousScreen instanceof StadiumFragment) {
            return resolveStadium(orderIntention);
        } else if (previousScreen instanceof FreeSeatingFragment) {
            // Free seating and the level map go straight to resolveSales without checking for
            // goods, unlike the place picker branch below.
            return resolveSales(orderIntention);
        } else if (previousScreen instanceof SecondaryLevelMapFragment) {
            return resolveSales(orderIntention);
        } else if (previousScreen instanceof RowPickerFragment) {
            orderIntention.clearSelectedPlaces();
            return new PlacePickerFragment();
        } else if (previousScreen instanceof DiscountBottomSheetDialog) {
            return SnackBarMainFragment.newInstance();
        } else if (previousScreen instanceof SnackBarMainFragment
                || previousScreen instanceof ShoppingCartFragment) {
            return resolveDiscountOrOrder(orderIntention);
        } else if (previousScreen instanceof PersonalizationFragment) {
            // Reached after personalization: goods lead to goods selection, and without goods the
            // order step follows directly, with no discount refresh on this path.
            if (orderIntention.hasGoods()) {
                boolean isConcessionEnabled = context
                        .getResources()
                        .getBoolean(R.bool.is_welcome_concession_enabled);
                return isConcessionEnabled
                        ? DiscountBottomSheetDialog.newInstance()
                        : SnackBarMainFragment.newInstance();
            } else {
                return resolveOrder(orderIntention);
            }
        } else if (previousScreen instanceof PlacePickerFragment) {
            // Checks run in order: personalization first, then goods, then sales. The final
            // resolveSales call re-tests personalization, which is false here, so it ends at
            // BottomSheetOrderFragment or checkout.
            if (orderIntention.getSession().isPersonalized()) {
                return PersonalizationFragment.newInstance(orderIntention.getPersonalizationArgs());
            } else if (orderIntention.hasGoods()) {
                boolean isConcessionEnabled = context
                        .getResources()
                        .getBoolean(R.bool.is_welcome_concession_enabled);
                return isConcessionEnabled
                        ? DiscountBottomSheetDialog.newInstance()
                        : SnackBarMainFragment.newInstance();
            } else {
                return resolveSales(orderIntention);
            }
        } else if (previousScreen instanceof GoodsFragment) {
            return resolveSales(orderIntention);
        } else if (previousScreen instanceof BottomSheetOrderFragment) {
            return resolveCheckout();
        }
        // Unmatched screen types get null, so no next screen is defined for them here.
        return null;
    }

    private ScreenAccessor resolveDiscountOrOrder(OrderIntention orderIntention) {
        // Discounts are recomputed before hasDiscounts is read, so the decision uses the current
        // order; with no discounts, resolveOrder runs.
        orderIntention.refreshDiscounts();
        if (orderIntention.hasDiscounts()) {
            return DiscountTicketFragment.factory.newInstance();
        } else {
            return resolveOrder(orderIntention);
        }
    }

    private ScreenAccessor resolveOrder(OrderIntention orderIntention) {
        if (orderIntention.getSettings().getExpressCheckout().isEnabled()
                && orderIntention.canUseExpressCheckout()
                && DiscountValidator.isValid(orderIntention.getDiscount())
        ) {
            return new BottomSheetOrderFragment();
        } else {
            return resolveCheckout();
        }
    }

    private ScreenAccessor resolveStadium(OrderIntention orderIntention) {
        final SeatPlan seatPlan = orderIntention.getSeatPlan();

        // The level map is off by default, and only LentaStadium or Stadium enable it; calling
        // equals on the literal keeps a null scheme type at false.
        boolean hasLevelMap = false;
        String venueId = orderIntention.getSession().getSchemeType();
        if ("LentaStadium".equals(venueId) || "Stadium".equals(venueId)) {
            hasLevelMap = true;
        }

        orderIntention.clearSelectedPlaces();

        // A plan with a floor wins over the level map; unlike FanFlowResolver, the seat plan is
        // kept when the level map is chosen.
        if (seatPlan != null && seatPlan.isHasFloor()) {
            return new FreeSeatingFragment();
        } else if (hasLevelMap) {
            return new SecondaryLevelMapFragment();
        } else {
            return new RowPickerFragment();
        }
    }

    private ScreenAccessor resolveSales(OrderIntention orderIntention) {
        if (orderIntention.getSession().isPersonalized()) {
            return PersonalizationFragment.newInstance(orderIntention.getPersonalizationArgs());
        } else {
            // Same three-way test as resolveOrder: express checkout enabled, allowed for this
            // intention, and a valid discount; failing any one of them opens the regular checkout.
            if (orderIntention.getSettings().getExpressCheckout().isEnabled()
                    && orderIntention.canUseExpressCheckout()
                    && DiscountValidator.isValid(orderIntention.getDiscount())
            ) {
                return new BottomSheetOrderFragment();
            } else {
                return resolveCheckout();
            }
        }
    }

    private ScreenAccessor resolveCheckout() {
        // The chosen mode is logged on every call, including when checkout is reached from
        // BottomSheetOrderFragment.
        CheckoutScreenLogger.logCheckoutOpened(this.useCheckout);
        return this.useCheckout
                ? CheckoutFragment.newInstance()
                : new OrderFragment2();
    }
}
