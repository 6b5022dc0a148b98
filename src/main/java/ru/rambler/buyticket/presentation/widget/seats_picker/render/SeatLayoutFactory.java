/*
 * Converts a SeatMap's plan data into a SeatLayout in view pixels, using PlaceScale for
 * coordinates and sizes. createLayout puts the screen rectangle, the row labels and the seat list
 * into one builder. Each seat gets a fill colour chosen from its blocked flag, its place type or
 * its reservation flag, and seats that match none of these are left out of the layout. Colours
 * come from Android resources through ContextCompat; the screen colours come from the OrderTheme
 * when one was given.
 */
package ru.rambler.buyticket.presentation.widget.seats_picker.render;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.Label;
import ru.rambler.buyticket.data.vo.PlaceType;
import ru.rambler.buyticket.data.vo.Screen;
import ru.rambler.buyticket.data.vo.Seat2;
import ru.rambler.buyticket.data.vo.SeatPlan;
import ru.rambler.buyticket.data.vo.theme.OrderTheme;
import ru.rambler.buyticket.presentation.widget.seats_picker.model.PlaceScale;
import ru.rambler.buyticket.presentation.widget.seats_picker.model.SeatMap;
import ru.rambler.buyticket.presentation.widget.seats_picker.layout.seat.ScreenLayout;
import ru.rambler.buyticket.presentation.widget.seats_picker.model.seat.Seat;
import ru.rambler.buyticket.presentation.widget.seats_picker.model.seat.SeatKind;
import ru.rambler.buyticket.presentation.widget.seats_picker.layout.seat.SeatLabel;
import ru.rambler.buyticket.presentation.widget.seats_picker.model.seat.SeatLayout;

public class SeatLayoutFactory {

    private final Context context;

    /**
     * May be null; screenColor and screenTextColor then fall back to resource colours.
     */
    private final OrderTheme config;

    public static final int disabledSeatColorRes = R.color.seat_disabled;
    public static final int blockedSeatColorRes = R.color.seat_blocked;

    public static final int disabledCircleRes = R.drawable.circle_seat_disabled;

    /**
     * Indexed by PlaceType.getPaletteIndex() in createSeats, so that index has to be in the range
     * 0..3.
     */
    public static final int[] seatTypePalette = {
        R.color.seat_type_pallete0, R.color.seat_type_pallete1,
        R.color.seat_type_pallete2, R.color.seat_type_pallete3
    };

    public static final int[] seatSelectorRes = {
        R.drawable.selector_seat0, R.drawable.selector_seat1,
        R.drawable.selector_seat2, R.drawable.selector_seat3
    };

    public SeatLayoutFactory(Context context, OrderTheme config) {
        this.context = context;
        this.config = config;
    }

    public SeatLayout createLayout(SeatMap seatsModel, PlaceScale scale) {
        return new SeatLayout.SeatLayoutBuilder()
                .seatGap(scale.getSeatGap())
                .screen(createScreen(seatsModel, scale))
                .textSize(seatsModel.getTextSize())
                .labels(createLabels(seatsModel, scale))
                .textColor(ContextCompat.getColor(context, R.color.global_text_light))
                .seatsByRow(seatsModel.getSeatPlan().getSeatsByRow())
                .maxTicketsCount(seatsModel.getCount())
                .seats(createSeats(seatsModel, scale))
                .build();
    }

    private List<SeatLabel> createLabels(SeatMap seatsModel, PlaceScale scale) {
        List<SeatLabel> labels = new ArrayList<>();
        // Labels are nudged by a third of the seat gap: with seatGap 12 and seatSize 20, a label
        // at view x 100, y 50 is drawn at x 100-4+20=116, y 50+4+20=74.
        final int gap = scale.getSeatGap() / 3;
        for (Label seatLabel : seatsModel.getSeatPlan().getRows()) {
            labels.add(new SeatLabel.SeatLabelBuilder()
                    .text(seatLabel.getText())
                    .x(scale.toViewX(seatLabel.getX()) - gap + scale.getSeatSize())
                    .y(scale.toViewY(seatLabel.getY()) + gap + scale.getSeatSize())
                    .build());
        }
        return labels;
    }

    private ScreenLayout createScreen(SeatMap seatsModel, PlaceScale scale) {
        // A plan without a legend gives a null screen, and SeatRenderer.drawScreen then returns
        // without drawing.
        Screen screen = seatsModel.getSeatPlan().getLegend();
        return screen == null ? null : new ScreenLayout.ScreenLayoutBuilder()
                .textColor(screenTextColor()).color(screenColor())
                .x(scale.toViewX(screen.getX())).y(scale.toViewY(screen.getY()))
                .width(scale.scaleValue(screen.getWidth())).height(scale.scaleValue(screen.getHeight()))
                .text(seatsModel.getScreenText())
                .build();
    }

    private List<Seat> createSeats(SeatMap seatsModel, PlaceScale scale) {
        SeatPlan seatsInfo = seatsModel.getSeatPlan();
        List<Seat> seats = new ArrayList<>();
        for (Seat2 seat : seatsInfo.getSeats()) {
            // Zero means no colour was chosen, and the seat is then not added to the layout.
            int resource = 0;
            // The place type is looked up by the seat's sector id; null means the sector has no
            // type entry.
            PlaceType placeType = seatsInfo.getSeatById(seat.getSectorId());
            SeatKind kind = SeatKind.COMMON;
            // The checks run in order, so a seat blocked by Covid gets the blocked colour and
            // COMMON kind even when its sector has a place type.
            if (seat.isBlockedByCovid()) {
                resource = blockedSeatColorRes;
            } else if (placeType != null) {
                kind = placeType.getKind();
                resource = seatTypePalette[placeType.getPaletteIndex()];
            } else if (!seat.isReserved()) {
                resource = disabledSeatColorRes;
            }

            // Resource ids are compared with zero only as a marker that one of the branches above
            // assigned a colour.
            if (resource > 0) {
                seats.add(new Seat.SeatBuilder()
                        .color(ContextCompat.getColor(context, resource))
                        .selectedColor(selectedSeatsColor())
                        .seatData(seat).disabledColor(ContextCompat.getColor(context, R.color.seat_disabled))
                        .available(seat.isReserved())
                        .kind(kind).posX(scale.toViewX(seat.getRowIndex()) + scale.getSeatSize())
                        .posY(scale.toViewY(seat.getColumnIndex()) + scale.getSeatSize())
                        .width(scale.getSeatSize())
                        .numberColor(ContextCompat.getColor(context, R.color.selected_seat_number_color))
                        .borderSize(context.getResources().getInteger(R.integer.selected_seat_border_size))
                        .build());
                resource = 0;
            }
        }
        return seats;
    }

    private int screenTextColor() {
        // A theme, when present, overrides the resource colour for the screen text, and
        // screenColor works the same way for the screen fill.
        return hasConfig() ? config.getScreenTextColor() : colorOf(R.color.screen_text_color);
    }

    private int screenColor() {
        return hasConfig() ? config.getScreenColor() : colorOf(R.color.screen_color);
    }

    private int selectedSeatsColor() {
        return colorOf(R.color.kassa_selected_seats_color);
    }

    private int colorOf(int res) {
        return ContextCompat.getColor(context, res);
    }

    private boolean hasConfig() {
        return config != null;
    }
}
