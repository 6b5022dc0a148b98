/*
 * Debug screen activity: it binds its toolbar, installs it as the action bar with a debug title
 * and home button, and hosts a DebugFragment.
 */
package ru.rambler.kassa.debug;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.buyticket.R;
import ru.rambler.kassa.ui.base.BaseActivity;

public class BuyTicketDebugActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        // Binding must come before setSupportActionBar, because the toolbar field is null until
        // ButterKnife fills it.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        setTitle(getString(R.string.title_debug));

        setupHomeButton();

        // Adds the fragment only on first creation. After a configuration change the fragment
        // manager restores the existing fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            showFragment(new DebugFragment());
        }
    }
}
