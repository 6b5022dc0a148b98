/*
 * Wraps a list of arbitrary domain objects; the constructor keeps the caller's list reference, so
 * later changes to that list show through getItems.
 */
package ru.rambler.kassa.sdk.domain.vo;

import java.util.List;

import ru.rambler.kassa.sdk.domain.DomainObject;

public class ItemList implements DomainObject {
    
    private static final long serialVersionUID = 6254356L;

    private List<DomainObject> items;

    public ItemList(final List<DomainObject> items) {
        this.items = items;
    }

    public List<DomainObject> getItems() {
        return items;
    }
}
