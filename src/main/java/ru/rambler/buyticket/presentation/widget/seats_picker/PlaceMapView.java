/*
 * Custom Android view that draws a seat map and turns taps into seat selection. A SeatMap set from
 * outside waits for the next global layout. SeatLayoutFactory then turns it into a SeatLayout
 * sized at twice the measured view, and SeatRenderer paints that layout on every onDraw with the
 * current selected places, poster and disabled-visitor drawable. Taps ending in ACTION_UP go to
 * SeatSelector with the same layout and selection map, and a handled tap triggers a redraw. The
 * presenter must be injected before the constructor registers the view as its listener.
 */
package ru.rambler.buyticket.presentation.widget.seats_picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.Map;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.data.vo.Seat2;
import ru.rambler.buyticket.data.vo.theme.OrderTheme;
import ru.rambler.buyticket.presentation.widget.seats_picker.model.PlaceScale;
import ru.rambler.buyticket.presentation.widget.seats_picker.model.SeatMap;
import ru.rambler.buyticket.presentation.widget.seats_picker.model.seat.SeatLayout;
import ru.rambler.buyticket.presentation.widget.seats_picker.render.SeatLayoutFactory;
import ru.rambler.buyticket.presentation.widget.seats_picker.render.SeatRenderer;
import ru.rambler.buyticket.presentation.widget.seats_picker.touch.SeatSelector;
import ru.rambler.buyticket.utils.ObservableHolder;
import ru.rambler.buyticket.utils.TicketUtils;

public class PlaceMapView extends View implements ObservableHolder.Listener {

    /**
     * Package-private so PlaceMapBinder can assign it; the constructor calls addListener on it
     * right after injection, so it must be non-null by then.
     */
    ObservableHolder presenter;

    private OrderTheme config;

    private final SeatSelector touchHandler;
    private final SeatRenderer drawer;
    private final SeatLayoutFactory layoutFactory;

    private SeatMap seatsModel;
    private SeatLayout seatLayout;
    private Map<String, Seat2> selectedPlaces;

    private Drawable disabledVisitor;
    private Bitmap poster;

    private SeatsStateListener seatsStateListener;

    /**
     * Set on the first global layout after a model arrives; onDraw and layoutSeats do nothing
     * until it is true.
     */
    private boolean ready;

    /**
     * Size measured on that first layout only, so a later setSeatsModel doubles the original size
     * again rather than the already enlarged one.
     */
    private int baseWidth;
    private int baseHeight;

    public PlaceMapView(Context context) {
        this(context, null);
    }

    public PlaceMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection must come before addListener, because presenter has no value until inject
        // runs.
        AppComponent.getInstance().inject(this);
        presenter.addListener(this);
        this.touchHandler = new SeatSelector();
        this.drawer = new SeatRenderer();
        // The factory keeps the config reference it gets here, which is the value held at
        // construction.
        this.layoutFactory = new SeatLayoutFactory(context, config);
    }

    public void setSeatsStateChangedListener(final SeatsStateListener seatsStateListener) {
        this.seatsStateListener = seatsStateListener;
    }

    public void setSeatsModel(final SeatMap seatsModel) {
        this.seatsModel = seatsModel;
        waitForLayout();
    }

    private void waitForLayout() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Only the first pass records the size; later passes reuse it, because layoutSeats
                // has already resized the view.
                if (!ready) {
                    baseWidth = getWidth();
                    baseHeight = getHeight();
                }
                ready = true;
                // For a 540x800 view the layout is built for 1080x1600, and layoutSeats sets the
                // view's layout params to that size.
                layoutSeats(baseWidth * 2, baseHeight * 2);
                // Removed after one call so that the resize done by layoutSeats does not run this
                // listener again.
                TicketUtils.removeLayoutListener(PlaceMapView.this, this);
            }
        });
    }

    public void setSelectedPlaces(final Map<String, Seat2> selectedPlaces) {
        this.selectedPlaces = selectedPlaces;
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing until a layout has been built, which happens only after the first global
        // layout with a model set.
        if (ready && seatLayout != null) {
            drawer.drawMap(canvas, seatLayout, selectedPlaces, getScreenShadow(), poster, disabledVisitor);
        }
    }

    public boolean hasSeatsModel() {
        return seatsModel != null;
    }

    private void layoutSeats(final int width, final int height) {
        if (!ready || seatsModel == null) {
            return;
        }

        // PlaceScale turns plan coordinates into pixels for the doubled size passed in by
        // waitForLayout.
        PlaceScale scale = new PlaceScale(width, height, seatsModel.getSeatPlan());

        seatLayout = layoutFactory.createLayout(seatsModel, scale);

        // Needs the view to already have layout params from its parent, which holds once a global
        // layout has happened.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        params.width = width;
        setLayoutParams(params);

        invalidate();

        // A new touch listener is installed on every layout, so taps are handled only after a
        // SeatLayout exists.
        setOnTouchListener(new SeatTouchListener());
    }

    public interface SeatsStateListener {
        void onSelectionCleared();

        void onSeatStateChanged(final int selectedSeatsCount);

        void onPlacesChanged(Map<String, Seat2> places);
    }

    private Drawable getScreenShadow() {
        return getResources().getDrawable(R.drawable.ic_screen_shadow);
    }

    @Override
    public void onThemeChanged(final OrderTheme config) {
        // Only this field is updated; the layout factory keeps the config it received in the
        // constructor.
        this.config = config;
    }

    private class SeatTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(final View view, final MotionEvent event) {
            // Only the finger-up event reaches SeatSelector; a handled tap repaints so that
            // selection changes show.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                boolean eventHandled = touchHandler.handleTouch(view.getContext(), event, seatsStateListener, seatLayout, selectedPlaces);
                if (eventHandled) {
                    invalidate();
                }
                return eventHandled;
            }
            // Returning true for the other actions, ACTION_DOWN included, keeps Android sending
            // the rest of the gesture, so the ACTION_UP arrives.
            return true;
        }
    }

    public void setPoster(Bitmap poster) {
        this.poster = poster;
        invalidate();
    }

    public void setDisabledVisitor(Drawable disabledVisitor) {
        this.disabledVisitor = disabledVisitor;
        invalidate();
    }
}
