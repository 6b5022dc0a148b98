/*
 * Hosts CityPickerFragment and passes search intents on to it. createIntent puts a result code of
 * 1 into the extras, which the fragment reads in onCreate. onNewIntent takes the query from an
 * ACTION_SEARCH intent and gives it to the fragment found under its class-name tag.
 */
package ru.rambler.popcorn.sdk.presentation.screens.citypicker;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.rambler.popcorn.sdk.presentation.screens.base.BaseFragmentActivity;

public class CityPickerActivity extends BaseFragmentActivity {


    public static Intent createIntent(Context context) {
        // 1 equals Activity.RESULT_FIRST_USER, which is not RESULT_CANCELED (0), so a picker
        // opened through this intent hides the location warning.
        return new Intent(context, CityPickerActivity.class).putExtra("extra_location_result_code", 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(null);
        setupHomeButton();
    }

    @Override
    public Fragment createFragment() {
        return new CityPickerFragment();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return this intent rather than the one that
        // launched the activity.
        setIntent(intent);
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            Fragment f = getSupportFragmentManager().findFragmentByTag(CityPickerFragment.class.getName());
            // instanceof also rules out a missing fragment, for which the lookup returns null.
            if (f instanceof CityPickerFragment) {
                ((CityPickerFragment) f).setQuery(query);
            }
        }
    }
}
