/*
 * Holds one poster in the carousel. bind stores the featured item and, for non-stub items, loads
 * its poster URL into the image through the injected ImageLoader. A click on the row passes the
 * stored item to the adapter's listener unless the item is null or a stub.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.carousel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.support.ImageLoader;

public class CarouselFeaturedItemHolder extends RecyclerView.ViewHolder {

    private final CarouselFeaturedAdapter.OnFeaturedItemClickListener listener;

    public CarouselFeaturedItemHolder(View itemView, final CarouselFeaturedAdapter.OnFeaturedItemClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Injection must happen before bind, which uses imageLoader.
        SdkComponentHolder.getComponent().injectCarouselItemHolder(this);
        this.listener = listener;
        itemView.setOnClickListener(v -> onItemClicked(listener, v));
    }

    @BindView(R.id.container_featured_item)
    ViewGroup container;

    @BindView(R.id.image_poster)
    ImageView imagePoster;

    @Inject
    ImageLoader imageLoader;

    private FeaturedItem item;

    private void onItemClicked(final CarouselFeaturedAdapter.OnFeaturedItemClickListener listener, View v) {
        if (item != null && !item.isStub()) {
            listener.onFeaturedItemClick(item);
        }
    }

    public void bind(FeaturedItem item) {
        this.item = item;
        // The item is stored before this early return, so clicks always see the latest item, and
        // nothing is loaded for a null or stub item.
        if (item == null || item.isStub()) {
            return;
        }

        imageLoader.load(item.getEvent().getPosterUrl(), imagePoster);
    }
}
