/*
 * Base view contract extended with a single typed data setter.
 */
package ru.rambler.kassa.sdk.view;

public interface DataView<T> extends BaseView {

    void setData(T data);
}
