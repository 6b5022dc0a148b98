/*
 * Data source that exposes either all loaded items or only those the TicketFilter accepts for the
 * current search text. getCount reads the query from the SearchMenuHelper, lowercases it and, when
 * it is non-empty, rebuilds the filtered list; getItem then indexes into whichever list that call
 * chose.
 */
package ru.rambler.kassa.sdk.storage;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.kassa.sdk.domain.BaseDataSource;
import ru.rambler.kassa.sdk.domain.DomainObject;
import ru.rambler.kassa.sdk.ui.SearchMenuHelper;

public class FilteredTicketList<S extends DomainObject> extends BaseDataSource<List<S>> {
    private final List<DomainObject> filteredItems = new ArrayList<>();
    private SearchMenuHelper searchQuery;
    private String query;
    private TicketFilter<DomainObject> filter;

    public FilteredTicketList(SearchMenuHelper searchMenuHelper, TicketFilter<DomainObject> filter) {
        searchQuery = searchMenuHelper;
        this.filter = filter;
    }

    @Override
    public synchronized int getCount() {
        // getItem reads the query cached here, so getCount must run before getItem; the filter
        // always receives the lowercased query.
        query = searchQuery.getQuery().toLowerCase();

        if (query.isEmpty()) return super.getCount();

        filteredItems.clear();

        for (DomainObject item : items) {
            if (filter.matches(query,item)) {
                filteredItems.add(item);
            }
        }

        return filteredItems.size();
    }

    @Override
    public synchronized DomainObject getItem(int position) {
        if (query.isEmpty()) return super.getItem(position);
        return filteredItems.get(position);
    }

    @Override
    public synchronized void clear() {
        super.clear();
        filteredItems.clear();
    }

    @Override
    public void addData(List<S> data) {
        // Appends to the base items without filtering; the filtered view catches up on the next
        // getCount.
        items.addAll(data);
    }
}
