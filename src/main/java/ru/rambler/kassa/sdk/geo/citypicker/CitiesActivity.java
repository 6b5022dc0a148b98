/*
 * Screen that hosts the city picker. createIntent builds the launch intent, and onCreate places a
 * CityPickerFragment as the whole content. The fragment sets the activity's result and finishes it
 * once a city is tapped.
 */
package ru.rambler.kassa.sdk.geo.citypicker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The city picker screen.
 */
public class CitiesActivity extends AppCompatActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, CitiesActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a first start. After recreation the fragment manager restores the existing
        // fragment, and adding one again would stack a second picker.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new CityPickerFragment())
                    .commit();
        }
    }
}
