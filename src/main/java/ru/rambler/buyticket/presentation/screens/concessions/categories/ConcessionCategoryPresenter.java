/*
 * Presenter that reads the category list from the fragment arguments and hands it to the attached
 * view; loadData is left empty.
 */
package ru.rambler.buyticket.presentation.screens.concessions.categories;

import android.os.Bundle;

import java.util.List;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.vo.concessions.ConcessionCategoryItem;
import ru.rambler.kassa.ui.base.NetworkAwarePresenter;

public class ConcessionCategoryPresenter extends NetworkAwarePresenter<ConcessionCategoryView> {

    private List<ConcessionCategoryItem> categories;

    public ConcessionCategoryPresenter(NetworkState networkState) {
        super(networkState);
    }

    @Override
    protected void loadData() {}

    /**
     * A view must be attached and arguments must be non-null. A missing key yields null
     * categories, which reach showCategories as they are.
     */
    public void loadCategories(Bundle arguments) {
        categories = readCategories(arguments);
        getAttachedView().showCategories(categories);
    }

    private List<ConcessionCategoryItem> readCategories(Bundle arguments) {
        return arguments.getParcelableArrayList("KEY_CONCESSION_CATEGORY_ITEM");
    }
}
