/*
 * View contract of the list screen: receives the rows to show from MorePresenter.
 */
package ru.rambler.popcorn.sdk.presentation.screens.more;

import java.util.List;

import ru.rambler.kassa.ui.base.ResourceProvider;
import ru.rambler.popcorn.sdk.presentation.screens.more.model.MoreItemModel;

public interface MoreView extends ResourceProvider {

    void showItems(List<MoreItemModel> items);
}
