/*
 * Links the seven view fields of AbsLevelMapFragment to views inside the given root by id and sets
 * them back to null on unbind. Each findRequired lookup throws an exception naming the field when
 * the id is missing or the view has another type, so the layout must contain all seven. unbind
 * clears target first, so a second call throws IllegalStateException.
 */
package ru.rambler.buyticket.presentation.screens.levelmap;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.widget.seats_picker.PlaceMapView;
import ru.rambler.kassa.widget.ZoomView;

public class AbsLevelMapFragment_ViewBinding implements Unbinder {

    /**
     * Non-null between construction and unbind; null means the bindings are cleared.
     */
    private AbsLevelMapFragment target;

    @UiThread
    public AbsLevelMapFragment_ViewBinding(AbsLevelMapFragment target, View source) {
        this.target = target;

        target.zoomView = Utils.findRequiredViewAsType(source, R.id.zoom_view, "field 'zoomView'", ZoomView.class);
        target.placeMapView = Utils.findRequiredViewAsType(source, R.id.level_map_view, "field 'placeMapView'", PlaceMapView.class);
        // progressView is a plain View, so it uses findRequiredView with no type check.
        target.progressView = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView'");
        target.sessionTitleTextView = Utils.findRequiredViewAsType(source, R.id.session_title_text_view, "field 'sessionTitleTextView'", TextView.class);
        target.sessionSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.session_sub_title_text_view, "field 'sessionSubTitleTextView'", TextView.class);
        target.legendsRecyclerView = Utils.findRequiredViewAsType(source, R.id.legends_recycler_view, "field 'legendsRecyclerView'", RecyclerView.class);
        target.ticketsInfoAndPayRootConstraintLayout = Utils.findRequiredViewAsType(source, R.id.layout_tickets_info_and_pay_root_constraint_layout, "field 'ticketsInfoAndPayRootConstraintLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        AbsLevelMapFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.zoomView = null;
        target.placeMapView = null;
        target.progressView = null;
        target.sessionTitleTextView = null;
        target.sessionSubTitleTextView = null;
        target.legendsRecyclerView = null;
        target.ticketsInfoAndPayRootConstraintLayout = null;
    }
}
