/*
 * Builds the list of rows from the configured tabs and shows it whenever the presenter starts.
 */
package ru.rambler.popcorn.sdk.presentation.screens.more;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.popcorn.sdk.SdkConfig;
import ru.rambler.popcorn.sdk.presentation.screens.TabConfig;
import ru.rambler.popcorn.sdk.presentation.screens.more.model.MoreItemModel;

public class MorePresenter extends BasePresenter<MoreView> {

    private final List<MoreItemModel> items = new ArrayList<>();

    public MorePresenter(SdkConfig sdkConfig) {
        // One row per tab, in the order getTabs returns them; no tabs gives an empty list.
        for (TabConfig tabConfig : sdkConfig.getTabs()) {
            items.add(new MoreItemModel(tabConfig));
        }
    }

    @Override
    public void onStart2() {
        // The same list instance is passed each time, and the adapter holds it directly.
        getView2().showItems(items);
    }

}
