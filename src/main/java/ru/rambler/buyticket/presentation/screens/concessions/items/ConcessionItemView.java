package ru.rambler.buyticket.presentation.screens.concessions.items;

import java.util.List;

import ru.rambler.buyticket.data.vo.concessions.ConcessionItem;
import ru.rambler.kassa.ui.base.ResourceProvider;

/**
 * View contract for ConcessionItemsPresenter. addItem appends one counter row, and
 * updateItemCount addresses rows by their list index.
 */
public interface ConcessionItemView extends ResourceProvider{
    void addItem(int id, String title, int counter, int maxCount, boolean isRequired);
    void showItems(List<ConcessionItem> concessions);
    void setSubmitEnabled(boolean enabled);
    void setHint(String categoryName);
    void setTitle2(String name);
    void setSubtitle(String description);
    void showMaxItemsReached();
    void hideLimitWarning();
    void updateItemCount(int itemIndex, int selectedCount);
    void showLimitExceeded();
}
