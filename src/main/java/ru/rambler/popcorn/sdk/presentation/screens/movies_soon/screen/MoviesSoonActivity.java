/*
 * Hosts MoviesSoonFragment inside the shared single-fragment layout, and offers a static start so
 * another activity can launch it.
 */
package ru.rambler.popcorn.sdk.presentation.screens.movies_soon.screen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ru.rambler.kassa.ui.base.BaseActivity;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.movies_soon.list.MoviesSoonFragment;

/**
 * All the films that come soon, opened from the "more" tile of the movies tab.
 */
public class MoviesSoonActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MoviesSoonActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_fragment);
        SdkComponentHolder.getComponent().injectMoviesSoonActivity(this);
        // Adds the fragment only on a fresh start. After a restore, the fragment manager brings
        // back the earlier fragment itself.
        if (savedInstanceState == null) {
            showFragment(MoviesSoonFragment.newInstance());
        }
    }
}
