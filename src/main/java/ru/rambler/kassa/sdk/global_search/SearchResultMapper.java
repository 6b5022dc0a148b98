/*
 * Flattens search result pages into adapter rows. For each page it adds the page's info row and
 * the first three results, and when more results exist, one ItemList holding the rest.
 */
package ru.rambler.kassa.sdk.global_search;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.kassa.sdk.domain.DomainObject;
import ru.rambler.kassa.sdk.domain.vo.ItemList;
import ru.rambler.kassa.sdk.domain.vo.Page;
import ru.rambler.kassa.sdk.domain.vo.PlaceEvent;

public class SearchResultMapper {

    /*
    * Преобразует список результатов поиска
    * */
    public static List<DomainObject> flattenResults(List<Page<PlaceEvent>> results) {
        if (results == null) {
            return null;
        }
        List<DomainObject> flatList = new ArrayList<>();
        for (Page<PlaceEvent> result : results) {
            flatList.add(result.getInfo());
            List<PlaceEvent> items = result.getItems();
            int count = items.size();
            if (count > 3) {
                List<DomainObject> listToCut = new ArrayList<>();
                for (int i = 0, size = items.size(); i < size; i++) {
                    if (i < 3) {
                        flatList.add(items.get(i));
                    } else {
                        listToCut.add(items.get(i));
                    }
                }
                flatList.add(new ItemList(listToCut));
            } else {
                flatList.addAll(result.getItems());
            }
        }
        return flatList;
    }


}
