/*
 * Subtype of DataView that adds no methods and is implemented by list screens.
 */
package ru.rambler.kassa.sdk.view;

public interface ListDataView<T> extends DataView<T> {  }
