/*
 * Relays two kinds of events within the categories screen. Reload requests go to every registered
 * ReloadListener. Errors go to at most one ErrorListener, the one set last.
 */
package ru.rambler.popcorn.sdk.presentation.screens.categories;

import java.util.HashSet;
import java.util.Set;

public class CategoriesListenerHub {

    public interface ReloadListener {
        void onReload();
    }

    public interface ErrorListener {
        void onErrorHandled(Throwable throwable);
    }

    private ErrorListener errorListener;

    /**
     * A set, so adding the same listener twice still notifies it once per call; iteration order is
     * unspecified.
     */
    private Set<ReloadListener> listeners = new HashSet<>();

    public void handleError(Throwable throwable) {
        // With no error listener set, the error is dropped.
        if (errorListener != null) {
            errorListener.onErrorHandled(throwable);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops error delivery.
     */
    public void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    public void addListener(ReloadListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ReloadListener listener) {
        listeners.remove(listener);
    }

    public void notifyListeners() {
        for (ReloadListener listener : listeners) {
            listener.onReload();
        }
    }
}
