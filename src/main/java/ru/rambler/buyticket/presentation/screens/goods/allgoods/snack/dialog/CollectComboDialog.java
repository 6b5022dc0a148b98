/*
 * Asks the user whether to assemble a combo automatically or by hand, and reports the choice
 * through a boolean callback: true for the automatic button, false for the manual one. Instances
 * come from newInstance or Companion.create, which store the callback on a fresh fragment before
 * it is shown. Each button reports its value and then dismisses the dialog.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import ru.rambler.buyticket.R;

public final class CollectComboDialog extends BaseSnackDialog {

    /**
     * Holds the simple class name, set once in the static initializer.
     */
    public static final String TAG;

    public static final Companion Companion = new Companion(null);
    private HashMap viewCache6;

    public final void setHandleCollectCombo(Function1<? super Boolean, Unit> handleCollectCombo) {
        Intrinsics.checkParameterIsNotNull(handleCollectCombo, "<set-?>");
        this.handleCollectCombo = handleCollectCombo;
    }

    public final Function1<Boolean, Unit> getHandleCollectCombo() {
        Function1<? super Boolean, Unit> handleCollectCombo = this.handleCollectCombo;
        if (handleCollectCombo == null) {
            // Reading the callback before it was set throws rather than returning null.
            Intrinsics.throwUninitializedPropertyAccessException("handleCollectCombo");
        }
        return (Function1<Boolean, Unit>) handleCollectCombo;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_collect_combo;
    }

    /**
     * Kept only in this field, not in fragment arguments, so a fragment rebuilt through the
     * no-argument constructor starts with no callback.
     */
    public Function1<? super Boolean, Unit> handleCollectCombo;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Widgets are looked up in the dialog's content view, since that is the view actually
        // shown; a missing button is skipped silently.
        View contentView = this.getContentView();
        if (contentView != null) {
            AppCompatButton autoButton = (AppCompatButton)contentView.findViewById(R.id.collectComboBtnAuto);
            if (autoButton != null) {
                autoButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        Function1<? super Boolean, Unit> callback = CollectComboDialog.this.handleCollectCombo;
                        // A null callback is skipped, and the click still dismisses the dialog.
                        if (callback != null) {
                            callback.invoke(true);
                        }
                        // Dismissing after the callback means the choice is reported before the
                        // dialog starts closing.
                        CollectComboDialog.this.dismiss();
                    }
                }));
            }

            AppCompatButton handButton = (AppCompatButton)contentView.findViewById(R.id.collectComboBtnHand);
            if (handButton != null) {
                handButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        Function1<? super Boolean, Unit> callback = CollectComboDialog.this.handleCollectCombo;
                        if (callback != null) {
                            // The manual button reports false, which is the only difference from
                            // the automatic handler.
                            callback.invoke(false);
                        }
                        CollectComboDialog.this.dismiss();
                    }
                }));
            }

        }
    }

    public CollectComboDialog() {
    }

    public static CollectComboDialog newInstance(Function1<? super Boolean, Unit> handleCollectCombo) {
        return Companion.create(handleCollectCombo);
    }

    static {
        String simpleName = CollectComboDialog.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "CollectComboDialog::class.java.simpleName");
        TAG = simpleName;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache6 != null) {
            this.viewCache6.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super.onDestroyView already calls this override through the base class, so the map is
        // cleared before this line runs.
        this.clearViewCache();
    }

    public static final class Companion {

        public final CollectComboDialog create(Function1<? super Boolean, Unit> handleCollectCombo) {
            // A null handler fails here, at creation time, rather than on the first click.
            Intrinsics.checkParameterIsNotNull(handleCollectCombo,
                    "handleCollectCombo");
            CollectComboDialog fragment = new CollectComboDialog();
            fragment.setHandleCollectCombo(handleCollectCombo);
            return fragment;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
