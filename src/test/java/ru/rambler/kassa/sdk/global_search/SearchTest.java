package ru.rambler.kassa.sdk.global_search;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.ui.StandInSdk;

/**
 * The search screen finds the places and films of the stand-in server's data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchTest {

    private StandInSdk standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new StandInSdk(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    @Test
    public void typedQueryFindsThePlace() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class);
        controller.get().setTheme(R.style.KassaScreenTheme);
        SearchActivity search = controller.setup().get();
        StandInSdk.await(() -> find(search.getWindow().getDecorView()) != null);

        find(search.getWindow().getDecorView()).setQuery("Рассвет", false);

        StandInSdk.await(() -> StandInSdk.shows(search, "Кинотеатр «Рассвет»"));
        assertTrue(StandInSdk.shows(search, "ул. Лесная, 5"));
    }

    private static SearchView find(View view) {
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SearchView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
