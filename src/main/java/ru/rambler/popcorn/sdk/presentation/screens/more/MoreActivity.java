/*
 * Hosts one screen chosen by a Screen value. start passes the Screen as an extra and launches this
 * activity for a result, and onCreate has the injected fragmentFactory turn it into a fragment
 * placed in the container. Hosted fragments call setupToolbar to install their own toolbar as the
 * action bar. When a screen launched from here with request code 888 returns, its result is passed
 * on to this activity's caller and this activity finishes.
 */
package ru.rambler.popcorn.sdk.presentation.screens.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;

import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.Screen;
import ru.rambler.popcorn.sdk.presentation.screens.ScreenFactory;
import ru.rambler.popcorn.sdk.presentation.screens.base.OrientationActivity;
import ru.rambler.popcorn.sdk.presentation.screens.main.ToolbarHost;

public class MoreActivity extends OrientationActivity implements ToolbarHost {

    ScreenFactory fragmentFactory;

    public static void start(Activity activity, Screen item) {
        Intent intent = new Intent(activity, MoreActivity.class);
        intent.putExtra("more_item_extra", item);
        activity.startActivityForResult(intent, 891);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkComponentHolder.getComponent().injectMoreActivity(this);
        setupHomeButton();
        setContentView(R.layout.activity_more);
        // On recreation the FragmentManager restores the fragment, so adding it again would stack
        // a duplicate.
        if (savedInstanceState == null) {
            Screen screen = (Screen) getIntent().getSerializableExtra("more_item_extra");
            Fragment fragment = fragmentFactory.createFragment(screen);

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment, fragment.getClass().getName())
                    .commit();
        }
    }

    @Override
    public void setupToolbar(AppBarLayout appBarLayout) {
        // A missing toolbar leaves the action bar as it was; the home button is set up again
        // either way.
        ViewCompat.requestApplyInsets(appBarLayout);
        Toolbar toolbar = appBarLayout.findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        setupHomeButton();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result of the opened screen back to the caller
        if (requestCode == 888) {
            // Any other result code sets nothing here, but the activity still finishes.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
            } else if (resultCode == RESULT_CANCELED) {
                setResult(RESULT_CANCELED);
            }
            finish();
        }
    }
}
