/*
 * Connects StadiumFragment's bound fields and its touch handler to views under the given root. The
 * WebView is looked up once and serves as both the webView field and the touch source, whose
 * listener forwards each event to webViewTouched. The other fields are found by id and
 * type-checked against their declared classes. unbind nulls all the fields, removes the touch
 * listener and throws if it is called a second time.
 */
package ru.rambler.buyticket.presentation.screens.stadium;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class StadiumFragment_ViewBinding implements Unbinder {
    private StadiumFragment target;

    private View touchView;

    @SuppressLint("ClickableViewAccessibility")
    public StadiumFragment_ViewBinding(final StadiumFragment target, View source) {
        this.target = target;

        // findRequiredView fails with this description if the id is missing; castView then checks
        // that the view really is a WebView.
        View view = Utils.findRequiredView(source, R.id.wvStScheme, "field 'webView' and method 'webViewTouched'");
        target.webView = Utils.castView(view, R.id.wvStScheme, "field 'webView'", WebView.class);
        // The view is kept here because unbind needs it to remove the touch listener after the
        // fragment's field has been nulled.
        touchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.webViewTouched(event);
            }
        });
        target.legendView = Utils.findRequiredViewAsType(source, R.id.tblLegend, "field 'legendView'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.svSvgScheme, "field 'scrollView'", ScrollView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lvLevelList, "field 'recyclerView'", RecyclerView.class);
        target.eventDateView = Utils.findRequiredViewAsType(source, R.id.tvStEventDate, "field 'eventDateView'", TextView.class);
        target.eventTitleView = Utils.findRequiredViewAsType(source, R.id.tvStEventTitle, "field 'eventTitleView'", TextView.class);
        target.eventDescriptionView = Utils.findRequiredViewAsType(source, R.id.tvStEventDescr, "field 'eventDescriptionView'", TextView.class);
    }

    @Override
    public void unbind() {
        // A local copy lets this.target be cleared first, so a repeated unbind throws while the
        // fields are still reset through the copy.
        StadiumFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.webView = null;
        target.legendView = null;
        target.scrollView = null;
        target.recyclerView = null;
        target.eventDateView = null;
        target.eventTitleView = null;
        target.eventDescriptionView = null;

        // Removing the listener stops touch events from reaching the fragment once it is unbound.
        touchView.setOnTouchListener(null);
        touchView = null;
    }
}
