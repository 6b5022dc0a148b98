/*
 * Builds one combo order from the options a user ticked, shows it, lets its quantity be adjusted
 * and commits it to the shared order. showGoods must run first: it pushes the header to the view,
 * and collectSelectedOptions rebuilds totalPrice and order before options, price and count are
 * shown. increaseCount, decreaseCount and confirm all work on that stored order, and they leave it
 * alone while it is null, although confirm still navigates.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.combo;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import moxy.InjectViewState;

import ru.rambler.buyticket.data.vo.goods.Goods;
import ru.rambler.buyticket.data.vo.goods.GoodsComboOption;
import ru.rambler.buyticket.data.vo.goods.GoodsComboOptionGroup;
import ru.rambler.buyticket.data.vo.goods.GoodsGroup;
import ru.rambler.buyticket.data.vo.goods.GoodsItem2;
import ru.rambler.buyticket.data.vo.goods.GoodsProduct;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.BaseMvpPresenter;

@InjectViewState
public final class ComboFinalPresenter extends BaseMvpPresenter<ComboFinalView> {

    /**
     * Shared order being assembled; confirm adds this combo's cost and product to it.
     */
    private final OrderIntention orderIntention;

    /**
     * Price of one combo, the sum of each selected option's price times its count; reset at the
     * start of every collectSelectedOptions call.
     */
    private double totalPrice;
    private GoodsProduct order;

    public ComboFinalPresenter(OrderIntention orderIntention) {
        Intrinsics.checkParameterIsNotNull(orderIntention, "orderIntention");
        this.orderIntention = orderIntention;
    }

    public final void showGoods(Goods goods, boolean resumed) {
        Intrinsics.checkParameterIsNotNull(goods, "goods");
        getViewState().showGoodsGroupData(goods.getImageUrl(),
                goods.getName(), goods.getDescription());
        List<GoodsItem2> snackList = collectSelectedOptions(goods, resumed);
        getViewState().showComboOptions(snackList);
        getViewState().showTotalPrice(totalPrice);
        getViewState().showCount(order != null ? order.getQuantity() : 0);
    }

    public final void confirm() {
        if (order != null) {
            // Charges unit price times quantity, e.g. a 250 combo with quantity 2 adds 500, while
            // showTotalPrice displayed only the per-combo 250.
            orderIntention.addPrice(order.getPrice() * order.getQuantity());
            orderIntention.addProduct(order);
        }
        getViewState().openMainSnackBarFragment();
    }

    private final List<GoodsItem2> collectSelectedOptions(Goods goods, boolean resumed) {
        totalPrice = 0;
        ArrayList<GoodsGroup> groups = new ArrayList<>();
        ArrayList<GoodsItem2> selectedOptions = new ArrayList<>();

        // Every group becomes a GoodsGroup, even one with no selected options, which then carries
        // an empty item list.
        for (GoodsComboOptionGroup comboGroup : goods.getComboOptions()) {
            ArrayList<GoodsItem2> groupOptions = new ArrayList<>();

            for (GoodsComboOption comboOption : comboGroup.getOptions()) {
                if (comboOption.isSelected()) {
                    GoodsItem2 selectedComboOption =
                            GoodsItem2.newBuilder()
                                    .setSku(comboOption.getCode())
                                    .setName(comboOption.getName())
                                    .setCount(resumed ? 1 : comboOption.getSelectedCount())
                                    .setSubtitle(comboOption.getDescription())
                                    .setDescription(comboGroup.getCode())
                                    .build();

                    groupOptions.add(selectedComboOption);
                    selectedOptions.add(selectedComboOption);

                    // Example: options priced 100 with count 2 and 50 with count 1 give 250; when
                    // resumed, both count once, giving 150.
                    totalPrice += comboOption.getPrice() * selectedComboOption.getCount();
                }
            }
            groups.add(
                    GoodsGroup
                            .newBuilder()
                            .setTitle(comboGroup.getName())
                            .setCode(comboGroup.getCode())
                            .setItems(groupOptions)
                            .build()
            );
        }

        order = GoodsProduct
                .newBuilder()
                .setProductId(goods.getId())
                .setName(goods.getName())
                .setPrice(totalPrice)
                .setQuantity(resumed || goods.position == 0 ? 1 : goods.position)
                .setMaxCount(goods.getCount())
                .setGroups(groups)
                .setImageUrl(goods.getImageUrl())
                .build();

        return selectedOptions;
    }

    public final void decreaseCount() {
        GoodsProduct order = this.order;
        if (order != null) {
            // Quantity never drops below 1 here; at 1 the call does nothing and the view is not
            // updated.
            if (order.getQuantity() > 1) {
                order.setQuantity(order.getQuantity() - 1);
                getViewState().showCount(order.getQuantity());
            }
        }
    }

    public final void increaseCount() {
        GoodsProduct order = this.order;
        if (order != null) {
            // Stops at maxCount; if the starting quantity already exceeds it, the count can only
            // go down.
            if (order.getQuantity() < order.getMaxCount()) {
                order.setQuantity(order.getQuantity() + 1);
                getViewState().showCount(order.getQuantity());
            }
        }
    }
}
