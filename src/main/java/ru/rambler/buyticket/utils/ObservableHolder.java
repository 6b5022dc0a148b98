package ru.rambler.buyticket.utils;

import ru.rambler.buyticket.data.vo.theme.OrderTheme;
import ru.rambler.buyticket.domain.storage.ColorsConfig;

/**
 * Hands the configured colours to the purchase screens. Without colours from the back end the
 * screens keep their own.
 */
public class ObservableHolder {

    public interface Listener {
        void onThemeChanged(OrderTheme theme);
    }

    private final ColorsConfig config;
    private final boolean loadFromBackend;
    private OrderTheme theme;
    private boolean loaded;

    public ObservableHolder(ColorsConfig config, boolean loadFromBackend) {
        this.config = config;
        this.loadFromBackend = loadFromBackend;
    }

    /**
     * Gives the listener the colours at once, when there are any.
     */
    public void addListener(Listener listener) {
        OrderTheme current = getTheme();
        if (current != null) {
            listener.onThemeChanged(current);
        }
    }

    public synchronized OrderTheme getTheme() {
        if (loadFromBackend && !loaded) {
            theme = config.loadColorsConfig();
            loaded = true;
        }
        return theme;
    }
}
