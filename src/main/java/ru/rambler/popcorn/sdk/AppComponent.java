package ru.rambler.popcorn.sdk;

import android.content.SharedPreferences;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.popcorn.sdk.data.model.colors.Colors;
import ru.rambler.popcorn.sdk.data.model.theme.ColorSchemeExtra;
import ru.rambler.popcorn.sdk.data.model.theme.ThemeColors;

/**
 * The colour theme the screens paint themselves with. The host turns theming from the back end on
 * with the KEY_LOAD_COLORS_FROM_BACKEND preference; the theme itself comes from SettingSyncer.
 */
public class AppComponent {

    private final SharedPreferences preferences;
    private final List<CardScheduleListener> listeners = new ArrayList<>();
    private Colors colors;

    public AppComponent(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * True when the host asked for the theme from the back end.
     */
    public boolean hasSavedSession() {
        return preferences.getBoolean("KEY_LOAD_COLORS_FROM_BACKEND", false);
    }

    /**
     * Sets the theme and repaints every registered screen with it. A fragment whose view is gone
     * (a tab left for another) is skipped: it is painted again when its view comes back.
     */
    public void setUser(Colors colors) {
        this.colors = colors;
        for (CardScheduleListener listener : new ArrayList<>(listeners)) {
            if (listener instanceof Fragment && ((Fragment) listener).getView() == null) {
                continue;
            }
            listener.applyTheme(colors.getPalette(), colors.getTypography());
        }
    }

    /**
     * A listener added after the theme is set is painted with it at once. A listener is held once,
     * however often it adds itself (a fragment does with each new view). A fragment or activity
     * is dropped when it is destroyed; other listeners are dropped with removeListener.
     */
    public void addListener(final CardScheduleListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            if (listener instanceof LifecycleOwner) {
                ((LifecycleOwner) listener).getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            listeners.remove(listener);
                            source.getLifecycle().removeObserver(this);
                        }
                    }
                });
            }
        }
        if (colors != null) {
            listener.applyTheme(colors.getPalette(), colors.getTypography());
        }
    }

    /**
     * For a list row, or a part of one, that paints the view: it is added at once, dropped when the
     * view leaves the window, so a row left behind is let go, and added again when the view returns.
     */
    public void addListener(final CardScheduleListener listener, View view) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(@NonNull View attached) {
                addListener(listener);
            }

            @Override
            public void onViewDetachedFromWindow(@NonNull View detached) {
                removeListener(listener);
            }
        });
        addListener(listener);
    }

    /**
     * Stops painting the listener with later themes.
     */
    public void removeListener(CardScheduleListener listener) {
        listeners.remove(listener);
    }

    /**
     * True once a theme has been set.
     */
    public boolean isInitialized() {
        return colors != null;
    }

    /**
     * The theme set last, or null before any.
     */
    public Colors getComponent() {
        return colors;
    }

    /**
     * A screen or view that paints itself with the theme.
     */
    public interface CardScheduleListener {
        void applyTheme(ThemeColors colors, ColorSchemeExtra colorScheme);
    }
}
