/*
 * Contract the presenter uses: getQuery supplies the current search text, and clearSearch resets
 * the screen for short queries.
 */
package ru.rambler.kassa.sdk.global_search.mvp;

import java.util.List;

import ru.rambler.kassa.sdk.domain.vo.Page;
import ru.rambler.kassa.sdk.domain.vo.PlaceEvent;
import ru.rambler.kassa.sdk.view.DataView;

public interface SearchView2 extends DataView<List<Page<PlaceEvent>>>{

    String getQuery();

    void clearSearch();

}
