package ru.rambler.buyticket.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transition of the snack pagers: the page leaving fades out as the next one comes in.
 */
public class PageChangeListener implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
