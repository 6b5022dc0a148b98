/*
 * Shows a place as a plain row with its name and address, and for favourites a tinted icon to the
 * right of the name. bindPlace keeps the place so that a click on the item container can report it
 * to the listener.
 */
package ru.rambler.popcorn.sdk.presentation.screens.places.holder;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.rambler.kassa.ui.base.BaseViewHolder;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.Place2;
import ru.rambler.popcorn.sdk.presentation.screens.places.items.PlaceItem;

public final class PlaceViewHolder extends BaseViewHolder {
    @BindView(R.id.item_container)
    ViewGroup placeContainer;
    @BindView(R.id.text_place_name)
    TextView placeName;
    @BindView(R.id.text_place_address)
    TextView placeAddress;
    private final PlaceClickListener clickListener;
    private Place2 place;

    public PlaceViewHolder(View itemView, PlaceClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object object) {
        bindPlace((PlaceItem) object);
    }

    public void bindPlace(PlaceItem item) {
        place = item.getPlace();
        placeName.setText(place.getName());
        // With a metro value, the address line is formatted from the metro and the address;
        // otherwise the address is shown alone.
        if (!TextUtils.isEmpty(place.getMetro())) {
            placeAddress.setText(placeAddress.getResources().getString(R.string.place_address_with_metro, place.getMetro(), place.getAddress()));
        } else {
            placeAddress.setText(place.getAddress());
        }

        if (item.getPlace().isFavorite()) {
            final Drawable drawable = androidx.core.content.ContextCompat.getDrawable(placeName.getContext(), R.drawable.ic_menu_favorites_active_black);
            // SRC_ATOP tints the icon with the brand color while keeping its shape.
            drawable.setColorFilter(androidx.core.content.ContextCompat.getColor(placeName.getContext(), R.color.kassa_brend_color), PorterDuff.Mode.SRC_ATOP);
            final int iconSize = getDimension(R.dimen.favorite_place_icon_size);
            // setCompoundDrawables needs explicit bounds, so the icon is sized here to a square of
            // the favourite icon size.
            drawable.setBounds(0, 0, iconSize, iconSize);

            placeName.setCompoundDrawablePadding(getDimension(R.dimen.favorite_place_icon_padding));
            placeName.setCompoundDrawables(null, null, drawable, null);
        } else {
            // Clears any icon left by a favourite place that was bound earlier to this reused
            // holder.
            placeName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    private int getDimension(int id) {
        return placeName.getResources().getDimensionPixelSize(id);
    }

    @OnClick
    /*package-local*/ void onClick() {
        // Reports the place from the last bind; it is null before any bind.
        clickListener.onPlaceClick(place);
    }
}
