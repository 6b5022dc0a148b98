/*
 * Hosts the bonus-card form. The caller builds the launch intent from an order, and onCreate
 * passes that order's id to a new BonusCardFragment shown under a toolbar. The activity also
 * registers with an ObservableHolder and recolors the toolbar's background, title and subtitle
 * whenever the order theme changes.
 */
package ru.rambler.buyticket.presentation.screens.bonus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.theme.OrderTheme;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.utils.IconTint;
import ru.rambler.buyticket.utils.ObservableHolder;
import ru.rambler.kassa.ui.base.BaseActivity;

public class BonusCardActivity extends BaseActivity implements ObservableHolder.Listener {

  ObservableHolder observableHolder;

  private Toolbar toolbar;

  public static Intent createIntent(Context context, Order3 order) {
    Intent intent = new Intent(context, BonusCardActivity.class);
    // Only the order id travels in the intent, under the same key that onCreate reads back.
    intent.putExtra("extra_order_key", order.getId());
    return intent;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_base_activity);
    // Injection must come before the observableHolder call at the end of onCreate; otherwise that
    // call hits a null field.
    AppComponent.getInstance().inject(this);

    toolbar = (Toolbar) findViewById(R.id.toolbar);
    String orderKey = getIntent().getStringExtra("extra_order_key");

    setSupportActionBar(toolbar);
    setupHomeButton();

    BonusCardFragment fragment = BonusCardFragment.newInstance(orderKey);
    showFragment(fragment);
    IconTint.tintNavigationIcon(toolbar, getResources().getColor(R.color.toolbar_navigation_icon_color));

    observableHolder.addListener(this);
  }

  @Override
  public void onThemeChanged(OrderTheme theme) {

    toolbar.setBackgroundColor(theme.getBackgroundColor());
    toolbar.setTitleTextColor(theme.getTextColor());
    toolbar.setSubtitleTextColor(theme.getTextColor());
  }
}
