/*
 * Shows a fixed details page about family tickets, opened from the discount screen's banner.
 * onCreate inflates the layout, tints the toolbar's back arrow with the discount back-button
 * colour, makes that arrow finish the activity, and then installs the toolbar as the action bar.
 */
package ru.rambler.buyticket.presentation.screens.discount;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.internal.Intrinsics;

import ru.rambler.buyticket.R;
import ru.rambler.kassa.ui.base.BaseActivity;

public final class FamilyTicketDetailsActivity extends BaseActivity {
  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_family_ticket_details);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true);
    }
    Intrinsics.checkExpressionValueIsNotNull((Object) toolbar, "toolbar");
    Drawable navigationIcon = toolbar.getNavigationIcon();
    // The layout's toolbar must have a navigation icon, or this throws before the listener is set.
    if (navigationIcon == null) {
      Intrinsics.throwNpe();
    }
    navigationIcon.setColorFilter(getResources().getColor(R.color.discount_ticket_toolbar_back_button_color), PorterDuff.Mode.SRC_ATOP);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override // android.view.View.OnClickListener
      public final void onClick(View view) {
        FamilyTicketDetailsActivity.this.finish();
      }
    });
    setSupportActionBar(toolbar);
  }
}
