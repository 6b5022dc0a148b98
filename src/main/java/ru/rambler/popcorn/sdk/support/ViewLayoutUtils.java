package ru.rambler.popcorn.sdk.support;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

public class ViewLayoutUtils {

    /**
     * Runs given action once, on the next global layout of the view tree.
     *
     * @param view   view whose next layout is awaited
     * @param action action to run after that layout
     */
    public static void runOnNextLayout(View view, Runnable action) {
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The observer captured at registration may be dead by the time this fires.
                // Removing from a dead observer throws, so the view's current observer is used
                // instead.
                ViewTreeObserver viewTreeObserver = observer.isAlive() ? observer : view.getViewTreeObserver();
                // Removal comes before the action, so the listener stays one-shot even if the
                // action triggers another layout or throws.
                removeLayoutListener(viewTreeObserver, this);
                action.run();
            }
        });
    }

    @SuppressWarnings("deprecation")
    private static void removeLayoutListener(ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // removeOnGlobalLayoutListener exists from API 16 on. Older versions only have the
        // deprecated name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            viewTreeObserver.removeOnGlobalLayoutListener(listener);
        } else {
            viewTreeObserver.removeGlobalOnLayoutListener(listener);
        }
    }

}
