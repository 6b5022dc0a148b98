/*
 * Drives the featured list. Each row position picks one of four holder kinds by position modulo 4,
 * and a holder of that kind is created over an inflated row view. Each row then hands its element
 * from the items list to the holder's bind. The row count equals the size of the items list, which
 * starts empty.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.featured.base.FeaturedHolder;
import ru.rambler.popcorn.sdk.presentation.screens.featured.carousel.CarouselFeaturedHolder;
import ru.rambler.popcorn.sdk.presentation.screens.featured.collage.CollageFeaturedHolder;
import ru.rambler.popcorn.sdk.presentation.screens.featured.fullwidth.FullWidthFeaturedHolder;
import ru.rambler.popcorn.sdk.presentation.screens.featured.simple.SimpleFeaturedHolder;

public class FeaturedAdapter extends RecyclerView.Adapter<FeaturedHolder> {
    /**
     * Backing list whose size sets the row count; its elements are passed untyped to each holder's
     * bind.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * Cycles view types by position: positions 0, 4 and 8 get type 0 (carousel), position 5 gets
     * type 1 (collage), 6 gets type 2 and 7 gets type 3.
     */
    @Override
    public int getItemViewType(int position) {
        return position % 4;
    }

    @Override
    public FeaturedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FeaturedHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The simple row layout is inflated first and reused for types 1 to 3 and the default; only
     * type 0 inflates the carousel layout in its place. Views are inflated with attachToRoot false
     * because RecyclerView attaches rows itself.
     */
    public FeaturedHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_featured_simple, parent, false);
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_featured_carousel, parent, false);
                return new CarouselFeaturedHolder(v);
            case 1:
                return new CollageFeaturedHolder(v);
            case 2:
                return new FullWidthFeaturedHolder(v);
            case 3:
                return new SimpleFeaturedHolder(v);
            default:
                return new FeaturedHolder(v);
        }
    }

    public void bindItem(FeaturedHolder holder, int position) {
        holder.bind(items.get(position));
    }
}
