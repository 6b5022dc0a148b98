/*
 * Supplies the onboarding pages from a fixed list of three OnBoardingPage entries, each naming an
 * image, a title and a message resource. getItem wraps the entry at a position in a new
 * OnBoardingItemFragment. getCount is the list size, which the pager uses and which
 * OnBoardingFragment uses for its next and last-page logic.
 */
package ru.rambler.popcorn.sdk.presentation.screens.onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.onboarding.item.OnBoardingItemFragment;

public class OnBoardingPagerAdapter extends FragmentPagerAdapter {

    /**
     * Serializable so it can travel in a fragment's argument bundle; every page uses the same item
     * layout.
     */
    public static class OnBoardingPage implements Serializable {

        private final int layoutRes = R.layout.fragment_onboarding_item;
        private final int imageRes;
        private final int titleRes;
        private final int messageRes;

        public OnBoardingPage(int imageRes, int titleRes, int messageRes) {
            this.imageRes = imageRes;
            this.titleRes = titleRes;
            this.messageRes = messageRes;
        }

        public int getLayoutRes() {
            return layoutRes;
        }

        public int getImageRes() {
            return imageRes;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public int getMessageRes() {
            return messageRes;
        }
    }

    /**
     * The order here is the order of the pages, and adding or removing an entry changes getCount
     * and so which page shows the start label.
     */
    private final List<OnBoardingPage> pages = Arrays.asList(
            new OnBoardingPage(R.drawable.tutor_1, R.string.tutorial_ticket_title, R.string.tutorial_ticket_body),
            new OnBoardingPage(R.drawable.tutor_2, R.string.tutorial_location_title, R.string.tutorial_location_body),
            new OnBoardingPage(R.drawable.tutor_3, R.string.tutorial_payment_title, R.string.tutorial_payment_body)
    );

    public OnBoardingPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        // A position outside 0 to getCount minus one makes List.get throw.
        return OnBoardingItemFragment.newInstance(pages.get(i));
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
