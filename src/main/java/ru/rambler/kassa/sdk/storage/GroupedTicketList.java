/*
 * Flattens pages into one list of section headers, each page's PageLinks info, followed by that
 * page's items. During a search only Event or Place items whose lowercased title contains the
 * query are kept, together with the headers of sections holding at least one match. getCount
 * recomputes this result and caches the query that getItem later relies on.
 */
package ru.rambler.kassa.sdk.storage;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.kassa.sdk.domain.BaseDataSource;
import ru.rambler.kassa.sdk.domain.DomainObject;
import ru.rambler.kassa.sdk.domain.vo.Event;
import ru.rambler.kassa.sdk.domain.vo.Page;
import ru.rambler.kassa.sdk.domain.vo.PageLinks;
import ru.rambler.kassa.sdk.domain.vo.Place;
import ru.rambler.kassa.sdk.ui.SearchMenuHelper;

public class GroupedTicketList<S extends DomainObject> extends BaseDataSource<List<Page<S>>> {
    private final List<DomainObject> groupedItems = new ArrayList<>();
    private SearchMenuHelper searchQuery;
    private String query;

    public GroupedTicketList(SearchMenuHelper searchMenuHelper) {
        searchQuery = searchMenuHelper;
    }

    @Override
    public synchronized int getCount() {
        query = searchQuery.getQuery().toLowerCase();

        if (query.isEmpty()) return super.getCount();

        groupedItems.clear();

        PageLinks category = null;


        // count holds matches in the current section; with items [H1, "Matrix", "Alien", H2,
        // "Club"] and query "ma", H1 and "Matrix" stay, H2 is dropped after the loop, and getCount
        // returns 2.
        int     count = 0;
        for (DomainObject item : items) {

            if (item instanceof PageLinks) {

                // a header whose section had no matches is dropped
                if (category!= null && count==0) {

                    groupedItems.remove(category);

                }

                groupedItems.add(item);
                category = (PageLinks)item;
                count = 0;

            }

            String s = null;


            if (item instanceof Event) s = ((Event)item).getTitle().toLowerCase();

            if (item instanceof Place) s = ((Place)item).getTitle().toLowerCase();


            if (s != null && s.contains(query)) {
                groupedItems.add(item);
                count++;

            }
        }

        // The last section has no following header to trigger the in-loop check, so it is tested
        // here.
        if (category != null && count == 0) {
            groupedItems.remove(category);
        }


        return groupedItems.size();
    }

    @Override
    public synchronized DomainObject getItem(int position) {
        if (query.isEmpty()) return super.getItem(position);
        return groupedItems.get(position);
    }

    @Override
    public synchronized void clear() {
        super.clear();
        groupedItems.clear();
    }

    @Override
    public void addData(List<Page<S>> data) {

        // Null pages are skipped; each page adds its info first, then its items, giving the
        // header-then-items order getCount walks.
        for (Page<S> page: data) {
            if (page!= null){
                items.add(page.getInfo());
                items.addAll(page.getItems());
            }
        }
    }
}
