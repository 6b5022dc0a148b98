package ru.rambler.buyticket.presentation.utils.picker;

/**
 * An item picked in a list, made by PickerFactory after the clicked view.
 */
public interface PickerItem {
}
