package ru.rambler.buyticket.domain.storage;

import ru.rambler.buyticket.data.vo.theme.OrderTheme;

/**
 * The colours of the purchase screens that the host app configures.
 */
public interface ColorsConfig {

    OrderTheme loadColorsConfig();
}
