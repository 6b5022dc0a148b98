/*
 * Shows a full-screen help dialog for combo assembly, with a moving illustration and an accept
 * button that closes it. The base class builds the dialog. Because shouldFillScreen returns true,
 * its onStart stretches the window to the display height before this class starts the animation.
 * Instances come from the static setSnackBarComboView factory, which stores the given view on a
 * new fragment.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.SnackBarComboView;

public final class CollectComboHelpDialog extends BaseSnackDialog {

    public static final String TAG;
    public static final Companion Companion = new Companion(null);
    private HashMap viewCache7;
    private SnackBarComboView snackBarComboView;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_collect_combo_help;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View contentView = this.getContentView();
        if (contentView != null) {
            Button acceptButton = (Button)contentView.findViewById(R.id.collectComboHelpBtnAccept);
            if (acceptButton != null) {
                acceptButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // Accepting only dismisses the dialog; no result is reported.
                        CollectComboHelpDialog.this.dismiss();
                    }
                }));
            }

        }
    }

    @Override
    public void onStart() {
        // super.onStart runs first, so the transparent background and full height are in place
        // before the animation begins.
        super.onStart();
        View contentView = this.getContentView();
        if (contentView != null) {
            ImageView helpImage = (ImageView)contentView.findViewById(R.id.collectComboHelpImg);
            // Started on every onStart, so the motion restarts each time the dialog becomes
            // visible again.
            helpImage.startAnimation(this.createAnimation());
        }
    }

    // Endless horizontal swing of the help image.
    private final Animation createAnimation() {
        // Type 2 is RELATIVE_TO_PARENT. With a parent 1000 px wide, the image moves from 100 px
        // right of its place to 100 px left, and the vertical offsets stay 0.
        TranslateAnimation animation = new TranslateAnimation(2, 0.1F, 2, -0.1F, 2, 0.0F, 2, 0.0F);
        animation.setDuration(1000L);
        // -1 repeats without end. In the default restart mode each pass jumps back to the
        // right-hand start, and the accelerating interpolator makes each pass speed up toward the
        // left.
        animation.setRepeatCount(-1);
        animation.setInterpolator((Interpolator)(new AccelerateInterpolator()));
        return (Animation)animation;
    }

    public static CollectComboHelpDialog setSnackBarComboView(SnackBarComboView snackBarComboView) {
        return Companion.create(snackBarComboView);
    }

    static {
        String simpleName = CollectComboHelpDialog.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "CollectComboHelpDialog::class.java.simpleName");
        TAG = simpleName;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache7 != null) {
            this.viewCache7.clear();
        }

    }

    @Override
    public boolean shouldFillScreen() {
        // Opts into the base class's full-height layout in onStart.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public static final class Companion {

        public final CollectComboHelpDialog create(SnackBarComboView snackBarComboView) {
            Intrinsics.checkParameterIsNotNull(snackBarComboView, "snackBarComboView");
            CollectComboHelpDialog fragment = new CollectComboHelpDialog();
            // Set directly on the new instance rather than through fragment arguments.
            fragment.snackBarComboView = snackBarComboView;
            return fragment;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
