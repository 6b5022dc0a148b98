package ru.rambler.popcorn.sdk.presentation.screens.featured.carousel;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose fling(velocityX, velocityY) always forwards 0, 0 to the superclass, whatever
 * velocity arrives.
 */
public class CarouselRecyclerView extends RecyclerView {


    public CarouselRecyclerView(Context context) {
        super(context);
    }

    public CarouselRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Ignores the fling velocity
    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling(0, 0);
    }
}
