/*
 * Draws one sport-event ticket as a two-sided view, with the front and back inflated from layouts,
 * and fills it from a Ticket in setTicket. setTicket also attaches size listeners to the info and
 * QR containers. Each time their size changes, these listeners paint bitmap backgrounds with
 * drawCutCircle calls at the corners and refresh the orange footer and header backgrounds, whose
 * bitmaps are static and so shared by every instance. The refund, refund-info and delete buttons
 * are shown or hidden by comparing the ticket's current date with its end date and cancel
 * deadline, both when content updates and when a background size changes. The club block shows
 * either both teams with their logos or one event title with its poster, and taps on the PDF and
 * share actions use the ticket's PDF URL.
 */
package ru.rambler.kassa.sdk.tickets.sport_ticket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;
import java.util.Locale;

import org.joda.time.format.DateTimeFormat;

import ru.rambler.kassa.format.PriceFormatter;
import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.common.widgets.OnBackgroundSizeChangedListener;
import ru.rambler.kassa.sdk.domain.vo.GuestClub;
import ru.rambler.kassa.sdk.domain.vo.HostClub;
import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.ui.DateFormatter;
import ru.rambler.kassa.sdk.ui.ImageHelper;
import ru.rambler.kassa.sdk.ui.UiUtils;
import ru.rambler.kassa.sdk.tickets.base.TicketContract;
import ru.rambler.kassa.sdk.tickets.extensions.VirtualTicketSwipeView;

/**
 * Объект для отрисовки одного билета на мероприятие-спорт
 */
public class SportTicketView extends AbsTicketView implements TicketContract {

    public SportTicketView(Context context) {
        super(context);
    }

    public SportTicketView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SportTicketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getCurrentShownSide() {
        return getCurrentIndex();
    }

    @Override
    public void setTicketSide(int side) {
        flipToSide(side);
    }

    /**
     * The listener is not stored, so nothing here calls back on activation.
     */
    @Override
    public void setTicketActivationListener(TicketContract.ActivationListener ticketActivationListener) {

    }

    @Override
    public VirtualTicketSwipeView.SwipeState getVVVTSate() {
        // The swipe state is fixed at DEFAULT, whatever the ticket's status.
        return VirtualTicketSwipeView.SwipeState.DEFAULT;
    }

    @Override
    public void setSwipeLocked(boolean lock) {
    }

    @Override
    public boolean isClickBlocked(View clicked) {
        return false;
    }

    @Override
    public void setFlipped(boolean isFlipped) {
    }

    @Override
    public int getFrontColor() {
        // Both sides report white, regardless of the ticket.
        return Color.WHITE;
    }

    @Override
    public int getBackColor() {
        return Color.WHITE;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTicketPdfDownloadRequestListener(TicketContract.PdfDownloadListener listener) {
        // The listener is kept in swipeListener, which actionClickListener calls when the PDF
        // action is tapped and the ticket has a non-empty PDF URL.
        swipeListener = listener;
    }

    @Override
    public TicketType2 getTicketType() {
        return TicketType2.SPORT;
    }

    @SuppressWarnings("deprecation")
    private void updateButtons() {
        TextView button = (TextView) findViewById(R.id.tvFooterOrange);
        // Returns early when tvFooterOrange is not in this view's hierarchy, leaving the shared
        // bitmap untouched.
        if (button == null){
            return;
        }
        // footerCutoutBitmap is static, so it is shared by every SportTicketView. It is rebuilt
        // whenever the laid-out button's size differs from the bitmap size; a button of no size
        // yet keeps it, as a bitmap can't be made with no size.
        if (button.getWidth() > 0 && button.getHeight() > 0 && (footerCutoutBitmap == null
                || footerCutoutBitmap.getWidth() != button.getWidth()
                || footerCutoutBitmap.getHeight() != button.getHeight())) {
            final int w = button.getWidth();
            final int h = button.getHeight();
            float radius = getResources().getDimension(R.dimen.ticket_horizontal_cut_radius);
            final Bitmap bitmap = Bitmap.createBitmap(w, h, bitmapConfig);
            // The bitmap is filled with the active action color, then drawCutCircle runs at the
            // bottom-left (0, h) and bottom-right (w, h) corners with the dimension
            // ticket_horizontal_cut_radius.
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(getResources().getColor(R.color.action_color_active));
            drawCutCircle(0, h, radius, canvas);
            drawCutCircle(w, h, radius, canvas);
            footerCutoutBitmap = bitmap;
            UiUtils.setBackgroundCompat(button, new BitmapDrawable(resources, footerCutoutBitmap));
        } else {
            // The existing shared bitmap is reused here, and if the button has no size and no
            // bitmap was ever built, the drawable wraps a null bitmap.
            UiUtils.setBackgroundCompat(button, new BitmapDrawable(resources, footerCutoutBitmap));
        }
    }

    /**
     * Определение статуса для ряда элементов
     */
    private void scheduleRefresh() {
        // All three buttons are hidden first, so a ticket whose dates no longer qualify loses
        // buttons it showed before.
        refundInfoButton.setVisibility(GONE);
        refundButton.setVisibility(GONE);
        deleteButton.setVisibility(GONE);
        Date currentDate = ticket.getCurrentDate();
        Date cancelDeadline = ticket.getCancelDeadline();
        // Past the end date only delete is shown, and this check wins even if the deadline is
        // later. Before the deadline with cancellation allowed, both refund buttons are shown.
        // Otherwise, for example after the deadline but before the end, none is shown.
        if (currentDate.after(ticket.getEndDate())) {
            deleteButton.setVisibility(VISIBLE);
        } else if (currentDate.before(cancelDeadline) && ticket.isCancelationAllowed()) {
            refundInfoButton.setVisibility(VISIBLE);
            refundButton.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void updateContent() {
        // Only button visibility is recomputed here, because texts and images are set in
        // setTicket.
        scheduleRefresh();

    }

    @Override
    protected View[] createSides(Context context) {
        // The front uses the sport layout and the back uses the common ticket back layout, in this
        // order.
        return inflateSides(
                context,
                new int[]{R.layout.view_ticket_front_sport, R.layout.view_ticket_back});
    }

    /**
     * Because these are static, one header bitmap and one footer bitmap serve every
     * SportTicketView and stay referenced after any instance is gone.
     */
    private static Bitmap headerCutoutBitmap;
    private static Bitmap footerCutoutBitmap;

    @Override
    public void setTicket(Ticket ticket) {
        // The ticket is stored first because scheduleRefresh, bindClubs and actionClickListener
        // all read this field.
        this.ticket = ticket;
        // The footer listener paints the info container and the header listener paints the QR
        // container.
        infoContainer.setOnBackgroundSizeChangedListener(footerSizeListener);
        qrContainer.setOnBackgroundSizeChangedListener(headerSizeListener);

        setDeleteTicketClickListener(deleteClickListener);
        setRefundTicketClickListener(refundClickListener);
        UiUtils.setChildText(this, R.id.text_ticket_time, DateFormatter.formatTime(ticket.getDateTime()));
        UiUtils.setUpperChildText(this, R.id.text_ticket_desc, ticket.getPlace().getTitle());
        UiUtils.setChildText(this, R.id.text_ticket_address, ticket.getPlace().getAddress());

        // Joda prints a two-digit day, the full Russian month name, a literal backtick (not a
        // pattern letter) and the two-digit year.
        UiUtils.setChildText(this,
                R.id.text_ticket_date,
                DateTimeFormat.forPattern("dd MMMM `YY")
                        .withLocale(new Locale("RU")).print(ticket.getDateTime())
        );
        UiUtils.setChildText(this, R.id.text_order_number, ticket.getOrderNum());
        UiUtils.setChildText(this, R.id.tvTicketUserPlace, ticket.getDescription());
        // Both actions share one listener, which tells them apart by view id.
        UiUtils.setClickListener(this, R.id.tvPdfUrl, actionClickListener);
        UiUtils.setClickListener(this, R.id.tvShareUrl, actionClickListener);
        UiUtils.setChildText(this,
                R.id.tvTicketUserPrice,
                resources.getString(R.string.format_currency_price, PriceFormatter.format(ticket.getPrice()))
        );
        UiUtils.setChildText(this,
                R.id.text_service_pay,
                resources.getString(R.string.format_service_pay_full, PriceFormatter.format(ticket.getFee()))
        );


        UiUtils.BrandTint.applyBrandTintTo(this, R.id.ivUrl, context2);
        UiUtils.BrandTint.applyBrandTintTo(this, R.id.button_info, context2);
        bindClubs();
    }

    private void bindClubs() {
        GuestClub guestClub = ticket.getEvent().getGuestClub();
        HostClub hostClub = ticket.getEvent().getHostClub();
        // True when either club is missing or has an empty title, so the two-team block needs both
        // titles. For example, a host with a title and a guest with an empty title takes the
        // single-event branch.
        boolean hasOnlyOne = (guestClub == null || TextUtils.isEmpty(guestClub.getTitle())) ||
                (hostClub == null || TextUtils.isEmpty(hostClub.getTitle()));

        if (hasOnlyOne) {
            UiUtils.setChildVisible(this, R.id.lnCommand, false);
            UiUtils.setChildVisible(this, R.id.lnSingle, true);
            UiUtils.setChildText(this, R.id.tvSingleTitle, ticket.getEvent().getTitle());
            ImageView imageView = (ImageView) findViewById(R.id.ivSingleLogo);
            ImageHelper.loadFullSizeImage(ticket.getEvent().getPoster(), imageView, true);
        } else {
            UiUtils.setChildVisible(this, R.id.lnSingle, false);
            UiUtils.setChildVisible(this, R.id.lnCommand, true);
            // The host goes on the left and the guest on the right.
            UiUtils.setChildText(this, R.id.tvTeamLeftName, ticket.getEvent().getHostClub().getTitle());
            UiUtils.setChildText(this, R.id.tvTeamRightName, ticket.getEvent().getGuestClub().getTitle());
            ImageView pamyati = (ImageView) findViewById(R.id.ivTeamLeft);
            ImageView ledeno = (ImageView) findViewById(R.id.ivTeamRight);
            ImageHelper.loadFullSizeImage(ticket.getEvent().getHostClub().getLogo(), pamyati, true);
            ImageHelper.loadFullSizeImage(ticket.getEvent().getGuestClub().getLogo(), ledeno, true);
        }
    }

    @Override
    protected void onBackgroundSizeChanged(View background, int w, int h) {
        applyBackground(background, w, h);
        // Button visibility is recomputed after the background is applied, so it follows the
        // current date on every background resize.
        scheduleRefresh();
    }

    private final OnBackgroundSizeChangedListener footerSizeListener = new OnBackgroundSizeChangedListener() {
        @Override public void onSizeChanged(View view, int w, int h) {
            // Without a back bitmap, a new ticket bitmap is built at the new size on each call.
            // When ticketBackBitmap exists it is reused as is, whatever w and h are.
            if (ticketBackBitmap == null) {
                UiUtils.setBackgroundCompat(infoContainer,
                        new BitmapDrawable(resources, createTicketBitmap(w, h, ticketBitmap, true))
                );
            } else {
                UiUtils.setBackgroundCompat(infoContainer, new BitmapDrawable(resources, ticketBackBitmap));
            }
            // The footer button is re-backed after every info-container resize, which rebuilds the
            // shared bitmap if the button's size changed.
            updateButtons();
        }
    };
    private final OnBackgroundSizeChangedListener headerSizeListener = new OnBackgroundSizeChangedListener() {
        @SuppressWarnings("deprecation")
        @Override public void onSizeChanged(View view, int w, int h) {
            // A new bitmap of the QR container's size is filled, and drawCutCircle runs at the
            // top-left (0, 0) and top-right (w, 0) corners, unlike the footer's bottom corners.
            Bitmap bmp = Bitmap.createBitmap(w, h, bitmapConfig);
            Canvas canvas = new Canvas(bmp);
            canvas.drawColor(selectedIndex);
            drawCutCircle(0, 0, horizontalCutRadius, canvas);
            drawCutCircle(w, 0, horizontalCutRadius, canvas);
            UiUtils.setBackgroundCompat(view, new BitmapDrawable(resources, bmp));

            // The orange header is refreshed on each QR container resize.
            applyHeaderBackground();
        }

        @SuppressWarnings("deprecation")
        private void applyHeaderBackground() {
            View header = findViewById(R.id.headerOrange);
            if (header == null){
                return;
            }
            // headerCutoutBitmap is static, like the footer's: it is shared and rebuilt whenever
            // the header size differs from the bitmap size.
            if (headerCutoutBitmap == null || headerCutoutBitmap.getWidth() != header.getWidth()
                    || headerCutoutBitmap.getHeight() != header.getHeight()) {
                final int w = header.getWidth();
                final int h = header.getHeight();
                float radius = getResources().getDimension(R.dimen.ticket_horizontal_cut_radius);
                final Bitmap bitmap = Bitmap.createBitmap(w, h, bitmapConfig);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(getResources().getColor(R.color.action_color_active));
                drawCutCircle(0, 0, radius, canvas);
                drawCutCircle(w, 0, radius, canvas);
                headerCutoutBitmap = bitmap;
                UiUtils.setBackgroundCompat(header, new BitmapDrawable(resources, headerCutoutBitmap));
            } else {
                UiUtils.setBackgroundCompat(header, new BitmapDrawable(resources, headerCutoutBitmap));
            }
        }
    };

    private OnClickListener actionClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            String pdfUrl = ticket.getPdfUrl();
            // Without a PDF URL both actions do nothing, so no download is requested and no share
            // sheet opens.
            if (TextUtils.isEmpty(pdfUrl)) {
                return;
            }

            if (id == R.id.tvPdfUrl) {
                // Downloading is left to the listener set through
                // setTicketPdfDownloadRequestListener, and with none set the tap is ignored.
                if (swipeListener != null) {
                    swipeListener.onDownloadRequested();
                }
            } else if (id == R.id.tvShareUrl) {
                // Shares the PDF URL as plain text through an ACTION_SEND intent started from
                // context2.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, pdfUrl);
                sendIntent.setType("text/plain");
                context2.startActivity(sendIntent);
            }
        }
    };
}
