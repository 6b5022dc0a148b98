/*
 * Shows a place as a pictured row: a screen-wide image, then either a label image or the name, the
 * address with an optional metro, and a favourite icon. The views are bound first, and then the
 * image loader is injected through the SDK component. bindPlace keeps the place so that a click on
 * the row can report it to the listener.
 */
package ru.rambler.popcorn.sdk.presentation.screens.places.holder;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.rambler.kassa.ui.base.BaseViewHolder;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.Place2;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.places.items.PlaceItem;
import ru.rambler.popcorn.sdk.support.ImageLoader;

public final class PlacePictureViewHolder extends BaseViewHolder {
    /**
     * Set by injection during construction. bindPlace uses it, so injection has to happen before
     * the first bind.
     */
    ImageLoader imageLoader;
    @BindView(R.id.favorites_icon_image_view)
    ImageView favoritesIconImageView;
    @BindView(R.id.text_title)
    TextView titleTextView;
    @BindView(R.id.text_description)
    TextView descriptionTextView;
    @BindView(R.id.image_place)
    ImageView placeImageView;
    @BindView(R.id.image_label)
    ImageView labelImageView;
    private final PlaceClickListener clickListener;
    /**
     * The place from the last bind. A click reports it, so it is null until the first bind.
     */
    private Place2 place;

    public PlacePictureViewHolder(View itemView, PlaceClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        ButterKnife.bind(this, itemView);
        SdkComponentHolder.getComponent().injectPlacePictureViewHolder(this);
    }

    @Override
    public void bind(Object object) {
        bindPlace((PlaceItem) object);
    }

    public void bindPlace(PlaceItem item) {
        place = item.getPlace();
        // The icon is hidden with GONE rather than INVISIBLE, so it takes no space for places that
        // are not favourites.
        favoritesIconImageView.setVisibility(place.isFavorite() ? View.VISIBLE : View.GONE);

        Resources resources = itemView.getResources();
        // The main image is sized to the full screen width and the fixed pictured-item height.
        int screenWidth = resources.getDisplayMetrics().widthPixels;
        int height = resources.getDimensionPixelSize(R.dimen.cinema_pictured_item_height);

        imageLoader.loadResized(place.getImageUrl(), placeImageView, R.drawable.place_placeholder, screenWidth, height);

        // When the place has a label url, a label image replaces the text title; otherwise the
        // name is shown. Both views are set in either case, because holders are reused for other
        // places.
        if (!TextUtils.isEmpty(place.getLabelUrl())) {
            resources = itemView.getResources();
            int width = resources.getDimensionPixelSize(R.dimen.place_label_width);
            height = resources.getDimensionPixelSize(R.dimen.place_label_height);

            imageLoader.loadResizedWithMode(place.getLabelUrl(), labelImageView,
                    R.drawable.place_placeholder, width, height, true);

            labelImageView.setVisibility(View.VISIBLE);
            titleTextView.setVisibility(View.GONE);
        } else {
            labelImageView.setVisibility(View.GONE);
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(place.getName());
        }

        if (!TextUtils.isEmpty(place.getMetro())) {
            descriptionTextView.setText(descriptionTextView.getResources()
                    .getString(R.string.place_address_with_metro, place.getMetro(), place.getAddress()));
        } else {
            descriptionTextView.setText(place.getAddress());
        }
    }

    @OnClick
    /*package-local*/ void onClick() {
        clickListener.onPlaceClick(place);
    }
}
