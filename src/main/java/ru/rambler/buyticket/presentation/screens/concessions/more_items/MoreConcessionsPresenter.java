/*
 * Holds the extra concession items read from saved state or from the arguments, and asks the view
 * for one counter row per item, in list order. Count changes from the view are recorded on the
 * matching item by id. getItems hands back a fresh list of the same item objects for saving state.
 * loadItems must run before the other methods, since they all read items.
 */
package ru.rambler.buyticket.presentation.screens.concessions.more_items;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.data.vo.concessions.ConcessionItem;
import ru.rambler.kassa.format.PriceFormatter;
import ru.rambler.kassa.ui.base.BasePresenter;

public class MoreConcessionsPresenter extends BasePresenter<MoreConcessionsView>{
    private ResourceManager resources;
    private List<ConcessionItem> items;

    public MoreConcessionsPresenter(ResourceManager resources) {
        this.resources = resources;
    }

    public void loadItems(Bundle bundle, Bundle arguments) {
        // Saved state takes precedence over the arguments; both store the list under
        // "KEY_CONCESSION_ITEMS".
        if (isBundlePresent(bundle)) items = readItems(bundle);
        else items = readItems(arguments);
        showItems();
    }

    private List<ConcessionItem> readItems(Bundle bundle) {
        return bundle.getParcelableArrayList("KEY_CONCESSION_ITEMS");
    }

    private boolean isBundlePresent(Bundle bundle) {
        return bundle != null;
    }

    private void showItems() {
        for (ConcessionItem item : items) {
            showItem(item);
        }
    }

    private void showItem(ConcessionItem item) {
        int itemId = item.getId();
        // Builds the same name-and-price label as the single-category presenter.
        String text = resources.getString(R.string.concession_title_and_price, item.getName(), PriceFormatter.format(item.getPrice()));
        int selectedCount = item.getSelectedCount();
        boolean isRequired = item.isRequired();
        getView().addItem(itemId, text, selectedCount, item.getMaxCount(), isRequired);
    }

    public void updateItemCount(int itemId, int count) {
        ConcessionItem item = findItemById(itemId);
        // An unknown id is ignored. With duplicate ids, only the first item in the list is
        // updated.
        if (item != null) item.setSelectedCount(count);
    }

    private ConcessionItem findItemById(int itemId) {
        for (ConcessionItem item : items) {
            if (item.getId() == itemId) return item;
        }
        return null;
    }

    public ArrayList<ConcessionItem> getItems() {
        // Only the list is new; its elements are the same objects that updateItemCount changes.
        return new ArrayList<>(items);
    }
}
