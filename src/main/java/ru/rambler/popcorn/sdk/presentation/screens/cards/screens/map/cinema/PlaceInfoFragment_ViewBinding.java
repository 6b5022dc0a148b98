/*
 * Connects PlaceInfoFragment to its inflated layout: the constructor looks up each required view
 * by id, casts it, stores it in the fragment's field and attaches click listeners that call the
 * fragment's handlers, while unbind reverses all of it. Lookups go through ButterKnife's Utils,
 * which fails with the quoted field and method description when a view is missing or of the wrong
 * type.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.map.cinema;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class PlaceInfoFragment_ViewBinding implements Unbinder {

    private PlaceInfoFragment target;
    /**
     * Kept only so that unbind can detach the click listeners it set.
     */
    private View descriptionView;
    private View routeView;

    public PlaceInfoFragment_ViewBinding(PlaceInfoFragment target, View source) {
        this.target = target;

        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textViewTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.text_description, "field 'textViewDescription' and method 'onPhoneListClicked'");
        target.textViewDescription = Utils.castView(view, R.id.text_description, "field 'textViewDescription'", TextView.class);
        descriptionView = view;
        // The debouncing listener suppresses rapid repeated taps, so a double tap on the text
        // starts one call request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhoneListClicked();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.image_route, "field 'routeImageView' and method 'onRouteRequested'");
        target.routeImageView = Utils.castView(view, R.id.image_route, "field 'routeImageView'", ImageView.class);
        routeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRouteRequested();
            }
        });
    }

    @Override
    public void unbind() {
        PlaceInfoFragment target = this.target;
        // Unbinding is allowed only once; a second call throws because target was cleared on the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewTitle = null;
        target.textViewDescription = null;
        target.toolbar = null;
        target.routeImageView = null;

        descriptionView.setOnClickListener(null);
        descriptionView = null;
        routeView.setOnClickListener(null);
        routeView = null;
    }
}
