/*
 * Base for small dialog fragments in the snack flow. A subclass names a layout; the base inflates
 * it into an AlertDialog, clears the window background and, when the subclass asks, stretches the
 * window to the full display height. onCreateDialog has to run before onStart, because the
 * full-height step resizes the content view it created. The subclasses shown find their widgets
 * through getContentView.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public abstract class BaseSnackDialog extends AppCompatDialogFragment {
    private HashMap viewCache;
    private View contentView;

    public abstract int getLayoutRes();

    public final View getContentView() {
        return contentView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent. This view, not the one returned by onCreateView, is what the
        // dialog displays.
        contentView = View.inflate(getContext(), getLayoutRes(), null);
        FragmentActivity activity = getActivity();
        // With no host activity no builder can be made, so this throws a NullPointerException.
        if (activity == null) {
            Intrinsics.throwNpe();
        }

        android.app.Dialog dialog = new AlertDialog.Builder(activity)
                .setView(contentView)
                .create();

        Intrinsics.checkExpressionValueIsNotNull(dialog, "AlertDialog.Builder(acti\u2026                .create()");
        return (Dialog)dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window lets the layout's own background show instead of the
                // default dialog frame.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }

        if (shouldFillScreen()) {
            applyFullScreenHeight();
        }
    }

    private void applyFullScreenHeight() {
        // Whole-display height in pixels from system resources, for example 1920 on a 1080 by 1920
        // screen, regardless of this window's own size.
        int height = screenHeight();

        ViewGroup.LayoutParams layoutParams = (contentView != null)
                ? contentView.getLayoutParams()
                : null;
        FrameLayout.LayoutParams params = (layoutParams instanceof FrameLayout.LayoutParams)
                ? (FrameLayout.LayoutParams) layoutParams
                : null;

        if (params != null) {
            params.height = height;
        }

        Dialog dialog = getDialog();

        if (dialog != null) {
            Window window = dialog.getWindow();

            if (window != null) {
                // -1 is MATCH_PARENT, so the window spans the full width and the computed pixel
                // height.
                window.setLayout(-1, height);
            }
        }

        if (contentView != null) {
            contentView.setLayoutParams(params);
        }
    }

    private int screenHeight() {
        Resources resources = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(resources, "Resources.getSystem()");

        return resources.getDisplayMetrics().heightPixels;
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public boolean shouldFillScreen() {
        return false;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dispatches to the subclass override, so each subclass clears its own cache.
        clearViewCache();
    }
}
