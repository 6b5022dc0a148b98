/*
 * Hosts a CinemaMapFragment on its own screen. createIntent packs the caller's Bundle under
 * "extra_data", together with the common extras and an optional title, and onCreate unpacks that
 * Bundle as the fragment's arguments.
 */
package ru.rambler.kassa.sdk.geo.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ru.rambler.kassa.sdk.BaseActivity;
import ru.rambler.kassa.sdk.domain.DomainObject;
import ru.rambler.kassa.sdk.geo.map.view.CinemaMapFragment;
import ru.rambler.kassa.sdk.ui.CommonUtils;

@Deprecated
public class SelectLocationActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Without an intent the fragment gets an empty Bundle; an intent that lacks the extra
        // makes getBundleExtra return null arguments.
        Bundle data = intent != null ? intent.getBundleExtra("extra_data") : new Bundle();
        CinemaMapFragment fragment = new CinemaMapFragment();
        fragment.setArguments(data);
        addFragment(fragment);
    }

    public static Intent createIntent(Activity activity, Bundle data, DomainObject domainObject) {
        Intent intent = new Intent(activity, SelectLocationActivity.class);
        CommonUtils.fillIntentExtras(activity, intent);
        intent.putExtra("extra_data", data);
        if (domainObject != null) {
            intent.putExtra("title", CommonUtils.getActivityTitle(domainObject, activity));
        }
        return intent;
    }
}
