/*
 * Manages the snack selection screen over a shared OrderIntention. It changes product quantities
 * in the order, keeps the goods price and basket count shown, and posts the order. Quantity
 * changes go through onPlusClick, onMinusClick or onConcessionChosen, and each first resolves the
 * product for a Goods through the base class. onPayClick sends the given intention through
 * OrderRepository on the base schedulers. Success stores the returned order and navigates on,
 * while failure shows a message chosen by getErrorMessage.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack;

import java.util.List;

import moxy.InjectViewState;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.repository.OrderRepository;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.goods.Goods;
import ru.rambler.buyticket.data.vo.goods.GoodsLabel;
import ru.rambler.buyticket.data.vo.goods.GoodsOrder;
import ru.rambler.buyticket.data.vo.goods.GoodsProduct;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.screens.goods.shoppingcart.BaseShoppingPresenter;

@InjectViewState
public final class SnackBarMainPresenter extends BaseShoppingPresenter<SnackBarMainView> {
    public NetworkState networkStateManager;
    public OrderRepository dataProvider;
    public ResourceManager resourceManager;

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // The discounts block is shown only when the order intention has at least one banner.
        getViewState().setDiscountsBlockVisible(!getOrderIntention().getDiscountBanners().isEmpty());
        SnackBarMainView viewState = getViewState();
        List<GoodsLabel> banners = getOrderIntention().getDiscountBanners();
        viewState.setDiscountBanners(banners);
    }

    public final boolean onPlusClick(Goods goods) {
        GoodsProduct goodsProduct = BaseShoppingPresenter.getGoodsProduct$default(this, goods, null, 2, null);
        // Quantity is capped at the goods' available count: with count 5 and 5 already chosen,
        // this returns false and changes nothing.
        if (goodsProduct.getQuantity() >= goods.getCount()) {
            return false;
        }
        increaseCount(goodsProduct);
        getViewState().setBasketCount(getBasketCount());
        return true;
    }

    public final boolean onMinusClick(Goods goods) {
        GoodsProduct goodsProduct = BaseShoppingPresenter.getGoodsProduct$default(this, goods, null, 2, null);
        // Returns false at zero, so this path never takes the quantity below zero.
        if (goodsProduct.getQuantity() <= 0) {
            return false;
        }
        decreaseCount(goodsProduct);
        getViewState().setBasketCount(getBasketCount());
        return true;
    }

    public final boolean onConcessionChosen(Goods goods, int count) {
        GoodsProduct goodsProduct = BaseShoppingPresenter.getGoodsProduct$default(this, goods, null, 2, null);
        // A count of zero removes the product from the order instead of going through updateCount.
        if (count == 0) {
            resetCount(goodsProduct);
            return true;
        }
        return updateCount(goodsProduct, count);
    }

    private final boolean updateCount(GoodsProduct goodsProduct, int count) {
        int quantity = goodsProduct.getQuantity();
        // An unchanged count returns false and leaves both the order and the view untouched.
        if (count - quantity == 0) {
            return false;
        }
        // The price moves by the difference only: at price 100, going from quantity 2 to 5 adds
        // 300, and going from 5 to 1 subtracts 400.
        int i = count - quantity;
        if (i > 0) {
            getOrderIntention().addGoodsPrice(goodsProduct.getPrice() * i);
        } else {
            getOrderIntention().subtractGoodsPrice(goodsProduct.getPrice() * Math.abs(i));
        }
        goodsProduct.setQuantity(count);
        getOrderIntention().putGoodsProduct(goodsProduct);
        getViewState().setConcessionCount(goodsProduct.getProductId(), goodsProduct.getQuantity());
        getViewState().setBasketCount(getBasketCount());
        return true;
    }

    private final void resetCount(GoodsProduct goodsProduct) {
        if (getOrderIntention().removeGoodsProduct(goodsProduct)) {
            // The price is subtracted only when the product was actually removed from the order,
            // so resetting a product that was never added leaves the total alone.
            getOrderIntention().subtractGoodsPrice(goodsProduct.getPrice() * goodsProduct.getQuantity());
        }
        goodsProduct.setQuantity(0);
        getViewState().setConcessionCount(goodsProduct.getProductId(), goodsProduct.getQuantity());
        getViewState().setBasketCount(getBasketCount());
    }

    public final int getNumberOfColors(Goods goods) {
        GoodsProduct selected = findSelectedGoods(goods.getId());
        if (selected != null) {
            return selected.getQuantity();
        }
        return 0;
    }

    public final int getBasketCount() {
        return getOrderIntention().getGoodsCount();
    }

    public final List<Goods> getConcessions(int position) {
        // position indexes the order's goods groups, and an index outside that list throws from
        // List.get.
        List<Goods> list = getOrderIntention().getGoods().get(position).getGoods();
        return list;
    }

    public final void onViewReady() {
        for (GoodsOrder goodsOrder : getOrderIntention().getGoods()) {
            for (Goods goods : goodsOrder.getGoods()) {
                GoodsProduct selected = findSelectedGoods(goods.getId());
                int i = 0;
                if (selected != null) {
                    i = selected.getQuantity();
                }
                // Stores the chosen quantity in the Goods' position field, or 0 when the product
                // has not been chosen.
                goods.position = i;
            }
        }
    }

    public final void onBackClick() {
        getViewState().navigateToPreviousScreen();
    }

    public final void openShoppingCart() {
        getViewState().showShoppingCart();
    }

    public final void onPayClick(OrderIntention orderIntention) {
        postOrder(orderIntention);
    }

    private final void postOrder(OrderIntention orderIntention) {
        // Loading is shown before the request, and both result handlers turn it off again.
        getViewState().showLoading(true);
        OrderRepository provider = this.dataProvider;
        rx.Observable<Order3> single = provider.createOrder(orderIntention);
        subscribe(single, new rx.functions.Action1<Order3>() {
            @Override
            public void call(Order3 order) {
                handleOrderSuccess(order);
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleOrderError(throwable);
            }
        });
    }

    private final void handleOrderSuccess(Order3 order) {
        // The returned order is saved on the intention before the view is told to navigate.
        getOrderIntention().setOrder(order);
        getViewState().showLoading(false);
        getViewState().navigateToNextScreen(order);
    }

    private final void handleOrderError(Throwable throwable) {
        getViewState().showLoading(false);
        SnackBarMainView viewState = getViewState();
        NetworkState networkState = this.networkStateManager;
        ResourceManager resources = this.resourceManager;
        viewState.showErrorMessage(getErrorMessage(networkState, resources, throwable));
    }

    public SnackBarMainPresenter(OrderIntention orderIntention) {
        super(orderIntention);
        // postOrder and handleOrderError read the three public fields without null checks, so they
        // must be set by this injection call.
        AppComponent.getInstance().inject(this);
    }
}
