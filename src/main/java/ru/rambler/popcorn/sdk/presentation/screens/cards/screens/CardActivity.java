/*
 * Hosts one card screen at a time for an event, place, schedule card or place card, chosen by the
 * type of the SearchItem in the launch intent. onCreate checks the intent and adds the first
 * fragment. After that, onCardAction lets fragments open further cards, each pushed onto the back
 * stack, and back navigation pops these before the activity itself closes. Activity results go to
 * the presenter, which picks between finishing with a ticket result and finishing cancelled.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import rx.functions.Action1;

import org.joda.time.DateTime;

import ru.rambler.buyticket.data.vo.Performance;
import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.sdk.ui.SdkException;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.model.event.Place2;
import ru.rambler.popcorn.sdk.data.model.search.SearchItem;
import ru.rambler.popcorn.sdk.presentation.screens.base.OrientationActivity;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.base.CardScreenListener;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.EventCardFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.map.cinema.PlaceInfoFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.map.event.EventMapInfoFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place.PlaceCardFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.schedule.model.PlaceCard;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.schedule.model.ScheduleCard;
import ru.rambler.popcorn.sdk.presentation.screens.main.MainPresenter;

public class CardActivity extends OrientationActivity implements CardScreenListener {

    /**
     * This is 0 when the intent has no parent_screen extra. createFragment compares it with 1.
     */
    private int parentScreen = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_fragment);

        setupHomeButton();

        // The entity extra is required, and a missing key stops the launch with SdkException.
        if (!getIntent().getExtras().containsKey("entity")) {
            throw new SdkException("Place or event required");
        }
        parentScreen = getIntent().getIntExtra("parent_screen", 0);
        SearchItem searchItem = (SearchItem) getIntent().getSerializableExtra("entity");
        // The key can be present while its value still reads back as null, and that case is
        // reported separately.
        if (searchItem == null) {
            throw new SdkException("Place/event deserialization error");
        }
        // On recreation the fragment manager restores the existing fragment, so adding one only on
        // first creation avoids a duplicate in the container. The date extra only reaches this
        // first fragment.
        if (savedInstanceState == null) {
            DateTime date = (DateTime) getIntent().getSerializableExtra("date");
            Fragment fragment = createFragment(searchItem, date);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment, fragment.getClass().getName())
                    .commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((MainPresenter)getPresenter()).handleActivityResult(requestCode, resultCode, data, this::finishWithPurchase, this::finishWithError);
    }

    private void finishWithPurchase(Performance performance) {
        Intent resultIntent = new Intent();
        // The caller receives whatever bundle the presenter builds from the performance slug,
        // together with RESULT_OK.
        resultIntent.putExtras(((MainPresenter)getPresenter()).ticketArgs(performance.getSlug()));
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    private void finishWithError(Throwable t) {
        // The throwable is not passed on, so the caller only sees RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through closeScreen so that a nested card is popped first.
        closeScreen();
    }

    @Override
    protected void closeScreen() {
        // The activity itself closes only when getBackStackEntryCount() is 0; otherwise it stays
        // open and popBackStack() is called.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.closeScreen();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onCardAction(SearchItem searchItem) {
        Fragment fragment = createFragment(searchItem, null);
        String tag = fragment.getClass().getName();
        // Nested cards never get a date. Using replace with addToBackStack lets popBackStack in
        // closeScreen bring back the previous card. The fragment's class name serves as both the
        // tag and the back stack name.
        getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(tag)
                .replace(R.id.container, fragment, tag)
                .commit();
    }

    private Fragment createFragment(SearchItem searchItem, DateTime date) {
        Fragment fragment;
        // Any type other than these four throws SdkException, which also aborts onCreate.
        if (searchItem instanceof Event2) {
            // Opened from the maps screen
            if (parentScreen == 1) {
                Analytics.trackEvent("maps_click_1");
            }
            if (date != null) {
                fragment = EventCardFragment.newInstance((Event2) searchItem, date);
            } else {
                fragment = EventCardFragment.newInstance((Event2) searchItem);
            }
        } else if (searchItem instanceof Place2) {
            fragment = PlaceCardFragment.newInstance((Place2) searchItem);
        } else if (searchItem instanceof ScheduleCard) {
            fragment = EventMapInfoFragment.newInstance((ScheduleCard) searchItem);
        } else if (searchItem instanceof PlaceCard) {
            fragment = PlaceInfoFragment.newInstance((PlaceCard) searchItem);
        } else {
            throw new SdkException("Unknown entity type");
        }
        return fragment;
    }

    /**
     * All three starters use request code 888, and onCreate reads the entity back with
     * getSerializableExtra.
     */
    public static void startWithParentScreen(Activity activity, SearchItem searchItem, int parentScreen) {
        Intent intent = new Intent(activity, CardActivity.class);
        intent.putExtra("entity", searchItem);
        intent.putExtra("parent_screen", parentScreen);
        activity.startActivityForResult(intent, 888);
    }

    public static void start(Activity activity, SearchItem searchItem) {
        // parent_screen is left out, so onCreate falls back to 0.
        Intent intent = new Intent(activity, CardActivity.class);
        intent.putExtra("entity", searchItem);
        activity.startActivityForResult(intent, 888);
    }

    public static void startForDate(Activity activity, SearchItem searchItem, DateTime date) {
        Intent intent = new Intent(activity, CardActivity.class);
        intent.putExtra("entity", searchItem);
        // The DateTime is sent as a Serializable extra and read back with getSerializableExtra in
        // onCreate.
        intent.putExtra("date", date);
        activity.startActivityForResult(intent, 888);
    }

}
