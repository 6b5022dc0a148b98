/*
 * Hosts the search screen: onCreate clears the title and puts a SearchFragment2 into
 * R.id.container. createIntent builds the launching Intent with a title string and a
 * SearchCategory extra.
 */
package ru.rambler.kassa.sdk.global_search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.BaseActivity;

public class SearchActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle((CharSequence) null);
        // Runs only on first creation, because after recreation the fragment manager restores the
        // existing fragment and adding another would stack a second copy.
        if (savedInstanceState == null) {
            showSearchFragment();
        }
    }

    private void showSearchFragment() {
        getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.container, new SearchFragment2())
            .commit();
    }

    public static Intent createIntent(Activity activity, SearchCategory searchCategory) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("title", activity.getString(R.string.title_search_activity));
        intent.putExtra("bundle_info", searchCategory);
        return intent;
    }

    /**
     * категория анонса поиска
     */
    public enum SearchCategory {
        CINEMA, THEATRE, MOVIE, PERFORMANCE, CITY
    }
}
