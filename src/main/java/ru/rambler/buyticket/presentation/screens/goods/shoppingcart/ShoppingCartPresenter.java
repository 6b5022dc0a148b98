/*
 * Drives the cart screen. On creation it injects its services and takes the intention's selected
 * products; on first attach it shows them with the tickets and totals. Each count change or
 * removal updates the shared OrderIntention before redrawing the row and the totals. Placing an
 * order shows a spinner and sends the intention to the repository, then either stores the returned
 * order and moves on or shows an error.
 */
package ru.rambler.buyticket.presentation.screens.goods.shoppingcart;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import moxy.InjectViewState;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.Ticket2;
import ru.rambler.buyticket.data.vo.goods.GoodsProduct;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.repository.OrderRepository;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;

@InjectViewState
public final class ShoppingCartPresenter extends BaseShoppingPresenter<ShoppingCartView> {

    @Inject
    public OrderRepository dataProvider;
    @Inject
    public ResourceManager resourceManager;
    @Inject
    public NetworkState networkStateManager;

    /**
     * Products shown in the pager, filled once from the intention's map keys during construction,
     * in the map's iteration order.
     */
    private List<GoodsProduct> goods = new ArrayList<>();

    public ShoppingCartPresenter(@NonNull OrderIntention orderIntention) {
        super(orderIntention);
        AppComponent.getInstance().inject(this);

        updateGoods(orderIntention.getSelectedGoods());
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setupGoodsAndTicketsViewPager(goods, getOrderIntention().getPaymentType().getOrderTickets());
        // Shown total is the intention's goods total plus calculateTotalPrice, alongside the
        // ticket count and the summed product quantities.
        getViewState().showTotalPriceAndCounts(getOrderIntention().getGoodsTotalPrice() + calculateTotalPrice(), getOrderIntention().getPaymentType().getOrderTickets().size(), getTotalCount());
    }

    public void navigateBack() {
        getViewState().navigateToPreviousScreen();
    }

    private void updateGoods(Map<GoodsProduct, Integer> orderGoods) {
        goods = new ArrayList<>();
        // A null or empty map leaves the freshly created empty list in place.
        if (orderGoods == null || orderGoods.isEmpty()) {
            return;
        }
        goods.addAll(orderGoods.keySet());
    }

    public void increaseItemCount(GoodsProduct selectedGoods, int itemPosition) {
        // Stops at the product's max count: with max 3 and quantity 3 nothing changes and no view
        // command is sent.
        if (selectedGoods.getQuantity() < selectedGoods.getMaxCount()) {
            increaseCount(selectedGoods);
            getViewState().updateItemCount(selectedGoods, itemPosition);
            getViewState().showTotalPriceAndCounts(getOrderIntention().getGoodsTotalPrice() + calculateTotalPrice(), getOrderIntention().getPaymentType().getOrderTickets().size(), getTotalCount());
        }
    }

    public void decreaseItemCount(GoodsProduct selectedGoods, int itemPosition) {
        // A product never drops below one this way; at quantity 1 the user is asked to confirm
        // deletion instead.
        if (selectedGoods.getQuantity() > 1) {
            decreaseCount(selectedGoods);
            getViewState().updateItemCount(selectedGoods, itemPosition);
            getViewState().showTotalPriceAndCounts(getOrderIntention().getGoodsTotalPrice() + calculateTotalPrice(), getOrderIntention().getPaymentType().getOrderTickets().size(), getTotalCount());
        } else {
            getViewState().showDeleteGoodDialog(selectedGoods, itemPosition);
        }
    }

    public void removeItem(GoodsProduct selectedGoods, int itemPosition) {
        // Acts only when the intention allows removal, then takes off the whole line at once
        // (price 150 at quantity 2 removes 300) before dropping the product from the map.
        if (getOrderIntention().canRemoveGoods(selectedGoods)) {
            getOrderIntention().subtractGoodsPrice(selectedGoods.getPrice() * selectedGoods.getQuantity());
            getOrderIntention().getSelectedGoods().remove(selectedGoods);
            getViewState().deleteItemInPosition(itemPosition);
            getViewState().showTotalPriceAndCounts(getOrderIntention().getGoodsTotalPrice() + calculateTotalPrice(), getOrderIntention().getPaymentType().getOrderTickets().size(), getTotalCount());
        }
    }

    /**
     * Sums getLatitude() over the order tickets. For example, tickets at 500 and 700 give 1200, so
     * with a goods total of 300 the screen shows 1500.
     */
    private double calculateTotalPrice() {
        double totalPrice = 0.0;
        for (Ticket2 orderTicket : getOrderIntention().getPaymentType().getOrderTickets()) {
            totalPrice += orderTicket.getLatitude();
        }
        return totalPrice;
    }

    /**
     * Отправляет заказ и при успехе переходит на следующий экран.
     *
     * @param orderIntention намерение заказа
     */
    public void placeOrder(@NonNull OrderIntention orderIntention) {
        // The spinner goes on before the request, and each of the two callbacks below turns it
        // off.
        getViewState().showLoading(true);
        rx.Observable<Order3> orderOrigin = dataProvider.createOrder(orderIntention);
        subscribe(orderOrigin,
                this::onOrderPlaced,
                this::onOrderFailed);
    }

    /**
     * Counts units, not distinct products: quantities 2 and 3 give 5.
     */
    private int getTotalCount() {
        int totalCount = 0;
        for (GoodsProduct selectedGoods : getOrderIntention().getSelectedGoods().keySet()) {
            totalCount += selectedGoods.getQuantity();
        }
        return totalCount;
    }

    private void onOrderPlaced(Order3 order) {

        // Stores the created order on the shared intention before leaving the screen.
        getOrderIntention().setOrder(order);

        getViewState().showLoading(false);
        getViewState().navigateToNextScreen();
    }

    private void onOrderFailed(Throwable throwable) {
        getViewState().showLoading(false);
        // Message text comes from the inherited getErrorMessage, built from the network state,
        // resources and the throwable.
        getViewState().showErrorMessage(getErrorMessage(networkStateManager, resourceManager, throwable));
    }
}
