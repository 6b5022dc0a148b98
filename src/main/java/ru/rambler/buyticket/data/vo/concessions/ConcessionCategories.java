/*
 * Serializable holder for a list of concession categories; no code in the class assigns the list,
 * so it is null until deserialization fills it.
 */
package ru.rambler.buyticket.data.vo.concessions;

import java.io.Serializable;
import java.util.List;

public class ConcessionCategories
        implements Serializable {

    private static final long serialVersionUID = -8774286676006799768L;
    private List<ConcessionCategoryItem> categories;

    public List<ConcessionCategoryItem> getCategories() {
        return categories;
    }
}
