/*
 * Base callback: subclasses must implement onConfigChanged, while onSettingsLoaded does nothing
 * unless overridden.
 */
package ru.rambler.buyticket.config;

import ru.rambler.buyticket.OrderFormData;

public abstract class ConfigListener {
    public void onSettingsLoaded(OrderFormData result) {}
    public abstract void onConfigChanged(String configName);
}
