/*
 * A dialog on the BaseSnackDialog base that inflates the age-restriction layout and closes when
 * its dismiss button is pressed. Instances come from newInstance through the Companion factory.
 * TAG holds the class's simple name, fixed once at class load. The view cache map is emptied when
 * the dialog's view is destroyed.
 */
package ru.rambler.buyticket.presentation.screens.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.dialog.BaseSnackDialog;

public final class AgeRestrictionDialog extends BaseSnackDialog {
  public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
  public static final String TAG;
  private HashMap cachedViews;

  @Override
  public int getLayoutRes() {
    return R.layout.dialog_age_restriction;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // The content view may be absent and the button may be missing from the layout; in either case
    // the dialog is left without a dismiss handler instead of failing.
    View contentView = this.getContentView();
    if (contentView != null) {
      Button button = (Button) contentView.findViewById(R.id.ageRestrictionBtnDismiss);
      if (button != null) {
        button.setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
          @Override
          public final void onClick(View it) {
            AgeRestrictionDialog.this.dismiss();
          }
        }));
      }
    }

  }

  public static final AgeRestrictionDialog newInstance() {
    return Companion.create();
  }

  @Override
  public void clearViewCache() {
    // The map is never assigned in this class, so it can still be null here, and the check turns
    // clearing into a no-op in that case.
    if (this.cachedViews != null) {
      this.cachedViews.clear();
    }

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // This runs after the superclass teardown, so no cached view reference outlives the destroyed
    // hierarchy.
    this.clearViewCache();
  }

  static {
    String simpleName = AgeRestrictionDialog.class.getSimpleName();
    Intrinsics.checkExpressionValueIsNotNull(simpleName, "AgeRestrictionDialog::class.java.simpleName");
    TAG = simpleName;
  }

  public static final class Companion {
    public final AgeRestrictionDialog create() {
      return new AgeRestrictionDialog();
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
