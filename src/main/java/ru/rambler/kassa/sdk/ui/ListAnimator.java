/*
 * Shows or hides a view next to a ListView by sliding the list by the view's height, but only
 * during a refresh while the list is non-empty and at the top; every other case switches
 * visibility at once. Both slides run over 100 ms on the list's animator, and the show slide
 * starts after a 200 ms delay.
 */
package ru.rambler.kassa.sdk.ui;

import android.animation.Animator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

public class ListAnimator {

    public static void hideWithSlideAnimation(final ListView list, final View view, boolean refreshing) {
        if (refreshing && isListAtTop(list)) {
            final int height = view.getHeight();
            int firstChildTop = list.getChildCount() > 0 ? list.getChildAt(0).getTop() : 0;
            // With a 120 px view and a first child top of -50, the list slides up 70 px. When diff
            // is zero or less, the view is hidden at once without animation.
            int diff = height - (-firstChildTop);
            if (diff > 0) {
                // Starting from zero keeps an offset left by an earlier animation from adding to
                // this one.
                list.setTranslationY(0);
                list.animate()
                        .translationY(-diff)
                        .setDuration(100L)
                        .setListener(new Animator.AnimatorListener() {
                            @Override public void onAnimationCancel(Animator animation) { }
                            @Override public void onAnimationRepeat(Animator animation) { }
                            @Override public void onAnimationStart(Animator animation) { }
                            // Hiding the view, clearing the translation and selecting the first
                            // row together leave the list untranslated at its first item.
                            @Override public void onAnimationEnd(Animator animation) {
                                view.setVisibility(View.GONE);
                                list.setTranslationY(0);
                                list.setSelection(0);
                            }
                        });
            } else {
                view.setVisibility(View.GONE);
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public static void showWithSlideAnimation(final ListView list, final View view, final Menu menu, boolean refreshing) {
        if (refreshing && isListAtTop(list)) {
            list.postDelayed(new Runnable() {
                @Override public void run() {
                    // If any menu item has an expanded action view, the view is shown without
                    // sliding the list.
                    if (menu != null) {
                        for (int i = 0, l = menu.size(); i < l; i++) {
                            MenuItem item = menu.getItem(i);
                            if (item.isActionViewExpanded()) {
                                view.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                    }
                    final int height = view.getHeight();
                    // The list starts one view height higher and moves back by that height: with
                    // 120 px it goes from -120 to 0.
                    list.setTranslationY(-height);
                    view.setVisibility(View.VISIBLE);
                    list.animate()
                            .translationYBy(height)
                            .setDuration(100L)
                            .setListener(new Animator.AnimatorListener() {
                                @Override public void onAnimationCancel(Animator animation) { }
                                @Override public void onAnimationEnd(Animator animation) { }
                                @Override public void onAnimationRepeat(Animator animation) { }
                                @Override public void onAnimationStart(Animator animation) { }
                            });
                }
            }, 200);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    private static boolean isListAtTop(ListView list) {
        // A null or empty adapter counts as not at top, which sends both methods down the
        // immediate path.
        boolean isEmpty = list.getAdapter() == null || list.getAdapter().isEmpty();
        return !isEmpty && list.getFirstVisiblePosition() == 0;
    }
}
