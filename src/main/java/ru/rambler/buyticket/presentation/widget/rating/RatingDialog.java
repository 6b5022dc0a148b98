/*
 * Builds a star-rating dialog, shows it at spaced intervals, and sends the user to the app's store
 * page when the rating is high enough. show() must run first, because it creates the dialog that
 * showIfDue displays. Shared preferences hold several values: whether to keep asking, when the
 * dialog was last checked, and a day multiplier for the gap. Store redirection happens either as
 * soon as the bar reaches the threshold, when redirectToStore is set, or through the positive
 * button, when it is not.
 */
package ru.rambler.buyticket.presentation.widget.rating;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.domain.Preferences;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.utils.DeepLinkUtils;
import ru.rambler.buyticket.utils.TicketUtils;
import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.analytics.Action;

public class RatingDialog {

    private static final String TAG = "b";

    /**
     * Only a weak reference to the context is kept. Both show() and openStore() return quietly
     * once it has been cleared.
     */
    private WeakReference<Context> contextRef;
    private AlertDialog dialog;
    private RatingBar ratingBar;
    private RatingListener listener;
    private RatingCallback callback;

    /**
     * Package-private, so RatingDialogInjector can assign it. It is filled by AppComponent
     * injection in the constructor.
     */
    Preferences prefs;

    /**
     * Flag to figure out the redirection of user
     * in case they gave a rating according to their satisfaction
     * with the app
     */
    private boolean redirectToStore = false;

    /**
     * Flag to indicate minimum stars
     * to be rewarded by the user to redirect them
     * to the store
     */
    private int minStarsToStore = 4;

    public RatingDialog(Context context) {
        AppComponent.get().inject(this);
        contextRef = new WeakReference<>(context);
    }

    /**
     * Creates the dialog but does not display it. The positive button gets a no-op handler here
     * only so that the button exists; showIfDue replaces that handler after display.
     */
    public void show() {
        Context context = contextRef.get();
        if (context == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.BrendDialogTheme));
        View view = LayoutInflater.from(context).inflate(R.layout.rate_star_view, null);
        ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onRatingChanged(ratingBar, rating, fromUser));

        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            stars.getDrawable(2).setColorFilter(context.getResources().getColor(R.color.orange_1), PorterDuff.Mode.SRC_ATOP);
        } else {
            ratingBar.setProgressTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.orange_1)));
        }
        dialog = builder
                .setTitle(context.getResources().getString(R.string.rate_stars_dialog_title))
                .setView(view)
                .setNegativeButton(R.string.rate_stars_dialog_negative_button,
                        (dialog, which) -> onNegativeClicked(dialog, which))
                .setPositiveButton(R.string.rate_stars_button_ok,
                        (dialog, which) -> ignoreClick(dialog, which))
                .setOnCancelListener(dialog -> onDialogCancelled(dialog))
                .create();
    }

    private void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        Log.d(TAG, "Rating changed : " + rating);
        // Runs on every change to the bar. With redirection on, reaching the threshold (4 by
        // default) opens the store right away and turns future prompts off.
        if (redirectToStore && rating >= minStarsToStore) {
            openStore();
            prefs.putBoolean("RATE_STARS_NEED_TO_SHOW_DIALOG", false);
            dialog.dismiss();
            if (listener != null) {
                listener.onRatingSelected((int) ratingBar.getRating());
            }
        }
    }

    private static void ignoreClick(DialogInterface dialog, int which) {
    }

    private void onNegativeClicked(DialogInterface dialog, int which) {
        // Declining stretches the gap before the next prompt from the default of 1 day to 5 days.
        prefs.putLong("RATE_STARS_DIALOG_SHOWING_PERIOD_COEFFICIENT", 5L);
        Analytics.trackAction("\u041e\u0446\u0435\u043d\u043a\u0430 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f", Action.RATE_VALUE_CANCEL);
    }

    private void onDialogCancelled(DialogInterface dialog) {
        prefs.putLong("RATE_STARS_DIALOG_SHOWING_PERIOD_COEFFICIENT", 5L);
        Analytics.trackAction("\u041e\u0446\u0435\u043d\u043a\u0430 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f", Action.RATE_VALUE_CANCEL);
    }

    /**
     * The rating is truncated to whole stars. Zero stars, or a low rating with no callback, leaves
     * the dialog open and does nothing. A rating at or above the threshold is acted on here only
     * when redirection is off, since onRatingChanged already handled it otherwise. The listener is
     * notified in every case.
     */
    private void submitRating() {
        int stars = (int) ratingBar.getRating();
        if (stars < minStarsToStore) {
            if (stars != 0 && callback != null) {
                callback.onLowRating(stars);
                Analytics.trackActionWithLabel(
                        "\u041e\u0446\u0435\u043d\u043a\u0430 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f", Action.RATE_VALUE_SUCCESS, String.valueOf(stars));
                dialog.dismiss();
            }
        } else if (!redirectToStore) {
            openStore();
            prefs.putBoolean("RATE_STARS_NEED_TO_SHOW_DIALOG", false);
            Analytics.trackActionWithLabel(
                    "\u041e\u0446\u0435\u043d\u043a\u0430 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f", Action.RATE_VALUE_SUCCESS, String.valueOf(stars));
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onRatingSelected(stars);
        }
    }

    private void openStore() {
        Context context = contextRef.get();
        if (context == null) return;

        String appPackageName = context.getPackageName();
        if (TicketUtils.isIntentHandled(context,new Intent(DeepLinkUtils.buildMarketIntent(appPackageName)))) {
            context.startActivity(
                    new Intent(DeepLinkUtils.buildMarketIntent(appPackageName)));
        }
    }

    public void showIfDue() {
        // Each call checks the stored switch, which defaults to true, and only then looks at the
        // stored time and multiplier.
        boolean needToShow = prefs.getBoolean("RATE_STARS_NEED_TO_SHOW_DIALOG", true);

        if (needToShow) {
            long currentTimeStamp = System.currentTimeMillis();
            long lastShown = prefs.getLong("RATE_STARS_DIALOG_LAST_SHOW_TIME", 0L);
            long periodCoefficient = prefs.getLong("RATE_STARS_DIALOG_SHOWING_PERIOD_COEFFICIENT", 1L);
            // Since the stored time starts at 0, the first call never shows the dialog and only
            // records a time. With a multiplier of 5, the gap is 5 × 86,400,000 = 432,000,000 ms.
            // The multiplier is a long, so the product does not overflow.
            if (lastShown > 0 && currentTimeStamp - lastShown > periodCoefficient * 24 * 60 * 60 * 1000 /* days */) {
                prefs.putBoolean("IS_RATE_STARS_SHOWING", true);
                dialog.show();
                // The click listener is set through getButton after show() so that a tap runs
                // submitRating without the dialog closing on its own. Dismissal happens only on
                // the branches that call dismiss.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                        view -> onSubmitClicked(view));
            }
            // This time is rewritten on every call while prompting is still wanted, so the gap is
            // measured from the latest call, not from the last time the dialog was shown.
            prefs.putLong("RATE_STARS_DIALOG_LAST_SHOW_TIME", currentTimeStamp);
        }
    }

    private void onSubmitClicked(View view) {
        submitRating();
    }

    public RatingDialog setRedirectToStore(boolean redirectToStore) {
        this.redirectToStore = redirectToStore;
        return this;
    }

    public RatingDialog setMinStarsToStore(int minStarsToStore) {
        this.minStarsToStore = minStarsToStore;
        return this;
    }

    public RatingDialog setCallback(RatingCallback callback) {
        this.callback = callback;
        return this;
    }
}
