/*
 * Shows one-time tutorial, info and code overlays over a ticket by inflating layouts into a
 * caller-supplied FrameLayout, and remembers in default SharedPreferences which ones were already
 * seen. initPreferences must run first, since every flag read and write goes through the static
 * preferences field. Fading overlays, dismissable info panels and swipe tutorials each add their
 * inflated view to the overlay layout and wire its close button to hide and remove it. Tutorials
 * also store their flag when dismissed, which makes the matching shouldShow check return false
 * afterwards.
 */
package ru.rambler.kassa.sdk.tickets.extensions;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.auth.AuthNavigator;
import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.ui.UiUtils;

public class TicketTutorials {


    /**
     * Set by initPreferences from the application context; it stays null until then, so any flag
     * method called earlier fails with a NullPointerException.
     */
    private static SharedPreferences preferences;


    public static void initPreferences(Context ctx) {
        preferences = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
    }

    /**
     * Each order gets its own key made by appending the number to a fixed prefix, e.g. order 123
     * is stored under kassa_vvvt_order_:123; an order never marked reads as false.
     */
    public static boolean isOrderShown(String orderNumber) {
        return preferences.getBoolean("kassa_vvvt_order_:" + orderNumber, false);
    }

    public static void markOrderShown(String orderNumber) {
        preferences.edit().putBoolean("kassa_vvvt_order_:" + orderNumber, true).apply();
    }


    /**
     * True only when the target view holds no black_swipe_tutorial view yet and the activation
     * flag was never stored; the flag is written by either way of dismissing the activation
     * tutorial.
     */
    public static boolean shouldShowActivationTutorial(View targetView) {
        return !hasTutorialView(targetView) && !preferences.getBoolean("VVVT_TUTORIAL_ACTIVATION", false);
    }

    /**
     * Same check as shouldShowActivationTutorial, but against the flag written when the control
     * tutorial is dismissed.
     */
    public static boolean shouldShowControlTutorial(View targetView) {
        return !hasTutorialView(targetView) && !preferences.getBoolean("VVVT_TUTORIAL_SHOW", false);
    }


    private static boolean hasTutorialView(View targetView) {
        return targetView.findViewById(R.id.black_swipe_tutorial) != null;
    }

    private static void markTutorialShown(String prefName) {
        preferences.edit().putBoolean(prefName, true).apply();
    }


    public static void showOrderNumber(Context ctx, FrameLayout overlayLayout, String orderNumber) {
        View overlayView = inflateFadingOverlay(ctx, overlayLayout, R.layout.layout_order_number);
        TextView orderNumberText = (TextView) overlayView.findViewById(R.id.orderNumber);
        orderNumberText.setText(orderNumber);
    }


    /**
     * The QR image is rendered into the overlay's qrView after the overlay has been added to the
     * layout and its fade-in started.
     */
    public static void showQrCode(Context ctx, FrameLayout overlayLayout, String code) {
        View overlayView = inflateFadingOverlay(ctx, overlayLayout, R.layout.layout_qr_code);
        ImageView qrImageView = (ImageView) overlayView.findViewById(R.id.qrView);
        new QrCodeRenderer().render(qrImageView, code, ctx);
    }


    public static void showActivationTutorial(Context ctx, FrameLayout overlayLayout, VirtualTicketSwipeView.ActivationListener listener) {
        inflateTutorial(ctx, overlayLayout, listener, VirtualTicketSwipeView.SwipeState.ACTIVATION_AVAILABLE, "VVVT_TUTORIAL_ACTIVATION");
    }


    /**
     * The activation window in minutes is passed both as the plural quantity and as the format
     * argument, so 30 selects the plural form for 30 and prints 30 in it.
     */
    public static void showActivationInfo(Context ctx, FrameLayout overlayLayout, Ticket ticket) {
        View overlayView = inflateFadingOverlay(ctx, overlayLayout, R.layout.layout_vvvt_tutorial_info);
        TextView tv = (TextView) overlayView.findViewById(R.id.tvActivationInfo);
        int activationWindowMinutes = ticket.getActivationBeforeSessionMinutes();
        tv.setText(ctx.getResources().getQuantityString(R.plurals.plurals_ticket_activation_info,
                activationWindowMinutes, activationWindowMinutes));
    }


    public static void showWrongDevice(Context ctx, FrameLayout overlayLayout) {
        inflateFadingOverlay(ctx, overlayLayout, R.layout.layout_vvvt_wrong_device);
    }


    /**
     * Unlike the fading overlays this panel appears without animation; closing it stores the
     * profile-info flag, while the login button removes it without storing that flag.
     */
    public static void showLoginInfo(Context ctx, FrameLayout overlayLayout, final Fragment fragment) {
        // By tapping close button, mark info as shown
        final View overlaysView = inflateDismissableInfo(ctx, overlayLayout, R.layout.layout_login_info,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        markProfileInfoShown(v);
                    }
                });

        // By tapping login button, open login
        overlaysView.findViewById(R.id.button_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLoginInfo(overlayLayout, overlaysView, fragment, v);
            }
        });
    }


    private static void markProfileInfoShown(View v) {
        // Mark profile info as shown
        preferences.edit().putBoolean("RID_PROFILE_INFO_SHOWN", true).apply();
    }

    /**
     * The panel is taken out before AuthNavigator.openLogin is called with a null first argument
     * and the given fragment.
     */
    private static void hideLoginInfo(FrameLayout overlayLayout, View overlaysView, Fragment fragment, View v) {
        if (overlayLayout != null) {
            overlaysView.setVisibility(View.GONE);
            overlayLayout.removeView(overlaysView);
        }

        AuthNavigator.openLogin(null, fragment);
    }


    /**
     * Inflates without a parent, tints the close icon and hooks the close button to dismissInfo;
     * the optional listener runs only after the view is removed.
     */
    private static View inflateDismissableInfo(Context ctx, FrameLayout overlayLayout, int layoutResId, final View.OnClickListener listener) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View overlaysView = inflater.inflate(layoutResId, null);
        View closeButton = overlaysView.findViewById(R.id.icClose);

        UiUtils.BrandTint.applyBrandTintTo(overlaysView, R.id.icClose, ctx);

        final FrameLayout innerOverlayLayout = overlayLayout;
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissInfo(innerOverlayLayout, overlaysView, listener, v);
            }
        });
        overlayLayout.addView(overlaysView);
        return overlaysView;
    }

    /**
     * The listener receives the clicked close button as its view and is skipped when null.
     */
    private static void dismissInfo(FrameLayout overlayLayout, View overlaysView, View.OnClickListener listener, View v) {
        if (overlayLayout != null) {
            overlaysView.setVisibility(View.GONE);
            overlayLayout.removeView(overlaysView);
            if (listener != null) {
                listener.onClick(v);
            }
        }
    }


    private static View inflateFadingOverlay(Context ctx, FrameLayout overlayLayout, int layoutResId) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View overlaysView = inflater.inflate(layoutResId, null);
        // A clickable overlay consumes touches, so taps on it do not reach the ticket views
        // underneath.
        overlaysView.setClickable(true);
        View closeButton = overlaysView.findViewById(R.id.icClose);
        UiUtils.BrandTint.applyBrandTintTo(overlaysView, R.id.icClose, ctx);

        final FrameLayout innerOverlayLayout = overlayLayout;
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissFadingOverlay(innerOverlayLayout, overlaysView, v);
            }
        });
        overlayLayout.addView(overlaysView);
        fadeIn(overlaysView);
        // The overlay itself is returned, so callers look up views by id within this overlay
        // only.
        return overlaysView;
    }

    private static void dismissFadingOverlay(FrameLayout overlayLayout, View overlaysView, View v) {
        if (overlayLayout != null) {
            overlaysView.setVisibility(View.GONE);
            overlayLayout.removeView(overlaysView);
        }
    }

    /**
     * Alpha goes from fully transparent to fully opaque over 1000 milliseconds.
     */
    private static void fadeIn(View view) {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(1000);
        view.startAnimation(animation);
    }


    /**
     * Reuses the tutorial layout in control state, then clears the header and swaps the info text,
     * so the layout must contain views under these ids.
     */
    public static void showControlTutorial(Context ctx, FrameLayout overlayLayout, VirtualTicketSwipeView.ActivationListener listener) {
        View tutorial = inflateTutorial(ctx, overlayLayout, listener, VirtualTicketSwipeView.SwipeState.CONTROL_AVAILABLE, "VVVT_TUTORIAL_SHOW");
        TextView tvTutorialHeader = (TextView) tutorial.findViewById(R.id.tvTutorialHeader);
        tvTutorialHeader.setText(null);
        TextView tvTutorialInfo = (TextView) tutorial.findViewById(R.id.tvTutorialInfo);
        tvTutorialInfo.setText(ctx.getString(R.string.ticket_vvv_tutorial_code_info));
    }


    /**
     * Inflates the swipe tutorial, sets its swipe view to the given state and adds it to the
     * overlay; both the swipe path and the close button store prefName, so either one ends the
     * tutorial for good.
     */
    private static View inflateTutorial(Context ctx, FrameLayout overlayLayout, final VirtualTicketSwipeView.ActivationListener listener,
                                        VirtualTicketSwipeView.SwipeState state, final String prefName) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View tutorialView = inflater.inflate(R.layout.layout_vvvt_tutorial, null);
        tutorialView.requestFocus();
        tutorialView.setClickable(true);
        VirtualTicketSwipeView swipeView = (VirtualTicketSwipeView) tutorialView.findViewById(R.id.tutorial_swipe_view);
        swipeView.setState(state);
        // Without a listener no activation listener is set on the swipe view here, and only the
        // close button dismisses the tutorial.
        if (listener != null) {

            final FrameLayout innerOverlayLayout = overlayLayout;
            swipeView.setActivationListener(new VirtualTicketSwipeView.ActivationListener() {
                @Override
                public void onSwipeOpened() {
                    dismissTutorialOnSwipe(innerOverlayLayout, prefName, tutorialView, listener);
                }
            });

        }
        View tutorialCloseButton = tutorialView.findViewById(R.id.icClose);

        final FrameLayout innerOverlayLayout = overlayLayout;
        tutorialCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissTutorial(innerOverlayLayout, prefName, tutorialView, v);
            }
        });
        overlayLayout.addView(tutorialView);
        return tutorialView;
    }

    /**
     * The flag is stored and the view hidden before the caller's listener runs; the view is
     * removed from the overlay only afterwards.
     */
    private static void dismissTutorialOnSwipe(FrameLayout overlayLayout, String prefName, View tutorialView, VirtualTicketSwipeView.ActivationListener listener) {
        if (overlayLayout != null) {
            markTutorialShown(prefName);
            tutorialView.setVisibility(View.GONE);
            listener.onSwipeOpened(); // Notify listener that the swipe was opened
            overlayLayout.removeView(tutorialView);
        }
    }

    /**
     * Stores the flag even though the swipe was never completed, so closing counts as having seen
     * the tutorial.
     */
    private static void dismissTutorial(FrameLayout overlayLayout, String prefName, View tutorialView, View v) {
        if (overlayLayout != null) {
            markTutorialShown(prefName);
            tutorialView.setVisibility(View.GONE);
            overlayLayout.removeView(tutorialView);
        }
    }


}
