package ru.rambler.kassa.sdk.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.rambler.kassa.sdk.domain.DomainObject;

/**
 * T only types the list given to setItems; getItem and insertItems use DomainObject instead, so an
 * implementation handles the same data set under both types.
 */
public abstract class ItemAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    /**
     * Provides data to views.
     * @param position which row of data to provide.
     * @return data item
     */
    public abstract DomainObject getItem(int position);

    /**
     * Removes a single item from the adapter data set
     * @param index the data element index to be removed
     */
    public abstract void removeItem(int index);

    /**
     * Inserts new data items into the adapter data set
     * @param position where to insert the items
     * @param items what items to insert
     */
    public abstract void insertItems(int position, List<DomainObject> items);

    /**
     * Updates data items
     * @param items collection of new data
     */
    public abstract void setItems(List<T> items);
}
