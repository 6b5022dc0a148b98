package ru.rambler.kassa.sdk;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Base of the SDK's activities: the app's base activity with a content layout, by default a single
 * fragment container.
 */
public abstract class BaseActivity extends ru.rambler.kassa.ui.base.BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    /**
     * The layout must hold R.id.container when fragments are added.
     */
    protected int getLayoutId() {
        return R.layout.activity_base_fragment;
    }

    public void addFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
    }
}
