/*
 * Base activity for the app's screens. It keeps a resumed flag that is true only between onResume
 * and onPause. The Up (home) menu item goes to closeScreen, which finishes by default and can be
 * overridden. setupHomeButton turns on Up in both the framework and the support action bar, and
 * showFragment swaps fragments into R.id.container.
 */
package ru.rambler.kassa.ui.base;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ru.rambler.buyticket.R;

public class BaseActivity extends AppCompatActivity {

    private boolean resumed;

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so code running during the pause already sees false.
        resumed = false;
        super.onPause();
    }

    public void setupHomeButton() {
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            closeScreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void closeScreen() {
        finish();
    }

    public void showFragment(Fragment fragment) {
        // Each fragment is tagged with its class name so it can be found by tag later; commit runs
        // asynchronously and throws if the activity's state is already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment,
                fragment.getClass().getName()).commit();
    }

}
