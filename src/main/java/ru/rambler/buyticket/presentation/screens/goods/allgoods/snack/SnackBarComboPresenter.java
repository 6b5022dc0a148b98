/*
 * Drives the combo-building screen. It prepares a combo's option groups, tracks whether each group
 * has enough selections, and keeps the view's completion state and price in step. loadGoods seeds
 * the selection state. onOptionSelected recomputes one group's met flag, then pushes the group,
 * confirm and price updates through the view state. isConfirmEnabled and getTotalPrice read the
 * option data as it stands when they are called.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack;

import java.util.List;

import moxy.InjectViewState;

import ru.rambler.buyticket.data.vo.goods.Goods;
import ru.rambler.buyticket.data.vo.goods.GoodsComboOption;
import ru.rambler.buyticket.data.vo.goods.GoodsComboOptionGroup;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.combo.TutorialStateStore;

@InjectViewState
public final class SnackBarComboPresenter extends BaseMvpPresenter<SnackBarComboView> {
    /**
     * Read without a null check, so it must be set by the constructor's injection call before
     * onViewCreated or onComboDialogShown runs.
     */
    public TutorialStateStore comboTutorialRepository;

    public final void onViewCreated() {
        TutorialStateStore tutorialStateStore = this.comboTutorialRepository;
        // Step 0 means the tutorial has not advanced, so the first step is shown; any other stored
        // step skips it.
        if (tutorialStateStore.getTutorialStep() == 0) {
            getViewState().firstStepTutorial();
        }
    }

    public final void onComboDialogShown(int step) {
        TutorialStateStore tutorialStateStore = this.comboTutorialRepository;
        tutorialStateStore.setTutorialStep(step);
    }

    public final void onBackPressed() {
        getViewState().navigateToPreviousScreen();
    }

    public final void loadGoods(Goods goods, boolean reset) {
        List<GoodsComboOptionGroup> list = goods.getComboOptions();
        for (GoodsComboOptionGroup goodsComboOptionGroup : list) {
            // The multiple flag is what isConfirmEnabled counts. Reset marks every group unmet, and
            // a non-reset marks every group met.
            goodsComboOptionGroup.setMultiple(!reset);
            // Every group goes through the option loop except a single-option group on reset. In
            // the non-reset loop, only options already marked selected get a count of 1, and the
            // group count then becomes 1.
            if (goodsComboOptionGroup.getOptions().size() != 1 || !reset) {
                List<GoodsComboOption> options = goodsComboOptionGroup.getOptions();
                for (GoodsComboOption goodsComboOption : options) {
                    if (reset) {
                        goodsComboOption.setSelected(false);
                        goodsComboOption.setSelectedCount(0);
                    } else {
                        Boolean selected = goodsComboOption.isSelected();
                        if (selected.booleanValue()) {
                            goodsComboOption.setSelectedCount(1);
                            goodsComboOptionGroup.setSelectedCount(1);
                        }
                    }
                }
            } else {
                // A group with a single option gets that option selected on reset
                GoodsComboOption firstOption = goodsComboOptionGroup.getOptions().get(0);
                firstOption.setSelected(true);
                GoodsComboOption sameOption = goodsComboOptionGroup.getOptions().get(0);
                sameOption.setSelectedCount(1);
                // Recomputes the group's flag from the count just set, overriding the unmet flag
                // set above (minSelect 1 and count 1 gives met), and updates the view.
                onOptionSelected(goods, goodsComboOptionGroup);
            }
        }
    }

    public final void onOptionSelected(Goods goods, GoodsComboOptionGroup goodsComboOptionGroup) {
        int selectedCount = 0;
        for (GoodsComboOption goodsComboOption : goodsComboOptionGroup.getOptions()) {
            selectedCount += goodsComboOption.getSelectedCount();
        }
        // A group is met when its summed counts reach minSelect: counts 1, 0 and 2 sum to 3, which
        // meets a minSelect of 3.
        goodsComboOptionGroup.setMultiple(selectedCount >= goodsComboOptionGroup.getMinSelect());
        SnackBarComboView viewState = getViewState();
        String groupId = goodsComboOptionGroup.getName();
        viewState.notifyComboGroupCompletionStateChanged(groupId);
        getViewState().notifyCompletedStateChanged(isConfirmEnabled(goods));
        getViewState().setComboPrice(getTotalPrice(goods));
    }

    public final boolean isConfirmEnabled(Goods goods) {
        int size = goods.getComboOptions().size();
        List<GoodsComboOptionGroup> list = goods.getComboOptions();
        int i = 0;
        for (GoodsComboOptionGroup goodsComboOptionGroup : list) {
            if (goodsComboOptionGroup.isMultiple()) {
                i++;
            }
        }
        // True only when every group is met; a combo with no groups gives 0 == 0 and is enabled.
        if (size == i) {
            return true;
        }
        return false;
    }

    public final double getTotalPrice(Goods goods) {
        double total = 0.0d;
        for (GoodsComboOptionGroup goodsComboOptionGroup : goods.getComboOptions()) {
            for (GoodsComboOption goodsComboOption : goodsComboOptionGroup.getOptions()) {
                Boolean selected = goodsComboOption.isSelected();
                if (selected.booleanValue()) {
                    // Only selected options add to the price, each at price times count: a price
                    // of 120.0 with count 2 adds 240.0.
                    total += goodsComboOption.getPrice() * goodsComboOption.getSelectedCount();
                }
            }
        }
        return total;
    }

    public final void confirmCombo(Goods goods) {
        getViewState().openFinalComboFragment(goods);
    }

    public SnackBarComboPresenter() {
        AppComponent.getInstance().inject(this);
    }
}
