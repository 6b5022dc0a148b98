/*
 * Holds the state of one goods configuration and turns user actions into view commands.
 * onFirstViewAttach builds a flat list of group and option rows from the goods' combo option
 * groups, sums the prices of preselected options and computes the total. Each later action mutates
 * those rows and the running optionsTotal, recalculates totalPrice and re-renders. Option plus and
 * minus, and quantity changes, all work this way. submitSelection then turns rows with positive
 * counts into GoodsGroup entries, titled from groupTitles, and hands a GoodsProduct to the view.
 */
package ru.rambler.buyticket.presentation.screens.goods.selectedgoods;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import ru.rambler.buyticket.data.vo.goods.Goods;
import ru.rambler.buyticket.data.vo.goods.GoodsComboOption;
import ru.rambler.buyticket.data.vo.goods.GoodsComboOptionGroup;
import ru.rambler.buyticket.data.vo.goods.GoodsGroup;
import ru.rambler.buyticket.data.vo.goods.GoodsItem2;
import ru.rambler.buyticket.data.vo.goods.GoodsProduct;
import ru.rambler.buyticket.presentation.screens.goods.selectedgoods.list.model.ListItem;
import ru.rambler.buyticket.presentation.screens.goods.selectedgoods.list.model.SelectedGoodsListItem;
import ru.rambler.buyticket.presentation.screens.goods.selectedgoods.list.model.SelectedOptionItem;

@InjectViewState
public class SelectedGoodsPresenter extends MvpPresenter<SelectedGoodsView> {

    /**
     * For each group, a group row followed by its option rows. The same list object is passed to
     * the view, so handlers change rows in place and then re-send it.
     */
    private List<ListItem> items;
    private Goods goods;
    /**
     * Units of this goods already chosen elsewhere; goods.getCount() minus this is the quantity
     * cap sent with every showCounts.
     */
    private int selectedCount;
    private int quantity;
    private double basePrice;
    /**
     * Per-unit sum of option prices. Each handler adjusts it together with the count change it
     * makes, keeping it equal to the sum of count times price over option rows.
     */
    private double optionsTotal;
    private double totalPrice;
    private Map<String, String> groupTitles;

    public SelectedGoodsPresenter(Goods goods, int selectedCount) {
        this.goods = goods;
        this.selectedCount = selectedCount;
        this.quantity = 1;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        String goodsTitle = goods.getName();
        String goodsDesc = goods.getDescription();

        List<GoodsComboOptionGroup> optionGroups = goods.getComboOptionGroups();
        // Items must exist before sumOptionsTotal walks them, and both totals must be computed
        // before showCounts uses totalPrice.
        items = buildItems(optionGroups);

        basePrice = goods.getPrice();

        sumOptionsTotal();
        recalculateTotal();
        buildGroupTitles();

        getViewState().showGoodsInfo(goodsTitle, goodsDesc);
        getViewState().showOptions(items);
        // With goods count 5 and selectedCount 2, the cap is 3.
        getViewState().showCounts(quantity, totalPrice, goods.getCount() - selectedCount);
    }

    private void buildGroupTitles() {
        groupTitles = new HashMap<>();

        List<GoodsComboOptionGroup> optionGroups = goods.getComboOptionGroups();
        // A null or empty group list leaves the map empty, and submitSelection then builds no
        // groups.
        if (optionGroups != null && !optionGroups.isEmpty()) {
            for (GoodsComboOptionGroup group : optionGroups) {
                groupTitles.put(group.getCode(), group.getTitle());
            }
        }
    }

    private void sumOptionsTotal() {
        SelectedOptionItem option;

        for (ListItem item : items) {
            // Only rows of type 2 or 3 are treated as SelectedOptionItem. Options priced 30 with
            // count 1 and 10 with count 2 add 50. The method adds to optionsTotal rather than
            // resetting it, so it relies on running once.
            if (item.getType() == 3
                    || item.getType() == 2) {

                option = (SelectedOptionItem) item;
                optionsTotal += option.getCount() * option.getPrice();
            }
        }
    }

    private void recalculateTotal() {
        // With base 200, options 50 and quantity 2, the total is 500.
        totalPrice = (basePrice + optionsTotal) * quantity;
    }

    private List<ListItem> buildItems(List<GoodsComboOptionGroup> optionGroups) {
        List<ListItem> items = new ArrayList<>();

        for (GoodsComboOptionGroup group : optionGroups) {

            SelectedGoodsListItem groupItem = buildGroupItem(group);
            items.add(groupItem);

            for (GoodsComboOption option : group.getOptions()) {
                SelectedOptionItem optionItem = buildOptionItem(option, group);
                items.add(optionItem);
            }
        }

        return items;
    }

    private SelectedGoodsListItem buildGroupItem(GoodsComboOptionGroup group) {
        return SelectedGoodsListItem.builder()
                .code(group.getCode())
                .title(group.getTitle())
                .minCount(group.getMinCount())
                .maxCount(group.getMaxCount())
                .build();
    }

    private SelectedOptionItem buildOptionItem(GoodsComboOption option, GoodsComboOptionGroup group) {

        // A group that requires exactly one choice is treated as a radio group.
        boolean isRadio = group.getMinCount() == 1 && group.getMaxCount() == 1;

        int selected;
        if (isRadio) {
            // In a radio group only the default option starts at count 1; other groups take the
            // option's own quantity as the starting count.
            selected = TextUtils.equals(option.getCode(), group.getDefaultOptionCode()) ? 1 : 0;
        } else {
            selected = option.getQuantity();
        }

        // Radio rows carry a group count of 1. Other rows carry the sum of all quantities in their
        // group, and every row of that group gets this same value.
        int selectedCount = 1;

        if (!isRadio) {
            selectedCount = countGroupSelected(group);
        }

        return SelectedOptionItem.builder()
                .code(option.getCode())
                .name(option.getName())
                .price(option.getPrice())
                .count(selected)
                .quantity(option.getQuantity())
                .maxQuantity(option.getMaxQuantity())
                .groupCode(group.getCode())
                .groupCount(selectedCount)
                .groupMinCount(group.getMinCount())
                .groupMaxCount(group.getMaxCount())
                .build();
    }

    private int countGroupSelected(GoodsComboOptionGroup group) {
        int count = 0;
        for (GoodsComboOption option : group.getOptions()) {
            count += option.getQuantity();
        }

        return count;
    }

    public void onCloseRequested() {
        getViewState().close();
    }

    public void onOptionIncremented(String optionCode, String optionGroupCode, int optionType) {
        // Every row of the tapped type in the tapped group goes to the handler, so it sees all
        // sibling options and not just the tapped one.
        for (ListItem item : items) {

            if (!sameType(item.getType(), optionType)) {
                continue;
            }

            SelectedOptionItem option = (SelectedOptionItem) item;
            if (!matchesGroup(option.getGroupCode(), optionGroupCode)) {
                continue;
            }

            // Other types change nothing, but totals are still recalculated and re-rendered.
            switch (optionType) {
                case 2:
                    toggleOption(optionCode, option);
                    break;

                case 3:
                    selectOption(optionCode, option);
                    break;

                default:
                    break;
            }
        }

        recalculateTotal();

        getViewState().showOptions(items);
        getViewState().showCounts(quantity, totalPrice, goods.getCount() - selectedCount);
    }

    public void onOptionDecremented(String optionCode, String optionGroupCode, int optionType) {
        for (ListItem item : items) {

            if (!sameType(item.getType(), optionType)) {
                continue;
            }

            SelectedOptionItem option = (SelectedOptionItem) item;
            if (!matchesGroup(option.getGroupCode(), optionGroupCode)) {
                continue;
            }

            // Each row holds its own copy of the group count, so each sibling decrements it. Only
            // the tapped row loses a unit and its price.
            option.decreaseGroupCount();

            if (matchesOption(option.getCode(), optionCode)) {
                option.decreaseCount();

                optionsTotal -= option.getPrice();
            }
        }

        recalculateTotal();

        getViewState().showOptions(items);
        getViewState().showCounts(quantity, totalPrice, goods.getCount() - selectedCount);
    }

    private boolean sameType(int optionType, int targetType) {
        return optionType == targetType;
    }

    /**
     * The tapped option gains one unit and its price. Each other option in the group with a
     * positive count loses one. With A at 1 and B tapped, A goes to 0, B goes to 1, and
     * optionsTotal moves by B's price minus A's.
     */
    private void toggleOption(String optionCode, SelectedOptionItem option) {
        if (matchesOption(option.getCode(), optionCode)) {
            option.increaseCount();
            optionsTotal += option.getPrice();
        } else {
            if (option.getCount() > 0) {
                option.decreaseCount();
                optionsTotal -= option.getPrice();
            }
        }
    }

    private void selectOption(String optionCode, SelectedOptionItem option) {

        String stubOptionCode = option.getCode();

        // The row's whole contribution is removed first. Applied across the group, this leaves
        // only the tapped option at count 1.
        optionsTotal -= option.getCount() * option.getPrice();
        option.resetCount();

        if (matchesOption(stubOptionCode, optionCode)) {
            option.increaseCount();
            optionsTotal += option.getPrice();
        }
    }

    private boolean matchesGroup(String optionGroupCode, String targetGroupCode) {
        // TextUtils.equals treats two nulls as equal.
        return TextUtils.equals(optionGroupCode, targetGroupCode);
    }

    private boolean matchesOption(String optionCode, String targetOptionCode) {
        return TextUtils.equals(optionCode, targetOptionCode);
    }

    public void onQuantityIncremented() {
        // The range is held by the view, which disables increment at the cap and decrement at one.
        quantity++;
        recalculateTotal();
        getViewState().showCounts(quantity, totalPrice, goods.getCount() - selectedCount);
    }

    public void onQuantityDecremented() {
        quantity--;
        recalculateTotal();
        getViewState().showCounts(quantity, totalPrice, goods.getCount() - selectedCount);
    }

    public void submitSelection() {
        List<GoodsGroup> groups = new ArrayList<>();
        List<GoodsItem2> options;

        // Groups follow the HashMap's iteration order, not the display order.
        for (String groupCode : groupTitles.keySet()) {
            options = collectSelections(groupCode);

            // Groups with no chosen option are left out of the product.
            if (options.isEmpty()) {
                continue;
            }

            groups.add(GoodsGroup
                    .newBuilder()
                    .setCode(groupCode)
                    .setTitle(groupTitles.get(groupCode))
                    .setItems(options)
                    .build());
        }

        GoodsProduct goodsProduct = GoodsProduct
                .newBuilder()
                .setProductId(goods.getId())
                .setName(goods.getName())
                .setPrice(totalPrice / quantity)
                .setQuantity(quantity)
                .setMaxCount(goods.getCount())
                .setGroups(groups)
                .build();

        getViewState().addToCart(goodsProduct, totalPrice);
    }

    private List<GoodsItem2> collectSelections(String targetGroupCode) {
        List<GoodsItem2> items = new ArrayList<>();
        SelectedOptionItem option;

        for (ListItem item : this.items) {
            // Type-1 rows are skipped; every other row is cast to SelectedOptionItem.
            if (item.getType() == 1) {
                continue;
            }

            option = (SelectedOptionItem) item;
            if (!matchesGroup(option.getGroupCode(), targetGroupCode)) {
                continue;
            }

            if (option.getCount() <= 0) {
                continue;
            }

            items.add(GoodsItem2
                    .newBuilder()
                    .setSku(option.getCode())
                    .setName(option.getName())
                    .setCount(option.getCount())
                    .build());
        }

        return items;
    }
}
