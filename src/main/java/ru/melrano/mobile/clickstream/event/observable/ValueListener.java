/*
 * Callback that receives each new value pushed by an observable holder.
 */
package ru.melrano.mobile.clickstream.event.observable;

public interface ValueListener<T> {
    void onValueChanged(T newValue);
}
