/*
 * Screen contract for categories: besides StateView's states, it accepts the tab list and a plain
 * error message string.
 */
package ru.rambler.popcorn.sdk.presentation.screens.categories;

import java.util.List;

import ru.rambler.kassa.ui.base.StateView;
import ru.rambler.popcorn.sdk.data.model.category.Category;

public interface CategoriesView extends StateView {
    void showCategories(List<Category> categories);
    void showError(String empties);
}
