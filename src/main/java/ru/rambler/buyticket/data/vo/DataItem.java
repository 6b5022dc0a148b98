package ru.rambler.buyticket.data.vo;

import java.io.Serializable;

/**
 * Marks the value objects that screens pass along and keep in saved state.
 */
public interface DataItem extends Serializable {
}
