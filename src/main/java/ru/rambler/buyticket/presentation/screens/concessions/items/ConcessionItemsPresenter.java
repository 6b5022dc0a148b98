/*
 * Reads one concession category from saved state or from the fragment arguments, pushes its header
 * text to the view, and then shows its items as counter rows one at a time. loadCategory adds the
 * first row, and onItemCountChanged adds the next row only while the changed count is at most two.
 * Counts chosen in the view are written into the items of the shared category object, and
 * updateSubmitState enables submit when any item from a start index onward has a positive count.
 * loadCategory must run before any other method, because they all read the category field.
 */
package ru.rambler.buyticket.presentation.screens.concessions.items;

import android.os.Bundle;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.data.vo.concessions.ConcessionCategoryItem;
import ru.rambler.buyticket.data.vo.concessions.ConcessionItem;
import ru.rambler.kassa.format.PriceFormatter;
import ru.rambler.kassa.ui.base.BasePresenter;

public class ConcessionItemsPresenter extends BasePresenter<ConcessionItemView>{
    private ResourceManager resources;
    private ConcessionCategoryItem category;

    public ConcessionItemsPresenter(ResourceManager resources) {
        this.resources = resources;
    }

    /**
     * Saved state is read in preference to the arguments, so counts restored after recreation win
     * over the original ones; both bundles use the key "KEY_CATEGORY_ITEM".
     */
    public void loadCategory(Bundle bundle, Bundle arguments) {
        if (isBundlePresent(bundle)) {
            category = readCategory(bundle);
        } else category = readCategory(arguments);

        showCategoryInfo();

        // hasItems is false for both a null and an empty list, so such a category shows only its
        // header and no rows.
        if (hasItems()) {
            showItem(getItem(0)); // if category is not empty, show first item
        }
    }

    private boolean isBundlePresent(Bundle bundle) {
        return bundle != null;
    }

    private ConcessionCategoryItem readCategory(Bundle bundle) {
        return bundle.getParcelable("KEY_CATEGORY_ITEM");
    }

    private void showCategoryInfo() {
        getView().setTitle2(category.getDescription());
        getView().setSubtitle(category.getTitle());
        getView().setHint(category.getSubtitle());
    }

    private boolean hasItems() {
        return category.getConcessions() != null && !category.getConcessions().isEmpty();
    }

    private ConcessionItem getItem(int index) {
        return category.getConcessions().get(index);
    }

    private int getItemCount() {
        return category.getConcessions().size();
    }

    /**
     * The label comes from a string resource filled with the item name and its formatted price.
     * The row starts at the item's stored selected count, so a restored category shows the earlier
     * choices.
     */
    private void showItem(ConcessionItem item) {
        int id = item.getId();
        String title = resources.getString(R.string.concession_title_and_price, item.getName(), PriceFormatter.format(item.getPrice()));
        int counter = item.getSelectedCount();
        boolean isRequired = item.isRequired();
        getView().addItem(id, title, counter, item.getMaxCount(), isRequired);
    }

    /**
     * Here position is the index of the row whose count changed. For example, with position 0 and
     * counter 1 the row at index 1 is added if the list has at least two items; otherwise the
     * limit warning is hidden. With counter 3 or more, only the max-items warning is shown and no
     * row is added.
     */
    public void onItemCountChanged(int position, int counter) {
        if (counter <= 2) { // if current count less than three;
            // show next one;
            if(hasNextItem(position + 1)) showItem(getItem(position + 1));
            else getView().hideLimitWarning();
        } else getView().showMaxItemsReached();
    }

    /**
     * Rows at index 3 and beyond only trigger the limit-exceeded message. Lower rows recompute the
     * submit state, with counter passed as the start index.
     */
    public void onItemDecreased(int position, int counter) {
        if (position > 2) getView().showLimitExceeded();
        else updateSubmitState(counter);
    }

    /**
     * Same index split as onItemDecreased. For the first three rows, an increase also hides any
     * limit warning.
     */
    public void onItemIncreased(int position, int counter) {
        if (position > 2) getView().showLimitExceeded();
        else {
            updateSubmitState(counter);
            getView().hideLimitWarning();
        }
    }

    private boolean hasNextItem(int position) {
        return position < category.getConcessions().size();
    }

    public void showItems() {
        getView().showItems(category.getConcessions());
    }

    public void setItemCount(int itemId, int count) {
        ConcessionItem item = findItemById(itemId);
        if (item != null) item.setSelectedCount(count);
    }

    /**
     * Returns at the first item whose count is positive. For example, startFrom 1 with counts [2,
     * 0, 1] enables submit because of index 2, while [2, 0, 0] disables it because index 0 is
     * skipped. A startFrom at or past the size disables submit without any loop pass.
     */
    public void updateSubmitState(int startFrom) {
        for (int i = startFrom; i < getItemCount(); i++) {
            ConcessionItem item = getItem(i);
            if (item.getSelectedCount() > 0){
                getView().setSubmitEnabled(true);
                return;
            }
        }
        getView().setSubmitEnabled(false);
    }

    /**
     * The count is stored before the index is looked up. An item below skipCount gets its view row
     * refreshed at that index; any other item recomputes submit from skipCount. For example, with
     * skipCount 3, an item at index 1 calls updateItemCount(1, selectedCount). An unknown id
     * leaves every count unchanged, and indexOfItem returns -1.
     */
    public void onItemCountSet(int skipCount, int itemId, int selectedCount) {
        setItemCount(itemId, selectedCount);
        int itemIndex = indexOfItem(itemId);
        if (itemIndex < skipCount) getView().updateItemCount(itemIndex, selectedCount);
        else updateSubmitState(skipCount);
    }

    /**
     * Linear scan in list order. With duplicate ids the first match wins, and the method returns
     * null when no item matches.
     */
    private ConcessionItem findItemById(int itemId) {
        for (int i = 0; i < getItemCount(); i++) {
            ConcessionItem item = getItem(i);
            if (itemId == item.getId()) return item;
        }
        return null;
    }

    /**
     * Scans in the same order as findItemById, so both pick the same item when ids repeat.
     */
    private int indexOfItem(int itemId) {
        for (int i = 0; i < getItemCount(); i++) {
            if (itemId == getItem(i).getId()) return i;
        }
        return -1;
    }

    // Returns the category with the selected counts applied.
    public ConcessionCategoryItem getCategoryItem() {
        // The same instance that setItemCount mutates, not a copy.
        return category;
    }
}
