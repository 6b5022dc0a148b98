/*
 * Drives OrderActivity through the goods step after seat choice, using the OrderScreens helpers to
 * start the order, take seats, lay the window out and read texts. Each test begins with snackBar,
 * which starts the purchase for FILM, takes two seats and taps pay until SnackBarMainFragment has
 * a view. One test builds a basket of two snacks and a combo picked by hand, then checks the count
 * and the goods price. The other opens the basket, removes a line, checks the totals and continues
 * to the order. Every screen change is awaited through StandInSdk.await on the current screen.
 */
package ru.rambler.buyticket.presentation.screens.goods;

import static org.junit.Assert.assertEquals;
import static ru.rambler.buyticket.presentation.screens.OrderScreens.digits;
import static ru.rambler.buyticket.presentation.screens.OrderScreens.layout;
import static ru.rambler.buyticket.presentation.screens.OrderScreens.screen;
import static ru.rambler.buyticket.presentation.screens.OrderScreens.startOrder;
import static ru.rambler.buyticket.presentation.screens.OrderScreens.takeSeats;
import static ru.rambler.buyticket.presentation.screens.OrderScreens.text;
import static ru.rambler.kassa.ui.StandInSdk.await;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.SnackBarComboFragment;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.SnackBarMainFragment;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.combo.ComboFinalFragment;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.dialog.CollectComboDialog;
import ru.rambler.buyticket.presentation.screens.goods.shoppingcart.GoodsListAdapter;
import ru.rambler.buyticket.presentation.screens.goods.shoppingcart.ShoppingCartFragment;
import ru.rambler.buyticket.presentation.screens.main.OrderActivity;

/**
 * Goods after the seats, as a buyer goes through them: two seats of the 2D film of the stand-in
 * data file (350 each), then the snack bar with its goods, a combo made by hand, the basket and on
 * to the order.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsFlowTest {

    /**
     * Passed to startOrder; MyTicketsTest buys from the same number.
     */
    private static final long FILM = 5001;

    @Test
    public void twoSnacksAndAComboOfChosenOptionsGoToTheBasket() {
        OrderActivity activity = snackBar();
        RecyclerView categories = activity.findViewById(R.id.recyclerViewSnackbarCategories);
        RecyclerView goods = activity.findViewById(R.id.recyclerViewSnackbarConcessions);
        // texts reads only the rows that are laid out, so these lists hold what is bound after the
        // layout in snackBar.
        assertEquals(Arrays.asList("Попкорн и напитки", "Комбо"), texts(categories, R.id.snackbarCategoryTextView));
        assertEquals(Arrays.asList("Попкорн солёный", "Попкорн карамельный", "Вода", "Лимонад"),
                texts(goods, R.id.snackbarConcessionsTextViewName));

        // Rows 0 and 2 are the salted popcorn and the water, one of each, so the toolbar counter
        // reads 2.
        goods.getChildAt(0).findViewById(R.id.snackbarConcessionInc).performClick();
        goods.getChildAt(2).findViewById(R.id.snackbarConcessionInc).performClick();
        assertEquals("2", text(activity, R.id.snackBarToolbarBasketTextView));

        // Row 1 of the categories is Комбо. Layout runs again so the goods list is rebound to the
        // combo rows before row 0 is tapped.
        categories.getChildAt(1).performClick();
        layout(activity);
        goods.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // Tapping the combo opens CollectComboDialog, which is found by its tag once the main
        // looper has idled. Its hand button leads to picking the options by hand.
        CollectComboDialog howToCollect = (CollectComboDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(CollectComboDialog.TAG);
        howToCollect.getContentView().findViewById(R.id.collectComboBtnHand).performClick();
        await(() -> screen(activity) instanceof SnackBarComboFragment && screen(activity).getView() != null);
        layout(activity);
        ViewPager options = activity.findViewById(R.id.viewPagerComboOptions);
        // Water is tapped twice to take it twice in the combo, which the price comment below
        // counts as 2 x 100.
        option(options, "Попкорн солёный").performClick();
        option(options, "Вода").performClick();
        option(options, "Вода").performClick();
        activity.findViewById(R.id.snackBarComboButtonConfirm).performClick();
        await(() -> screen(activity) instanceof ComboFinalFragment && screen(activity).getView() != null);
        activity.findViewById(R.id.btnAddToBasket).performClick();

        await(() -> screen(activity) instanceof SnackBarMainFragment && screen(activity).getView() != null);
        // Two single snacks and one combo make 3 goods in the toolbar.
        assertEquals("3", text(activity, R.id.snackBarToolbarBasketTextView));
        // 250 and 100, and the combo of its options: 250 and 2 x 100.
        assertEquals(800, activity.getState().getGoodsPrice(), 0.001);
    }

    @Test
    public void theBasketCountsWhatWasChosenDropsARemovedOneAndTakesTheRestToTheOrder() {
        OrderActivity activity = snackBar();
        RecyclerView goods = activity.findViewById(R.id.recyclerViewSnackbarConcessions);
        goods.getChildAt(0).findViewById(R.id.snackbarConcessionInc).performClick();
        goods.getChildAt(1).findViewById(R.id.snackbarConcessionInc).performClick();

        // Rows 0 and 1 chose the salted and the caramel popcorn; the toolbar container opens the
        // basket.
        activity.findViewById(R.id.snackBarToolbarBasketContainer).performClick();
        await(() -> screen(activity) instanceof ShoppingCartFragment && screen(activity).getView() != null);
        layout(activity);
        assertEquals("2", text(activity, R.id.tvCountGoods));
        // 1240 is consistent with 700 for the two 350 seats plus 250 and 290; the shown total is
        // compared by its digits.
        assertEquals("1240", digits(text(activity, R.id.totalPriceTextView)));

        RecyclerView basket = basket(activity.findViewById(R.id.viewPagerShopping));
        // Decreasing the first line at count 1 brings up a confirmation dialog, and its positive
        // button removes the line. Idling then lets the count and the total update to 1 and 990,
        // which is 1240 minus 250.
        basket.getChildAt(0).findViewById(R.id.concessionImgDec).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1", text(activity, R.id.tvCountGoods));
        assertEquals("990", digits(text(activity, R.id.totalPriceTextView)));

        activity.findViewById(R.id.btnContinueProcess).performClick();
        // Continuing leaves the basket. The order then holds the one remaining concession, and its
        // first ticket has the type code standard.
        await(() -> !(screen(activity) instanceof ShoppingCartFragment));
        assertEquals(1, activity.getState().getOrder().getConcessions().size());
        assertEquals("standard", activity.getState().getPaymentType().getOrderTickets().get(0).getType().getCode());
    }

    /**
     * Starts the purchase as the schedule screens do, takes two seats on the map and goes on to
     * the snack bar.
     */
    private static OrderActivity snackBar() {
        OrderActivity activity = startOrder(FILM);
        takeSeats(activity, "main-2-3", "main-2-4");
        activity.findViewById(R.id.tickets_info_pay_button).performClick();
        await(() -> screen(activity) instanceof SnackBarMainFragment && screen(activity).getView() != null);
        // Layout after the wait, so the snack bar lists have bound their rows before callers read
        // them.
        layout(activity);
        return activity;
    }

    /**
     * The row of a combo option, on whichever page of its group it is.
     */
    private static View option(ViewPager pages, String name) {
        // Only the pages the ViewPager has attached and the rows each list has bound are searched.
        // A name outside them fails with the same AssertionError as an absent one.
        for (int i = 0; i < pages.getChildCount(); i++) {
            RecyclerView rows = pages.getChildAt(i).findViewById(R.id.recyclerViewComboOptions);
            for (int j = 0; j < rows.getChildCount(); j++) {
                View row = rows.getChildAt(j);
                if (name.equals(((TextView) row.findViewById(R.id.snackbarComboOptionTvName)).getText().toString())) {
                    return row;
                }
            }
        }
        throw new AssertionError("no option " + name);
    }

    private static RecyclerView basket(ViewPager pages) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            // The basket page is picked by its adapter rather than by position, since a
            // ViewPager's child order need not match its page order.
            if (page instanceof RecyclerView && ((RecyclerView) page).getAdapter() instanceof GoodsListAdapter) {
                return (RecyclerView) page;
            }
        }
        throw new AssertionError("no goods page");
    }

    private static List<String> texts(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        // Each child must contain a TextView with the given id; otherwise findViewById yields null
        // and the getText call throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
