/*
 * Deprecated base for a two-sided ticket card that draws its own bitmap backgrounds with round
 * cut-outs, flips between sides on click and refreshes its content once a minute. The
 * DoubleSidedView constructor builds the sides first, so initViews can find child views by id
 * right after super returns. Subclasses supply colors, ticket type, content updates and click
 * blocking; updateState ties updateContent to the button state derived from the lock flag.
 * Background bitmaps are cached in static fields shared by every instance: one base per ticket
 * type and one back side bitmap.
 */
package ru.rambler.kassa.sdk.tickets.sport_ticket;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.common.widgets.CustomBackgroundRelativeLayout;
import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.tickets.base.TicketContract;
import ru.rambler.kassa.sdk.ui.UiUtils;

@Deprecated
public abstract class AbsTicketView extends DoubleSidedView implements View.OnClickListener, TicketContract {

    public enum TicketType2 {
        DEFAULT, SPORT
    }


    /**
     * Shared by all instances and filled by createTicketBitmap only for calls without a background
     * image.
     */
    protected static Bitmap defaultTicketBitmap;
    protected static Bitmap sportTicketBitmap;


    protected final static Map<String, Bitmap> bitmapCache = new HashMap<>();

    /**
     * Sixteen bits per pixel, four per channel including alpha, which the transparent CLEAR
     * cut-outs rely on.
     */
    protected final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_4444;

    /**
     * Bound to the main looper, so the refresh task always runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    //view members
    protected View backContainer;

    protected TextView deleteButton;

    protected TextView refundButton;

    protected View refundInfoButton;

    protected TextView timerText;

    protected float topCutRadius;
    protected float horizontalCutRadius;
    protected float infoWeightRatio;

    protected ViewGroup imageContainer;
    protected ViewGroup imageContainerBack;

    protected Context context2;

    protected Paint frontPaint;
    protected Paint backPaint;
    protected Paint cutPaint;
    protected Paint blackPaint;

    protected Bitmap ticketBitmap;
    protected Bitmap ticketBackBitmap;

    protected CustomBackgroundRelativeLayout qrContainer;
    protected CustomBackgroundRelativeLayout infoContainer;

    protected ImageView posterImage;

    protected int timerBackgroundColor;
    protected int activeColor;

    protected int selectedIndex;

    protected Ticket ticket;

    /**
     * Static, so the back side bitmap drawn for one size is reused by every ticket view with the
     * same width and height.
     */
    protected static Bitmap backSideBitmap;
    protected Resources resources;

    protected TicketContract.PdfDownloadListener swipeListener;

    protected View.OnClickListener deleteClickListener;
    protected View.OnClickListener refundClickListener;

    /**
     * When true, updateButtons disables the refund and delete buttons and paints their text in a
     * fixed color instead of the brand color.
     */
    private boolean ticketLocked;


    public abstract boolean isClickBlocked(View view);

    protected abstract void onBackgroundSizeChanged(final View view, int width, int height);

    protected abstract void updateContent();

    public abstract int getFrontColor();

    public abstract int getBackColor();

    public abstract TicketType2 getTicketType();

    @Override
    public abstract void setTicket(Ticket ticket);




    public AbsTicketView(Context context) {
        super(context);
        context2 = context;
        initViews();
    }

    public AbsTicketView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        context2 = context;
        initViews();
    }

    public AbsTicketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        context2 = context;
        initViews();
    }


    @Override
    public void setTicketLockState(boolean locked) {
        ticketLocked = locked;
        updateState();
    }

    @Override
    public void setDeleteTicketClickListener(View.OnClickListener clickListener) {
        if (deleteButton != null) {
            deleteButton.setOnClickListener(clickListener);
        }
        deleteClickListener = clickListener;
    }

    @Override
    public void setRefundTicketClickListener(View.OnClickListener clickListener) {
        if (refundButton != null) {
            refundButton.setOnClickListener(clickListener);
        }
        refundClickListener = clickListener;

        refundInfoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                final String refundLink = getContext().getString(R.string.url_refund);
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(refundLink));
                getContext().startActivity(intent);
            }
        });

        updateState();
    }


    @Override
    public void startRefresh() {
        scheduleRefresh();
    }

    /**
     * removeCallbacks drops every pending post of refreshTask, which stops the once-a-minute chain
     * started by startRefresh.
     */
    @Override
    public void stopRefresh() {
        handler.removeCallbacks(refreshTask);
    }


    /**
     * Flips only when the subclass does not block the clicked view and no flip animation is
     * running, so two flips never overlap and the pending animation count stays consistent.
     */
    @Override
    public void onClick(View v) {
        if (!isClickBlocked(v) && !isAnimating()) {
            flip();
        }
    }

    protected void flipToSide(int sideIndex) {
        showSide(sideIndex);
    }

    private void initViews() {
        resources = getResources();
        // Without resources none of the views or paints are set up, and every field stays at its
        // default.
        if (resources == null) {
            return;
        }

        topCutRadius = resources.getDimension(R.dimen.ticket_top_cut_radius);
        horizontalCutRadius = resources.getDimension(R.dimen.ticket_horizontal_cut_radius);

        // Both weights are read as integers and widened to float so the ratio is not truncated;
        // weights 3 and 2 give 3 / 5 = 0.6 of the height to the info part.
        float infoWeight = resources.getInteger(R.integer.ticket_info_weight);
        float qrWeight = resources.getInteger(R.integer.ticket_qr_weight);
        infoWeightRatio = infoWeight / (infoWeight + qrWeight);

        frontPaint = new Paint();
        frontPaint.setAntiAlias(true);
        frontPaint.setColor(getFrontColor());

        backPaint = new Paint();
        backPaint.setAntiAlias(true);
        backPaint.setColor(getBackColor());

        timerBackgroundColor = resources.getColor(R.color.tickets_timer_background);
        activeColor = resources.getColor(R.color.action_color_active);

        cutPaint = new Paint();
        cutPaint.setAntiAlias(true);
        cutPaint.setColor(Color.WHITE);
        // CLEAR makes every pixel drawn with this paint fully transparent, which is how the cut
        // circles punch holes in the ticket bitmap.
        cutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        blackPaint = new Paint();
        blackPaint.setAntiAlias(false);
        blackPaint.setColor(Color.BLACK);

        selectedIndex = -1;

        timerText = findViewById(R.id.text_activated_timer);
        deleteButton = findViewById(R.id.button_remove_ticket);

        // The container views are kept only when they are CustomBackgroundRelativeLayout
        // instances, so these fields may stay null with other layouts.
        View temp = findViewById(R.id.ticket_info_container_relative);
        if (temp instanceof CustomBackgroundRelativeLayout) {
            infoContainer = (CustomBackgroundRelativeLayout) temp;
        }

        posterImage = findViewById(R.id.image_poster);
        imageContainer = findViewById(R.id.imgContainer);
        imageContainerBack = findViewById(R.id.imgContainerBack);
        refundInfoButton = findViewById(R.id.button_refund_ticket_info);
        refundButton = findViewById(R.id.button_refund_ticket);

        findViewById(R.id.button_info).setOnClickListener(this);

        backContainer = findViewById(R.id.ticket_back_container);
        findViewById(R.id.ticketBackClose).setOnClickListener(this);
        UiUtils.BrandTint.applyBrandTintTo(AbsTicketView.this, R.id.ticketBackClose, getContext());

        // Only that layout type reports background size changes, which go through sizeListener to
        // the subclass.
        View tempView2 = backContainer;
        if (tempView2 instanceof CustomBackgroundRelativeLayout) {
            ((CustomBackgroundRelativeLayout) tempView2).setOnBackgroundSizeChangedListener(sizeListener);

        }

        temp = findViewById(R.id.ticket_qr_container);
        if (temp instanceof CustomBackgroundRelativeLayout) {
            qrContainer = (CustomBackgroundRelativeLayout) temp;
        }
    }

    protected void updateState() {
        updateContent();
        updateButtons();
    }

    private void updateButtons() {
        int brandColor = ContextCompat.getColor(getContext(), R.color.kassa_brend_color);
        if (ticketLocked) {
            brandColor = 0xFFCCCCCC;
        }

        refundButton.setEnabled(ticketLocked == false);
        refundButton.setTextColor(brandColor);
        deleteButton.setEnabled(ticketLocked == false);
        deleteButton.setTextColor(brandColor);
    }

    /**
     * Updates now and posts refreshTask 60000 ms later; refreshTask calls back here, so each run
     * schedules the next until stopRefresh.
     */
    private void scheduleRefresh() {
        updateState();
        handler.postDelayed(refreshTask, 60000l);
    }


    private final ru.rambler.kassa.sdk.common.widgets.OnBackgroundSizeChangedListener sizeListener = new ru.rambler.kassa.sdk.common.widgets.OnBackgroundSizeChangedListener() {
        @Override
        public void onSizeChanged(View view, int w, int h) {
            dispatchSizeChanged(view, w, h);
        }
    };

    /**
     * The subclass is told 300 ms after the size change, posted on the resized view itself.
     */
    private void dispatchSizeChanged(final View view, final int width, final int height) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                onBackgroundSizeChanged(view, width, height);
            }
        }, 300);
    }

    private final Runnable refreshTask = new Runnable() {

        @Override
        public void run() {
            scheduleRefresh();
        }
    };


    /**
     * Returns the cached base for the current ticket type when one exists and no background is
     * given, without comparing its size or withCuts to this call; otherwise draws a new bitmap.
     */
    protected Bitmap createTicketBitmap(int width, int height, Bitmap background, boolean withCuts) {
        Bitmap bitmapBase;
        if (getTicketType() == TicketType2.DEFAULT) {
            bitmapBase = defaultTicketBitmap;
        } else {
            bitmapBase = sportTicketBitmap;
        }

        boolean hasBackground = background != null;

        if (bitmapBase == null || hasBackground) {
            bitmapBase = Bitmap.createBitmap(width, height, bitmapConfig);
            Canvas c = new Canvas(bitmapBase);


            if (hasBackground) {
                int srcWidth = background.getWidth();
                int srcHeight = background.getHeight();

                // Center-crop: the smaller source-to-target ratio is kept so the crop fills the
                // target, e.g. a 1000x500 image for a 200x200 target gives scale 2.5 and a 500x500
                // crop at x 250, y 0.
                double scale = Math.min(srcWidth / (double) width, srcHeight / (double) height);

                int retWidth = (int) (width * scale);
                int retHeight = (int) (height * scale);
                int retX = (srcWidth - retWidth) / 2;
                int retY = (srcHeight - retHeight) / 2;


                Rect rr = new Rect();
                rr.set(retX, retY, retX + retWidth, retY + retHeight);
                c.drawBitmap(background, rr, new Rect(0, 0, width, height), null);
                // The back paint is drawn over the whole image, tinting it with the back color.
                c.drawRect(new Rect(0, 0, width, height), backPaint);
            } else {
                c.drawRect(new Rect(0, 0, width, height), frontPaint);
            }

            // One cut at the middle of the top edge and one at each bottom corner, each erased
            // with cutPaint.
            if (withCuts) {
                drawTopCut(width, topCutRadius, c);
                drawCutCircle(0, height, horizontalCutRadius, c);
                drawCutCircle(width, height, horizontalCutRadius, c);
            }
        }

        // Only backgroundless bases are cached, so a poster-based bitmap is never reused by
        // another view.
        if (!hasBackground) {
            if (getTicketType() == TicketType2.DEFAULT) {
                defaultTicketBitmap = bitmapBase;
            } else {
                sportTicketBitmap = bitmapBase;
            }
        }

        return bitmapBase;
    }

    protected void drawTopCut(float width, float radius, Canvas canvas) {
        float x = width / 2.0f;
        float y = 0;

        drawCutCircle(x, y, radius, canvas);
    }

    protected void drawCutCircle(float x, float y, float radius, Canvas canvas) {
        canvas.drawCircle(x, y, radius, cutPaint);
    }



    /**
     * Redraws the shared back bitmap only when none exists or its size differs; otherwise the
     * cached one is wrapped in a new drawable.
     */
    protected void applyBackground(View view, final int width, final int height) {
        Bitmap backgroundBitmap = backSideBitmap;
        if (backgroundBitmap == null || backgroundBitmap.getWidth() != width || backgroundBitmap.getHeight() != height) {
            backgroundBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);

            Canvas c = new Canvas(backgroundBitmap);

            Paint p = new Paint();
            p.setColor(Color.WHITE);

            c.drawRect(new Rect(0, 0, width, height), p);


            // The side cuts sit where the info part ends, e.g. height 500 with ratio 0.6 puts them
            // at y 300; ceil rounds a fractional boundary up.
            int infoHeight = (int) Math.ceil(height * infoWeightRatio);
            drawTopCut(width, topCutRadius, c);
            drawCutCircle(0, infoHeight, horizontalCutRadius, c);
            drawCutCircle(width, infoHeight, horizontalCutRadius, c);
        }

        backSideBitmap = backgroundBitmap;

        UiUtils.setBackgroundCompat(view, new BitmapDrawable(resources, backgroundBitmap));
    }
}
