package ru.rambler.kassa.sdk.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a list screen, flattened: addData turns loaded data of type T into the items an
 * adapter shows one by one.
 */
public abstract class BaseDataSource<T> {

    protected final List<DomainObject> items = new ArrayList<>();

    public int getCount() {
        return items.size();
    }

    public DomainObject getItem(int position) {
        return items.get(position);
    }

    public void clear() {
        items.clear();
    }

    public abstract void addData(T data);
}
