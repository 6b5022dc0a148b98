package ru.rambler.buyticket.presentation.screens.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import ru.rambler.buyticket.PaymentNavigator;
import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.Seat2;
import ru.rambler.buyticket.data.vo.SeatPlan;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.SnackBarComboFragment;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.SnackBarMainFragment;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.combo.ComboFinalFragment;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.dialog.CollectComboDialog;
import ru.rambler.buyticket.presentation.screens.goods.shoppingcart.GoodsListAdapter;
import ru.rambler.buyticket.presentation.screens.goods.shoppingcart.ShoppingCartFragment;
import ru.rambler.buyticket.presentation.screens.main.OrderActivity;
import ru.rambler.buyticket.presentation.widget.seats_picker.PlaceMapView;
import ru.rambler.buyticket.presentation.widget.seats_picker.model.PlaceScale;

/**
 * Goods after the seats, as a buyer goes through them: two seats of the 2D film of the stand-in
 * data file (350 each), then the snack bar with its goods, a combo made by hand, the basket and on
 * to the order.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsFlowTest {

    private static final long FILM = 5001;

    @Test
    public void twoSnacksAndAComboOfChosenOptionsGoToTheBasket() {
        OrderActivity activity = snackBar();
        RecyclerView categories = activity.findViewById(R.id.recyclerViewSnackbarCategories);
        RecyclerView goods = activity.findViewById(R.id.recyclerViewSnackbarConcessions);
        assertEquals(Arrays.asList("Попкорн и напитки", "Комбо"), texts(categories, R.id.snackbarCategoryTextView));
        assertEquals(Arrays.asList("Попкорн солёный", "Попкорн карамельный", "Вода", "Лимонад"),
                texts(goods, R.id.snackbarConcessionsTextViewName));

        goods.getChildAt(0).findViewById(R.id.snackbarConcessionInc).performClick();
        goods.getChildAt(2).findViewById(R.id.snackbarConcessionInc).performClick();
        assertEquals("2", text(activity, R.id.snackBarToolbarBasketTextView));

        categories.getChildAt(1).performClick();
        layout(activity);
        goods.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        CollectComboDialog howToCollect = (CollectComboDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(CollectComboDialog.TAG);
        howToCollect.getContentView().findViewById(R.id.collectComboBtnHand).performClick();
        await(() -> screen(activity) instanceof SnackBarComboFragment && screen(activity).getView() != null);
        layout(activity);
        ViewPager options = activity.findViewById(R.id.viewPagerComboOptions);
        option(options, "Попкорн солёный").performClick();
        option(options, "Вода").performClick();
        option(options, "Вода").performClick();
        activity.findViewById(R.id.snackBarComboButtonConfirm).performClick();
        await(() -> screen(activity) instanceof ComboFinalFragment && screen(activity).getView() != null);
        activity.findViewById(R.id.btnAddToBasket).performClick();

        await(() -> screen(activity) instanceof SnackBarMainFragment && screen(activity).getView() != null);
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

        activity.findViewById(R.id.snackBarToolbarBasketContainer).performClick();
        await(() -> screen(activity) instanceof ShoppingCartFragment && screen(activity).getView() != null);
        layout(activity);
        assertEquals("2", text(activity, R.id.tvCountGoods));
        assertEquals("1240", digits(text(activity, R.id.totalPriceTextView)));

        RecyclerView basket = basket(activity.findViewById(R.id.viewPagerShopping));
        basket.getChildAt(0).findViewById(R.id.concessionImgDec).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1", text(activity, R.id.tvCountGoods));
        assertEquals("990", digits(text(activity, R.id.totalPriceTextView)));

        activity.findViewById(R.id.btnContinueProcess).performClick();
        await(() -> !(screen(activity) instanceof ShoppingCartFragment));
        assertEquals(1, activity.getState().getOrder().getConcessions().size());
        assertEquals("standard", activity.getState().getPaymentType().getOrderTickets().get(0).getType().getCode());
    }

    /**
     * Starts the purchase as the schedule screens do, takes two seats on the map and goes on to
     * the snack bar.
     */
    private static OrderActivity snackBar() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new PaymentNavigator.Starter(host).start(new OrderIntention(FILM));
        Intent intent = shadowOf(host).getNextStartedActivity();
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        await(() -> activity.findViewById(R.id.level_map_view) != null);
        PlaceMapView map = activity.findViewById(R.id.level_map_view);
        await(map::hasSeatsModel);
        layout(activity);
        map.getViewTreeObserver().dispatchOnGlobalLayout();
        layout(activity);
        tap(activity, map, "main-2-3");
        tap(activity, map, "main-2-4");
        activity.findViewById(R.id.tickets_info_pay_button).performClick();
        await(() -> screen(activity) instanceof SnackBarMainFragment && screen(activity).getView() != null);
        layout(activity);
        return activity;
    }

    private static void tap(OrderActivity activity, PlaceMapView map, String seatId) {
        SeatPlan plan = activity.getState().getSeatPlan();
        PlaceScale scale = new PlaceScale(map.getWidth(), map.getHeight(), plan);
        for (Seat2 seat : plan.getSeats()) {
            if (seat.getId().equals(seatId)) {
                float x = scale.toViewX(seat.getRowIndex()) + scale.getSeatSize();
                float y = scale.toViewY(seat.getColumnIndex()) + scale.getSeatSize();
                map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no seat " + seatId);
    }

    /**
     * The row of a combo option, on whichever page of its group it is.
     */
    private static View option(ViewPager pages, String name) {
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
            if (page instanceof RecyclerView && ((RecyclerView) page).getAdapter() instanceof GoodsListAdapter) {
                return (RecyclerView) page;
            }
        }
        throw new AssertionError("no goods page");
    }

    private static List<String> texts(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static Fragment screen(OrderActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(OrderActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String digits(String price) {
        return price.replaceAll("[^0-9]", "");
    }

    private static void layout(OrderActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Runs the main looper until the condition holds; the requests answer on other threads.
     */
    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not reached");
    }
}
