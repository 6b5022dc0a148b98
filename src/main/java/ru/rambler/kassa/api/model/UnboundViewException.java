/*
 * Checked exception with a fixed message reporting views that were not bound.
 */
package ru.rambler.kassa.api.model;

public class UnboundViewException  extends Exception {

    public UnboundViewException() {
        super("UIDelegate views wasn't binded correctly");
    }
}
