/*
 * Sets a fragment's observableHolder field from outside the fragment, to the given
 * ObservableHolder.
 */
package ru.rambler.buyticket.presentation.screens.order;

import ru.rambler.buyticket.utils.ObservableHolder;

public final class OrderFragmentFieldSetter {

    public static void setFragmentField(OrderFragment fragment, ObservableHolder fieldValue) {
        fragment.observableHolder = fieldValue;
    }

}
