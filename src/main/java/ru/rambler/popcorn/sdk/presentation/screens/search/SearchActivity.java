/*
 * Activity for the event search screen. It supplies a new SearchFragment through createFragment
 * and clears the title after the base setup runs.
 */
package ru.rambler.popcorn.sdk.presentation.screens.search;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.rambler.popcorn.sdk.presentation.screens.base.BaseFragmentActivity;

public class SearchActivity extends BaseFragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(null);
    }

    @Override
    public Fragment createFragment() {
        return new SearchFragment();
    }
}
