/*
 * Activity base that inflates a fragment container layout and shows the fragment from
 * createFragment on first creation.
 */
package ru.rambler.popcorn.sdk.presentation.screens.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.rambler.popcorn.sdk.R;

public abstract class BaseFragmentActivity extends OrientationActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_fragment);
        // Only on first creation, so createFragment is not called again when the activity is
        // recreated from saved state.
        if (savedInstanceState == null) {
            showFragment(createFragment());
        }
    }

    public abstract Fragment createFragment();
}
