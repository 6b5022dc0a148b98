package ru.rambler.kassa.sdk.screens;

import ru.rambler.kassa.sdk.domain.DomainObject;
import ru.rambler.kassa.sdk.domain.vo.Event;
import ru.rambler.kassa.sdk.ui.CommonUtils;

/**
 * A list of events in sections, without an options menu: a tapped event opens the screen of its
 * kind.
 */
public abstract class SimpleListFragment extends BaseListFragment<Event> {

    @Override
    protected void onItemOpened(DomainObject item) {
        // Section labels are not opened.
        Class activityClass = CommonUtils.getActivityClass(item);
        if (activityClass != null) {
            startDetails(item, activityClass);
        }
    }

    @Override
    public boolean wantsOptionsMenu() {
        return false;
    }
}
