/*
 * Holds one OrderIntention and moves each product's own quantity and the intention's goods total
 * together, one unit at a time. Subclasses find a product among the intention's selected goods by
 * product id, or build a fresh GoodsProduct from a Goods and its option groups. They then step its
 * count up or down through the two count methods.
 */
package ru.rambler.buyticket.presentation.screens.goods.shoppingcart;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpView;

import ru.rambler.buyticket.data.vo.goods.Goods;
import ru.rambler.buyticket.data.vo.goods.GoodsGroup;
import ru.rambler.buyticket.data.vo.goods.GoodsProduct;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.BaseMvpPresenter;

/**
 * Shared cart logic that keeps the quantity on each GoodsProduct and the goods total in the
 * OrderIntention in step.
 */
public abstract class BaseShoppingPresenter<T extends MvpView> extends BaseMvpPresenter<T> {

    private final OrderIntention orderIntention;

    public BaseShoppingPresenter(OrderIntention currentOrderIntention) {
        orderIntention = currentOrderIntention;
    }

    public final OrderIntention getOrderIntention() {
        return orderIntention;
    }

    /**
     * Takes one unit and one unit price off, with no lower bound checked here, so callers must
     * guard. Example: price 150 at quantity 2 leaves quantity 1 and the goods total 150 lower.
     */
    protected final void decreaseCount(GoodsProduct selectedGoods) {

        selectedGoods.setQuantity(selectedGoods.getQuantity() - 1);
        orderIntention.decreaseGoods(selectedGoods);
        orderIntention.subtractGoodsPrice(selectedGoods.getPrice());
    }

    protected final void increaseCount(final GoodsProduct selectedGoods) {

        selectedGoods.setQuantity(selectedGoods.getQuantity() + 1);
        orderIntention.increaseGoods(selectedGoods);
        orderIntention.addGoodsPrice(selectedGoods.getPrice());
    }

    /**
     * Linear scan over the selected-goods map keys that returns the first product with a matching
     * id, or null when none matches.
     */
    protected final GoodsProduct findSelectedGoods(int productId) {

        for (GoodsProduct selectedGoods : orderIntention.getSelectedGoods().keySet()) {
            if (productId == selectedGoods.getProductId()) {
                return selectedGoods;
            }
        }
        return null;
    }

    protected final GoodsProduct getOrCreateSelectedGood(@NonNull Goods good) {
        return getOrCreateSelectedGood(good, new ArrayList<>());
    }

    protected final GoodsProduct getOrCreateSelectedGood(@NonNull Goods good, @NonNull List<GoodsGroup> goodsGroups) {
        // An existing selection with that id wins, and its own groups are kept; goodsGroups only
        // matters for a new product.
        GoodsProduct selectedGoods = findSelectedGoods(good.getId());
        return selectedGoods == null ? createSelectedGood(good, goodsGroups) : selectedGoods;
    }

    /**
     * Copies id, name, price, position, stock count as max count, groups and image from the Goods;
     * the new product is not put into the selected-goods map here.
     */
    protected final GoodsProduct createSelectedGood(@NonNull Goods good, @NonNull List<GoodsGroup> goodsGroups) {
        final GoodsProduct selectedGoods = GoodsProduct.newBuilder()
                .setProductId(good.getId())
                .setName(good.getName())
                .setPrice(good.getPrice())
                .setPosition(good.position)
                .setMaxCount(good.getCount())
                .setGroups(goodsGroups)
                .setImageUrl(good.getImageUrl())
                .build();
        return selectedGoods;
    }

    /**
     * The form with a default-argument mask: bit 2 set takes no option groups.
     */
    public static GoodsProduct getGoodsProduct$default(BaseShoppingPresenter presenter, Goods good, List<GoodsGroup> goodsGroups, int mask, Object marker) {
        // Mask 2 or 3 passes an empty group list, while mask 0 or 1 passes goodsGroups as given.
        return presenter.getOrCreateSelectedGood(good, (mask & 2) != 0 ? new ArrayList<>() : goodsGroups);
    }
}
