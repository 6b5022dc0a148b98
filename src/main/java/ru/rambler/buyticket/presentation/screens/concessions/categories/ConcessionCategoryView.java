/*
 * View contract for the category screen; its single extra method receives the categories to show.
 */
package ru.rambler.buyticket.presentation.screens.concessions.categories;

import java.util.List;

import ru.rambler.buyticket.data.vo.concessions.ConcessionCategoryItem;
import ru.rambler.kassa.ui.base.StateView;

public interface ConcessionCategoryView extends StateView {
    void showCategories(List<ConcessionCategoryItem> categories);
}
